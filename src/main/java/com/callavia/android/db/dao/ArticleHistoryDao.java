/*
 * Room DAO that declares no queries; AppDatabase_Impl returns ArticleHistoryDao_Impl for it.
 */
package com.callavia.android.db.dao;

import androidx.room.Dao;

@Dao
public interface ArticleHistoryDao {
}
