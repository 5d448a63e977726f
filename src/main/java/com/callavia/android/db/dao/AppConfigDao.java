/*
 * Stores and loads the single configuration row. setConfig replaces the row whose id already
 * exists, and getConfig returns one row, or null when the table is empty.
 */
package com.callavia.android.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.callavia.android.db.model.AppConfig;

@Dao
public interface AppConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void setConfig(AppConfig config);

    @Query("SELECT * FROM appconfig LIMIT 1")
    AppConfig getConfig();
}
