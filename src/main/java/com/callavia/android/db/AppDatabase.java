package com.callavia.android.db;

import androidx.room.RoomDatabase;

import com.callavia.android.db.dao.AppConfigDao;
import com.callavia.android.db.dao.ArticleHistoryDao;
import com.callavia.android.db.dao.BookmarkDao;

/**
 * Abstract so that Room supplies the concrete class that implements these DAO accessors.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppConfigDao appConfigDao();
    public abstract ArticleHistoryDao articleHistoryDao();
    public abstract BookmarkDao bookmarkDao();
}
