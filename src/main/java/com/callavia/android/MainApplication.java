/*
 * Keeps the single Application object in a static field, then sets up Prefs and builds the Room
 * database. Any code can reach both through getInstance() and getDatabase().
 */
package com.callavia.android;

import android.app.Application;

import androidx.room.Room;

import com.callavia.android.db.AppDatabase;
import com.callavia.android.db.Prefs;

/**
 * The app's start: loads the settings and builds the database that the rest of the app reaches
 * through here.
 */
public class MainApplication extends Application {
    private static MainApplication instance;
    private AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so that code run by Prefs.init or by the database build can already reach
        // getInstance(); it stays null until onCreate runs.
        instance = this;
        Prefs.init(this);
        database = Room.databaseBuilder(this, AppDatabase.class, "app_database").build();
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public AppDatabase getDatabase() {
        return database;
    }
}
