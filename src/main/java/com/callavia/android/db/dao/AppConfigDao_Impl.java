/*
 * Saves and loads one app configuration record in the SQLite table `AppConfig` through Room.
 * setConfig hands the object to an insertion adapter whose INSERT OR REPLACE statement fills 37
 * columns by position, inside a transaction. getConfig runs an argument-free SELECT, looks up each
 * column by name, and rebuilds an AppConfig from the first row, or returns null when the table is
 * empty. Both methods share the one RoomDatabase handle and first check that no suspending
 * transaction is active. The column list in the SQL, the bind indices and the column names read
 * back must stay aligned, or values land in the wrong fields.
 */
package com.callavia.android.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.callavia.android.db.model.AppConfig;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppConfigDao_Impl implements AppConfigDao {
  // Database handle passed in by the caller and used for transactions, queries and the
  // suspending-transaction check in both methods.
  private final RoomDatabase db;

  // Holds the compiled INSERT statement and binds an AppConfig into it; created once in the
  // constructor and reused for every setConfig call.
  private final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig;

  // Only stores the database and builds the adapter; no SQL runs until setConfig or getConfig is
  // called.
  public AppConfigDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAppConfig = new EntityInsertionAdapter<AppConfig>(__db) {
      // The column list fixes the placeholder positions that bind uses, so adding, removing or
      // reordering a column here means renumbering every bind index after it. nullif(?, 0) stores
      // an id of 0 as NULL instead of the key 0, while any other id, say 5, is written as is. With
      // OR REPLACE, a row that clashes with an existing key is replaced rather than making the
      // insert fail.
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppConfig` (`id`,`profileId`,`launchAction`,`launchAdUnit`,`backgroundColor`,`textColor`,`headerColor`,`headerTextColor`,`menuColor`,`menuLabelColor`,`menuLabelTopics`,`menuLabelMoreLinks`,`menuLabelInformation`,`menuTextColor`,`accentBar`,`accentColor`,`accentTextColor`,`loginDisplay`,`aboutText`,`aboutURL`,`feedbackEmail`,`privacyTitle`,`privacyURL`,`termsTitle`,`termsURL`,`banner_ad_unit`,`splash_ad`,`banner_ad_interval`,`banner_ad_interval_display`,`video_ad_interval`,`video_ad_unit`,`weather_page_url`,`weather_bug`,`topic_ad_unit`,`asset_ad_unit`,`interstitial_ad_unit`,`interstitial_ad_interval`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the 37 placeholders in the order of the column list, from 1 for id through 37 for
      // interstitial_ad_interval.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final AppConfig value) {
        // Bound as a plain long; the SQL's nullif, not this code, turns 0 into NULL.
        stmt.bindLong(1, value.id);
        // Each String field follows the same rule: null binds SQL NULL, anything else binds the
        // text, so a null field reads back as null in getConfig.
        if (value.profileId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.profileId);
        }
        if (value.launchAction == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.launchAction);
        }
        if (value.launchAdUnit == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.launchAdUnit);
        }
        // Primitive int fields such as the colors can't be null, so they are bound directly,
        // widened to long.
        stmt.bindLong(5, value.backgroundColor);
        stmt.bindLong(6, value.textColor);
        stmt.bindLong(7, value.headerColor);
        stmt.bindLong(8, value.headerTextColor);
        if (value.menuColor == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.menuColor);
        }
        if (value.menuLabelColor == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.menuLabelColor);
        }
        if (value.menuLabelTopics == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.menuLabelTopics);
        }
        if (value.menuLabelMoreLinks == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.menuLabelMoreLinks);
        }
        if (value.menuLabelInformation == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.menuLabelInformation);
        }
        stmt.bindLong(14, value.menuTextColor);
        if (value.accentBar == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.accentBar);
        }
        stmt.bindLong(16, value.accentColor);
        stmt.bindLong(17, value.accentTextColor);
        if (value.loginDisplay == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.loginDisplay);
        }
        if (value.aboutText == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.aboutText);
        }
        if (value.aboutURL == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.aboutURL);
        }
        if (value.feedbackEmail == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.feedbackEmail);
        }
        if (value.privacyTitle == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.privacyTitle);
        }
        if (value.privacyURL == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.privacyURL);
        }
        if (value.termsTitle == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.termsTitle);
        }
        if (value.termsURL == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.termsURL);
        }
        if (value.banner_ad_unit == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.banner_ad_unit);
        }
        if (value.splash_ad == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.splash_ad);
        }
        stmt.bindLong(28, value.banner_ad_interval);
        if (value.banner_ad_interval_display == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.banner_ad_interval_display);
        }
        stmt.bindLong(30, value.video_ad_interval);
        if (value.video_ad_unit == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.video_ad_unit);
        }
        if (value.weather_page_url == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.weather_page_url);
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        final int _tmp = value.weather_bug ? 1 : 0;
        stmt.bindLong(33, _tmp);
        if (value.topic_ad_unit == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.topic_ad_unit);
        }
        if (value.asset_ad_unit == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.asset_ad_unit);
        }
        if (value.interstitial_ad_unit == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.interstitial_ad_unit);
        }
        // Last placeholder; the count here has to match the 37 question marks in createQuery.
        stmt.bindLong(37, value.interstitial_ad_interval);
      }
    };
  }

  // Writes config as the single unit of a transaction: if insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the write back.
  @Override
  public void setConfig(final AppConfig config) {
    // Fails early if the calling thread is inside a suspending transaction, where this blocking
    // call must not run.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfAppConfig.insert(config);
      db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed and the connection
      // is not left inside it.
      db.endTransaction();
    }
  }

  // Returns the first row of the table as an AppConfig, or null when the table has no rows.
  @Override
  public AppConfig getConfig() {
    // SQLite matches table names without regard to case, so appconfig finds the `AppConfig` table.
    // With LIMIT 1 and no ORDER BY, the row returned is whichever one SQLite yields first.
    final String _sql = "SELECT * FROM appconfig LIMIT 1";
    // Takes a query object from Room's pool with 0 bind arguments; it is handed back in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // The cursor must be closed in the finally block whatever happens while the row is read.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Looks columns up by name rather than by position, since SELECT * leaves the order to the
      // table. A missing column makes the lookup throw before any field is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      final int _cursorIndexOfLaunchAction = CursorUtil.getColumnIndexOrThrow(_cursor, "launchAction");
      final int _cursorIndexOfLaunchAdUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "launchAdUnit");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
      final int _cursorIndexOfHeaderColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerColor");
      final int _cursorIndexOfHeaderTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "headerTextColor");
      final int _cursorIndexOfMenuColor = CursorUtil.getColumnIndexOrThrow(_cursor, "menuColor");
      final int _cursorIndexOfMenuLabelColor = CursorUtil.getColumnIndexOrThrow(_cursor, "menuLabelColor");
      final int _cursorIndexOfMenuLabelTopics = CursorUtil.getColumnIndexOrThrow(_cursor, "menuLabelTopics");
      final int _cursorIndexOfMenuLabelMoreLinks = CursorUtil.getColumnIndexOrThrow(_cursor, "menuLabelMoreLinks");
      final int _cursorIndexOfMenuLabelInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "menuLabelInformation");
      final int _cursorIndexOfMenuTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTextColor");
      final int _cursorIndexOfAccentBar = CursorUtil.getColumnIndexOrThrow(_cursor, "accentBar");
      final int _cursorIndexOfAccentColor = CursorUtil.getColumnIndexOrThrow(_cursor, "accentColor");
      final int _cursorIndexOfAccentTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "accentTextColor");
      final int _cursorIndexOfLoginDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "loginDisplay");
      final int _cursorIndexOfAboutText = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutText");
      final int _cursorIndexOfAboutURL = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutURL");
      final int _cursorIndexOfFeedbackEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackEmail");
      final int _cursorIndexOfPrivacyTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyTitle");
      final int _cursorIndexOfPrivacyURL = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyURL");
      final int _cursorIndexOfTermsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "termsTitle");
      final int _cursorIndexOfTermsURL = CursorUtil.getColumnIndexOrThrow(_cursor, "termsURL");
      final int _cursorIndexOfBannerAdUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_unit");
      final int _cursorIndexOfSplashAd = CursorUtil.getColumnIndexOrThrow(_cursor, "splash_ad");
      final int _cursorIndexOfBannerAdInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_interval");
      final int _cursorIndexOfBannerAdIntervalDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "banner_ad_interval_display");
      final int _cursorIndexOfVideoAdInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_interval");
      final int _cursorIndexOfVideoAdUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "video_ad_unit");
      final int _cursorIndexOfWeatherPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_page_url");
      final int _cursorIndexOfWeatherBug = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_bug");
      final int _cursorIndexOfTopicAdUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_ad_unit");
      final int _cursorIndexOfAssetAdUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_ad_unit");
      final int _cursorIndexOfInterstitialAdUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitial_ad_unit");
      final int _cursorIndexOfInterstitialAdInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitial_ad_interval");
      final AppConfig _result;
      // An empty table makes moveToFirst false, which leads to the null result below instead of an
      // exception.
      if (_cursor.moveToFirst()) {
        _result = new AppConfig();
        // The id is read as an int, so a key stored above the int range would not come back
        // unchanged.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // String columns check isNull first so that a stored NULL becomes a Java null, matching
        // how bind wrote it.
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _result.profileId = null;
        } else {
          _result.profileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        if (_cursor.isNull(_cursorIndexOfLaunchAction)) {
          _result.launchAction = null;
        } else {
          _result.launchAction = _cursor.getString(_cursorIndexOfLaunchAction);
        }
        if (_cursor.isNull(_cursorIndexOfLaunchAdUnit)) {
          _result.launchAdUnit = null;
        } else {
          _result.launchAdUnit = _cursor.getString(_cursorIndexOfLaunchAdUnit);
        }
        // Int columns are read without a null check because the target fields are primitives.
        _result.backgroundColor = _cursor.getInt(_cursorIndexOfBackgroundColor);
        _result.textColor = _cursor.getInt(_cursorIndexOfTextColor);
        _result.headerColor = _cursor.getInt(_cursorIndexOfHeaderColor);
        _result.headerTextColor = _cursor.getInt(_cursorIndexOfHeaderTextColor);
        if (_cursor.isNull(_cursorIndexOfMenuColor)) {
          _result.menuColor = null;
        } else {
          _result.menuColor = _cursor.getString(_cursorIndexOfMenuColor);
        }
        if (_cursor.isNull(_cursorIndexOfMenuLabelColor)) {
          _result.menuLabelColor = null;
        } else {
          _result.menuLabelColor = _cursor.getString(_cursorIndexOfMenuLabelColor);
        }
        if (_cursor.isNull(_cursorIndexOfMenuLabelTopics)) {
          _result.menuLabelTopics = null;
        } else {
          _result.menuLabelTopics = _cursor.getString(_cursorIndexOfMenuLabelTopics);
        }
        if (_cursor.isNull(_cursorIndexOfMenuLabelMoreLinks)) {
          _result.menuLabelMoreLinks = null;
        } else {
          _result.menuLabelMoreLinks = _cursor.getString(_cursorIndexOfMenuLabelMoreLinks);
        }
        if (_cursor.isNull(_cursorIndexOfMenuLabelInformation)) {
          _result.menuLabelInformation = null;
        } else {
          _result.menuLabelInformation = _cursor.getString(_cursorIndexOfMenuLabelInformation);
        }
        _result.menuTextColor = _cursor.getInt(_cursorIndexOfMenuTextColor);
        if (_cursor.isNull(_cursorIndexOfAccentBar)) {
          _result.accentBar = null;
        } else {
          _result.accentBar = _cursor.getString(_cursorIndexOfAccentBar);
        }
        _result.accentColor = _cursor.getInt(_cursorIndexOfAccentColor);
        _result.accentTextColor = _cursor.getInt(_cursorIndexOfAccentTextColor);
        if (_cursor.isNull(_cursorIndexOfLoginDisplay)) {
          _result.loginDisplay = null;
        } else {
          _result.loginDisplay = _cursor.getString(_cursorIndexOfLoginDisplay);
        }
        if (_cursor.isNull(_cursorIndexOfAboutText)) {
          _result.aboutText = null;
        } else {
          _result.aboutText = _cursor.getString(_cursorIndexOfAboutText);
        }
        if (_cursor.isNull(_cursorIndexOfAboutURL)) {
          _result.aboutURL = null;
        } else {
          _result.aboutURL = _cursor.getString(_cursorIndexOfAboutURL);
        }
        if (_cursor.isNull(_cursorIndexOfFeedbackEmail)) {
          _result.feedbackEmail = null;
        } else {
          _result.feedbackEmail = _cursor.getString(_cursorIndexOfFeedbackEmail);
        }
        if (_cursor.isNull(_cursorIndexOfPrivacyTitle)) {
          _result.privacyTitle = null;
        } else {
          _result.privacyTitle = _cursor.getString(_cursorIndexOfPrivacyTitle);
        }
        if (_cursor.isNull(_cursorIndexOfPrivacyURL)) {
          _result.privacyURL = null;
        } else {
          _result.privacyURL = _cursor.getString(_cursorIndexOfPrivacyURL);
        }
        if (_cursor.isNull(_cursorIndexOfTermsTitle)) {
          _result.termsTitle = null;
        } else {
          _result.termsTitle = _cursor.getString(_cursorIndexOfTermsTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTermsURL)) {
          _result.termsURL = null;
        } else {
          _result.termsURL = _cursor.getString(_cursorIndexOfTermsURL);
        }
        if (_cursor.isNull(_cursorIndexOfBannerAdUnit)) {
          _result.banner_ad_unit = null;
        } else {
          _result.banner_ad_unit = _cursor.getString(_cursorIndexOfBannerAdUnit);
        }
        if (_cursor.isNull(_cursorIndexOfSplashAd)) {
          _result.splash_ad = null;
        } else {
          _result.splash_ad = _cursor.getString(_cursorIndexOfSplashAd);
        }
        _result.banner_ad_interval = _cursor.getInt(_cursorIndexOfBannerAdInterval);
        if (_cursor.isNull(_cursorIndexOfBannerAdIntervalDisplay)) {
          _result.banner_ad_interval_display = null;
        } else {
          _result.banner_ad_interval_display = _cursor.getString(_cursorIndexOfBannerAdIntervalDisplay);
        }
        _result.video_ad_interval = _cursor.getInt(_cursorIndexOfVideoAdInterval);
        if (_cursor.isNull(_cursorIndexOfVideoAdUnit)) {
          _result.video_ad_unit = null;
        } else {
          _result.video_ad_unit = _cursor.getString(_cursorIndexOfVideoAdUnit);
        }
        if (_cursor.isNull(_cursorIndexOfWeatherPageUrl)) {
          _result.weather_page_url = null;
        } else {
          _result.weather_page_url = _cursor.getString(_cursorIndexOfWeatherPageUrl);
        }
        // Any non-zero value counts as true, so a stored 1 reads as true, 0 as false, and a stray
        // 2 also as true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWeatherBug);
        _result.weather_bug = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfTopicAdUnit)) {
          _result.topic_ad_unit = null;
        } else {
          _result.topic_ad_unit = _cursor.getString(_cursorIndexOfTopicAdUnit);
        }
        if (_cursor.isNull(_cursorIndexOfAssetAdUnit)) {
          _result.asset_ad_unit = null;
        } else {
          _result.asset_ad_unit = _cursor.getString(_cursorIndexOfAssetAdUnit);
        }
        if (_cursor.isNull(_cursorIndexOfInterstitialAdUnit)) {
          _result.interstitial_ad_unit = null;
        } else {
          _result.interstitial_ad_unit = _cursor.getString(_cursorIndexOfInterstitialAdUnit);
        }
        // Fills the last field; the object is complete only once every column above has been
        // copied.
        _result.interstitial_ad_interval = _cursor.getInt(_cursorIndexOfInterstitialAdInterval);
      } else {
        // Empty table: callers must be ready for a null config.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and this runs even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists no type converters, since every field maps straight to an integer or text column, with
  // the boolean stored as 0 or 1.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
