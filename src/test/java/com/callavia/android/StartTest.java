/*
 * Robolectric creates the application from the manifest and runs its onCreate before the test. The
 * test then checks what that start left behind: the static instance, a Prefs write that lands in
 * the default SharedPreferences, and a database that opens.
 */
package com.callavia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import com.callavia.android.db.Prefs;
import com.callavia.newsserver.NewsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

/** The app's start in its host: README's start command runs this test. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void hostStartsTheAppWithItsSettingsAndDatabase() throws Exception {
        // The server stand-in that the started app talks to.
        NewsServer.start();
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Identity, not equality: onCreate stored this very object.
        assertTrue(MainApplication.getInstance() == app);

        Prefs.setZipcode("60601");
        // The value must appear in the default SharedPreferences under the key zipcode, which is
        // where Prefs writes it once init has run.
        assertEquals("60601", PreferenceManager.getDefaultSharedPreferences(app).getString("zipcode", ""));

        // The first writable open creates the AppConfig table; it runs on a worker thread, and
        // get() waits and rethrows any failure inside an ExecutionException.
        boolean open = Executors.newSingleThreadExecutor()
                .submit(() -> app.getDatabase().getOpenHelper().getWritableDatabase().isOpen()).get();
        assertTrue(open);
    }
}
