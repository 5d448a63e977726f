/*
 * Tells Room how to create, open and check AppConfig, the only table. createOpenHelper wraps a
 * RoomOpenHelper delegate whose methods create or drop the table, hook up invalidation on open,
 * and compare the table found on disk with the expected columns. The invalidation tracker watches
 * only AppConfig, and clearAllTables empties it inside a transaction. Each DAO getter builds its
 * implementation on the first call and returns that same object afterwards, under the instance
 * lock. Column definitions in createAllTables, onValidateSchema and AppConfig's fields describe
 * one table and have to change together.
 */
package com.callavia.android.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.callavia.android.db.dao.AppConfigDao;
import com.callavia.android.db.dao.AppConfigDao_Impl;
import com.callavia.android.db.dao.ArticleHistoryDao;
import com.callavia.android.db.dao.ArticleHistoryDao_Impl;
import com.callavia.android.db.dao.BookmarkDao;
import com.callavia.android.db.dao.BookmarkDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The class that Room.databaseBuilder loads for AppDatabase: the AppConfig table with the columns
 * that AppConfigDao_Impl writes and reads, and one DAO instance per accessor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Room writes this hash into the database when it creates the tables and compares it on every
  // open; a database carrying a different hash is refused, so the hash changes together with the
  // schema. It is passed as both the current and the legacy hash.
  private static final String IDENTITY_HASH = "appconfig-v1";

  // Created lazily by the synchronized getters below, one instance per database object.
  private AppConfigDao _appConfigDao;

  private ArticleHistoryDao _articleHistoryDao;

  private BookmarkDao _bookmarkDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 is what the SQLite open helper compares with the file's version to choose between
    // creation and upgrade; RoomOpenHelper calls this delegate for each of those steps.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs once on a fresh database. TEXT columns accept null like the String fields; INTEGER
        // NOT NULL columns hold the int and boolean fields. id autoincrements, so a row inserted
        // with id 0 gets a new id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `profileId` TEXT, `launchAction` TEXT, `launchAdUnit` TEXT, `backgroundColor` INTEGER NOT NULL, `textColor` INTEGER NOT NULL, `headerColor` INTEGER NOT NULL, `headerTextColor` INTEGER NOT NULL, `menuColor` TEXT, `menuLabelColor` TEXT, `menuLabelTopics` TEXT, `menuLabelMoreLinks` TEXT, `menuLabelInformation` TEXT, `menuTextColor` INTEGER NOT NULL, `accentBar` TEXT, `accentColor` INTEGER NOT NULL, `accentTextColor` INTEGER NOT NULL, `loginDisplay` TEXT, `aboutText` TEXT, `aboutURL` TEXT, `feedbackEmail` TEXT, `privacyTitle` TEXT, `privacyURL` TEXT, `termsTitle` TEXT, `termsURL` TEXT, `banner_ad_unit` TEXT, `splash_ad` TEXT, `banner_ad_interval` INTEGER NOT NULL, `banner_ad_interval_display` TEXT, `video_ad_interval` INTEGER NOT NULL, `video_ad_unit` TEXT, `weather_page_url` TEXT, `weather_bug` INTEGER NOT NULL, `topic_ad_unit` TEXT, `asset_ad_unit` TEXT, `interstitial_ad_unit` TEXT, `interstitial_ad_interval` INTEGER NOT NULL)");
      }

      // RoomOpenHelper calls this when it recreates the schema; it must drop every table that
      // createAllTables makes.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `AppConfig`");
      }

      // Nothing is seeded, so the table starts empty and AppConfigDao.getConfig returns null until
      // the first setConfig.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Hands the opened database to the RoomDatabase base, then installs the invalidation
        // tracker on it so that observers hear of AppConfig changes; this repeats on every open.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // 37 is the number of columns put below; it only presizes the map.
        final HashMap<String, TableInfo.Column> _columnsAppConfig = new HashMap<String, TableInfo.Column>(37);
        // Arguments: column name, SQL type, not-null flag, position in the primary key (1 for id,
        // 0 for every other column), default value (none) and where the definition came from.
        _columnsAppConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("profileId", new TableInfo.Column("profileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("launchAction", new TableInfo.Column("launchAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("launchAdUnit", new TableInfo.Column("launchAdUnit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("backgroundColor", new TableInfo.Column("backgroundColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("textColor", new TableInfo.Column("textColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("headerColor", new TableInfo.Column("headerColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("headerTextColor", new TableInfo.Column("headerTextColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("menuColor", new TableInfo.Column("menuColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("menuLabelColor", new TableInfo.Column("menuLabelColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("menuLabelTopics", new TableInfo.Column("menuLabelTopics", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("menuLabelMoreLinks", new TableInfo.Column("menuLabelMoreLinks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("menuLabelInformation", new TableInfo.Column("menuLabelInformation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("menuTextColor", new TableInfo.Column("menuTextColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("accentBar", new TableInfo.Column("accentBar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("accentColor", new TableInfo.Column("accentColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("accentTextColor", new TableInfo.Column("accentTextColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("loginDisplay", new TableInfo.Column("loginDisplay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("aboutText", new TableInfo.Column("aboutText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("aboutURL", new TableInfo.Column("aboutURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("feedbackEmail", new TableInfo.Column("feedbackEmail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("privacyTitle", new TableInfo.Column("privacyTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("privacyURL", new TableInfo.Column("privacyURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("termsTitle", new TableInfo.Column("termsTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("termsURL", new TableInfo.Column("termsURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("banner_ad_unit", new TableInfo.Column("banner_ad_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("splash_ad", new TableInfo.Column("splash_ad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("banner_ad_interval", new TableInfo.Column("banner_ad_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("banner_ad_interval_display", new TableInfo.Column("banner_ad_interval_display", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("video_ad_interval", new TableInfo.Column("video_ad_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("video_ad_unit", new TableInfo.Column("video_ad_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("weather_page_url", new TableInfo.Column("weather_page_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // weather_bug is INTEGER because SQLite has no boolean type; Room stores true as 1 and
        // false as 0.
        _columnsAppConfig.put("weather_bug", new TableInfo.Column("weather_bug", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("topic_ad_unit", new TableInfo.Column("topic_ad_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("asset_ad_unit", new TableInfo.Column("asset_ad_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("interstitial_ad_unit", new TableInfo.Column("interstitial_ad_unit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("interstitial_ad_interval", new TableInfo.Column("interstitial_ad_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys and no indices are expected, so an index or foreign key found on disk
        // also makes the tables differ.
        final TableInfo _infoAppConfig = new TableInfo("AppConfig", _columnsAppConfig, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // Describes the table as SQLite reports it in the open database: columns, keys and
        // indices.
        final TableInfo _existingAppConfig = TableInfo.read(db, "AppConfig");
        // Equality covers names, types, nullability and key positions; e.g. a disk table whose
        // weather_bug allows null gives an invalid result, and the message prints both
        // descriptions.
        if (!_infoAppConfig.equals(_existingAppConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "AppConfig(com.callavia.android.db.model.AppConfig).\n"
                  + " Expected:\n" + _infoAppConfig + "\n"
                  + " Found:\n" + _existingAppConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // config.name is the file name passed to Room.databaseBuilder, app_database in
    // MainApplication; the callback is the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the actual SQLite helper; the file is opened only
    // when a database is first requested.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // AppConfig is the only table whose changes are tracked; a new table has to be listed here
    // before it can be observed.
    return new InvalidationTracker(this, "AppConfig");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because MainApplication builds this database without
    // allowMainThreadQueries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls back, so the rows stay.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppConfig`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  // synchronized stops two threads from each building a DAO; every call after the first returns
  // the same instance.
  @Override
  public synchronized AppConfigDao appConfigDao() {
    if (_appConfigDao == null) {
      _appConfigDao = new AppConfigDao_Impl(this);
    }
    return _appConfigDao;
  }

  // The same lazy, locked creation; the returned object holds this database.
  @Override
  public synchronized ArticleHistoryDao articleHistoryDao() {
    if (_articleHistoryDao == null) {
      _articleHistoryDao = new ArticleHistoryDao_Impl(this);
    }
    return _articleHistoryDao;
  }

  @Override
  public synchronized BookmarkDao bookmarkDao() {
    if (_bookmarkDao == null) {
      _bookmarkDao = new BookmarkDao_Impl(this);
    }
    return _bookmarkDao;
  }
}
