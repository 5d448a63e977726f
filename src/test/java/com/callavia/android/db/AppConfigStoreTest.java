/*
 * Uses the database built by the app's onCreate and runs every DAO call on a worker thread, since
 * Room throws on main-thread queries in this database. The first test fills every AppConfig field
 * by reflection, stores it, and checks that each reads back equal. The second test stores a row,
 * changes it, stores it again under its own id, and checks that one row remains.
 */
package com.callavia.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.callavia.android.MainApplication;
import com.callavia.android.db.dao.AppConfigDao;
import com.callavia.android.db.model.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** The app config store, through the database that the app's start built (off the main thread). */
@RunWith(RobolectricTestRunner.class)
public class AppConfigStoreTest {
    /**
     * Each call makes a new single-thread executor and blocks on get(), so calls stay in order; a
     * failure inside comes back as an ExecutionException.
     */
    private static <T> T offMainThread(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void storedConfigComesBackWithEveryField() throws Exception {
        AppConfigDao dao = MainApplication.getInstance().getDatabase().appConfigDao();
        // The table starts empty, so getConfig returns null before the first store.
        assertNull(offMainThread(dao::getConfig));
        // Each field gets a value of its own: names for strings (every fifth one null), negative
        // colour-like values for ints.
        AppConfig config = new AppConfig();
        // getFields returns the public fields in no guaranteed order, so which string becomes null
        // depends on the index, not on the name.
        Field[] fields = AppConfig.class.getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields[i].getName().equals("id")) {
                continue;
            } else if (fields[i].getType() == String.class) {
                // e.g. index 5 gives null, which checks nullable TEXT, and index 6 gives the
                // field's own name.
                fields[i].set(config, i % 5 == 0 ? null : fields[i].getName());
            } else if (fields[i].getType() == int.class) {
                // e.g. index 3 gives 0xFF000000 - 3 = 0xFEFFFFFD, a negative int that differs for
                // each field, so swapped columns would not go unnoticed.
                fields[i].setInt(config, 0xFF000000 - i);
            }
        }
        // Set by hand to true, because the default false would not show that the column was
        // written.
        config.weather_bug = true;
        offMainThread(() -> {
            dao.setConfig(config);
            return null;
        });
        AppConfig loaded = offMainThread(dao::getConfig);
        // autoGenerate replaced the id 0 with a positive row id.
        assertTrue(loaded.id > 0);
        for (Field field : fields) {
            if (!field.getName().equals("id")) {
                // field.get boxes primitives, so assertEquals compares by value, and the field
                // name labels any failure.
                assertEquals(field.getName(), field.get(config), field.get(loaded));
            }
        }
    }

    @Test
    public void configStoredWithItsIdReplacesItsRow() throws Exception {
        AppDatabase database = MainApplication.getInstance().getDatabase();
        AppConfig config = new AppConfig();
        config.aboutText = "first";
        // The reloaded row carries its generated id, so the second setConfig conflicts on that id
        // and REPLACE overwrites the row instead of adding one.
        offMainThread(() -> {
            database.appConfigDao().setConfig(config);
            AppConfig loaded = database.appConfigDao().getConfig();
            loaded.aboutText = "second";
            database.appConfigDao().setConfig(loaded);
            return null;
        });
        assertEquals("second", offMainThread(database.appConfigDao()::getConfig).aboutText);
        // Counts rows with a raw query on the RoomDatabase; try-with-resources closes the cursor.
        long rows = offMainThread(() -> {
            try (android.database.Cursor cursor = database.query("SELECT COUNT(*) FROM AppConfig", null)) {
                cursor.moveToFirst();
                return cursor.getLong(0);
            }
        });
        // A single row shows the second store replaced the first rather than adding to it.
        assertEquals(1, rows);
    }
}
