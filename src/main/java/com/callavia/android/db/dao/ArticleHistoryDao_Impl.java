/*
 * Created once by AppDatabase_Impl.articleHistoryDao(), which passes itself as the database. The
 * object has nothing beyond its constructor and the field it sets.
 */
package com.callavia.android.db.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * ArticleHistoryDao declares no queries, so its implementation only keeps the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleHistoryDao_Impl implements ArticleHistoryDao {
  private final RoomDatabase __db;

  public ArticleHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }
}
