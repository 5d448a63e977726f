/*
 * Declares the app's Room database at schema version 1, with AppConfig as its only entity, and
 * exposes three abstract DAO getters that Room implements when the database is built.
 */
package com.callavia.android.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.callavia.android.db.dao.AppConfigDao;
import com.callavia.android.db.dao.ArticleHistoryDao;
import com.callavia.android.db.dao.BookmarkDao;
import com.callavia.android.db.model.AppConfig;

@Database(entities = {AppConfig.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppConfigDao appConfigDao();
    public abstract ArticleHistoryDao articleHistoryDao();
    public abstract BookmarkDao bookmarkDao();
}
