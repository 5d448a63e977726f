/*
 * Created once by AppDatabase_Impl.bookmarkDao(), which passes itself as the database. The object
 * has nothing beyond its constructor and that field.
 */
package com.callavia.android.db.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

/**
 * BookmarkDao declares no queries, so its implementation only keeps the database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
  private final RoomDatabase __db;

  public BookmarkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }
}
