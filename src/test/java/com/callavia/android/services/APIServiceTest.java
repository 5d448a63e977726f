/*
 * Drives each static APIService call against the local HTTPS NewsServer and checks both what the
 * caller's handler receives and what the call leaves in Prefs, Configuration, SharedData,
 * AccessControl or the analytics log. Every call gets a Result handler; the client delivers
 * callbacks through the main looper, so await keeps idling that looper until the handler records
 * an end, and answer, array or failure then reads it. Calls depend on order: user calls need login
 * to store a token first, topic calls need a registered device, and tests that read
 * configuration-driven state call loadConfiguration first. The server keeps its users, tokens and
 * device topics for the whole JVM run.
 */
package com.callavia.android.services;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.callavia.android.MainApplication;
import com.callavia.android.db.Prefs;
import com.callavia.android.models.AlertBanner;
import com.callavia.android.models.Article;
import com.callavia.android.models.Topic;
import com.callavia.android.utilities.AccessControl;
import com.callavia.android.utilities.AnalyticsCollector;
import com.callavia.android.utilities.Configuration;
import com.callavia.android.utilities.Event;
import com.callavia.android.utilities.SharedData;
import com.callavia.android.utilities.Utility;
import com.callavia.newsserver.NewsServer;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Each APIService call, from the app's own code, against the news server stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class APIServiceTest {
    /** What a call handed back: its status and answer, or its failure. */
    private static class Result extends JsonHttpResponseHandler {
        /**
         * Fields are volatile so that values written in a callback are seen by the polling loop in
         * await, whatever thread the callback ran on.
         */
        volatile int status;
        volatile Object body;
        volatile boolean done;
        volatile boolean failed;
        /**
         * Tracked apart from done, for calls whose test only needs the request to end, not its
         * answer.
         */
        volatile boolean finished;
        volatile Thread finishedOn;

        Result() {
            super(false);
        }

        /**
         * done is written last: with volatile fields, a reader that sees done true also sees the
         * status, body and failed flag written before it.
         */
        private void end(int statusCode, Object answer, boolean failure) {
            status = statusCode;
            body = answer;
            failed = failure;
            done = true;
        }

        /**
         * Every success and failure overload funnels into end, so one handler takes JSON object,
         * JSON array or plain-text answers; a text body arrives as a String.
         */
        @Override public void onSuccess(int statusCode, Header[] headers, JSONObject response) { end(statusCode, response, false); }
        @Override public void onSuccess(int statusCode, Header[] headers, JSONArray response) { end(statusCode, response, false); }
        @Override public void onSuccess(int statusCode, Header[] headers, String response) { end(statusCode, response, false); }
        @Override public void onFailure(int statusCode, Header[] headers, Throwable t, JSONObject response) { end(statusCode, response, true); }
        @Override public void onFailure(int statusCode, Header[] headers, Throwable t, JSONArray response) { end(statusCode, response, true); }
        @Override public void onFailure(int statusCode, Header[] headers, String response, Throwable t) { end(statusCode, response, true); }
        /**
         * Only the first onFinish records its thread, so a repeated call cannot overwrite where
         * the call first finished.
         */
        @Override public void onFinish() {
            if (!finished) finishedOn = Thread.currentThread();
            finished = true;
        }

        /**
         * Fails the test with status and body if the call failed, then casts; a success whose body
         * is an array or text makes the cast throw ClassCastException, so such calls use array or
         * read body directly.
         */
        JSONObject answer() {
            await(() -> done);
            assertFalse("call failed: " + status + " " + body, failed);
            return (JSONObject) body;
        }

        JSONArray array() {
            await(() -> done);
            assertFalse("call failed: " + status + " " + body, failed);
            return (JSONArray) body;
        }

        /**
         * The reverse of answer: fails if the call succeeded and returns the HTTP status, such as
         * 404 or 401, for the test to compare.
         */
        int failure() {
            await(() -> done);
            assertTrue("call succeeded: " + body, failed);
            return status;
        }
    }

    /** Makes a call and waits for its answer. */
    private static JSONObject answer(Consumer<Result> call) {
        Result result = new Result();
        call.accept(result);
        return result.answer();
    }

    /** Runs the main looper, where the client delivers its callbacks, until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // At most 500 rounds of idling the main looper and sleeping 10 ms, so a call gets at least
        // about 5 seconds; the sleep gives the network thread time to post the callback that the
        // next idle runs.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        if (!condition.getAsBoolean()) {
            fail("timed out");
        }
    }

    /**
     * Collects the id of each entry in the answer's rows array, in order, so a test can compare
     * which articles a search-style answer returned.
     */
    private static List<String> ids(JSONObject searchAnswer) throws JSONException {
        List<String> ids = new ArrayList<>();
        JSONArray rows = searchAnswer.getJSONArray("rows");
        for (int i = 0; i < rows.length(); i++) {
            ids.add(rows.getJSONObject(i).getString("id"));
        }
        return ids;
    }

    /** Logs in as the data file's reader, as the app does with an authenticate answer. */
    private static JSONObject login() throws JSONException {
        JSONObject session = answer(r -> APIService.authenticateUser("reader@example.com", "first-pass", r));
        // Token first, then user, so later user calls carry the token; the answer's expiry is in
        // seconds, the unit setAuthToken takes.
        Prefs.setAuthToken(session.getString("authtoken"), session.getLong("expires"));
        Prefs.saveUser(session.getString("email"), session.getString("id"), session.getString("screen_name"));
        return session;
    }

    private static void loadConfiguration() {
        // Waits only for the call to end, not for success, so a test that needs the configuration
        // checks its effects itself.
        Result loaded = new Result();
        APIService.getConfigurationFile(loaded);
        await(() -> loaded.done);
    }

    @Before
    public void setUp() throws Exception {
        // start runs the server only once per JVM, so users, tokens, device topics and markers
        // made by one test remain for later ones; reusing another test's email or device token
        // would meet its leftovers, such as a 409 for an email already created.
        NewsServer.start();
        // Resetting to an empty configuration keeps any test from inheriting a loaded
        // configuration or the native end point from another.
        Configuration.setConfiguration("{}");
    }

    @Test
    public void configurationLoadsSettingsMarkersAndWeather() throws Exception {
        login();
        // The marker is stored before the configuration loads, so the continue-watching load that
        // follows has a2 to return; the 42 seconds come back as sent.
        assertEquals(42, answer(r -> APIService.setVideoMarker("u1", "a2", 42, r)).getLong("seconds"));

        loadConfiguration();
        assertEquals("60601", Configuration.getDefaultZipcode());
        assertTrue(Prefs.getMainConfig().contains("continue_watching"));
        // The markers and weather arrive after getConfigurationFile's own answer, hence a second
        // wait: daily forecasts for the default zipcode 60601 and for 10001, hourly only for
        // 10001.
        await(() -> Prefs.getContinueWatchingConfig().contains("\"a2\"")
                && SharedData.sDailyWeatherMap.get("60601").getValue() != null
                && SharedData.sDailyWeatherMap.get("10001").getValue() != null
                && SharedData.sHourlyWeatherMap.get("10001").getValue() != null);
        assertFalse(SharedData.sHourlyWeatherMap.containsKey("60601"));
        // Loaded from the nowapp path, the configuration leaves the native end point off.
        assertFalse(Configuration.getCustomization().useNativeEndPoint());
    }

    @Test
    public void configurationFailureWithAPlainTextPageReachesTheCaller() {
        // While down every path answers 503 with a text/plain body, so this checks that a non-JSON
        // failure still reaches the caller with its status; finally brings the server back, since
        // every later test shares it.
        NewsServer.setDown(true);
        try {
            Result loaded = new Result();
            APIService.getConfigurationFile(loaded);
            assertEquals(503, loaded.failure());
        } finally {
            NewsServer.setDown(false);
        }
    }

    @Test
    public void configurationComesFromTheNativeEndPointWhenTheCustomizationSaysSo() {
        Configuration.setConfiguration("{\"customization\": {\"use_native_end_point\": true}}");
        loadConfiguration();
        // Only the native end point's configuration keeps the native end point.
        assertTrue(Configuration.getCustomization().useNativeEndPoint());
        // The stored main configuration is the raw answer, and only the native path's answer
        // carries use_native_end_point true, so this shows which path was asked.
        assertTrue(Prefs.getMainConfig().contains("\"use_native_end_point\":true"));
    }

    @Test
    public void sectionView() throws Exception {
        JSONObject sections = answer(APIService::getSectionView);
        assertEquals("sports", sections.getJSONArray("sections").getJSONObject(1).getString("id"));
        // The whole answer is stored verbatim as the sections configuration.
        assertEquals(sections.toString(), Prefs.getSectionsConfig());
    }

    @Test
    public void articleAndItsRelatedContent() throws Exception {
        JSONObject article = answer(r -> APIService.getArticle("a1", r));
        assertEquals("City council passes budget", article.getString("title"));
        // The parsed Article is what getRelatedContent takes, so its keywords and type come from
        // the article answer.
        Article parsed = new Gson().fromJson(article.toString(), Article.class);
        // Keywords with spaces are left out; images are not among the related types.
        assertEquals(Arrays.asList("a1", "a2", "a5"), ids(answer(r -> APIService.getRelatedContent(parsed, r))));
    }

    @Test
    public void unknownArticleFails() {
        Result article = new Result();
        APIService.getArticle("missing", article);
        assertEquals(404, article.failure());
    }

    @Test
    public void sectionFile() throws Exception {
        // The URL is built from the configuration host, matching the nowapp section paths that the
        // server answers.
        String url = Utility.getConfigurationHost() + "nowapp/sections/sports.json";
        assertEquals(Arrays.asList("a3", "a5"), ids(answer(r -> APIService.getSectionFile(url, r))));
    }

    @Test
    public void search() throws Exception {
        assertEquals(Arrays.asList("a1", "a2"), ids(answer(r -> APIService.search("budget", r))));
    }

    @Test
    public void appProfile() throws Exception {
        JSONObject profile = answer(APIService::getAppManProfile);
        assertEquals("APPMAN_PROFILE_ID", profile.getString("id"));
        // As with sections, the raw answer is stored as the profile configuration.
        assertEquals(profile.toString(), Prefs.getProfileConfig());
    }

    @Test
    public void deviceRegisterReportsAnalytics() throws Exception {
        // Registering a device needs no login, and the answer echoes the token.
        assertEquals("device-1", answer(r -> APIService.registerADeviceToFirebase("device-1", r)).getString("token"));
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AnalyticsCollector.TAG)) {
            events.add(item.msg);
        }
        // The Firebase event's parameters may be logged in either order, so both orders are
        // accepted.
        assertTrue(events.contains("google category=appman_push action=success label=APPMAN_PROFILE_ID"));
        assertTrue(events.contains("firebase appman_push appman_status=success appman_value=APPMAN_PROFILE_ID")
                || events.contains("firebase appman_push appman_value=APPMAN_PROFILE_ID appman_status=success"));
    }

    @Test
    public void tokenRefreshKeepsTheTopics() throws Exception {
        // The device must be registered before topics can be changed for it.
        answer(r -> APIService.registerADeviceToFirebase("device-2", r));
        JSONObject subscribed = answer(r -> APIService.subscribeUnSubscribeTopics("subscribe", "device-2", "weather", r));
        assertEquals("weather", subscribed.getJSONArray("topics").getJSONObject(0).getString("id"));

        // Refreshing moves the subscribed topics from device-2 to device-3, so the new token still
        // holds the one weather topic.
        JSONObject refreshed = answer(r -> APIService.updateADeviceToFirebase("device-2", "device-3", r));
        assertEquals("device-3", refreshed.getString("token"));
        assertEquals(1, refreshed.getJSONArray("topics").length());
    }

    @Test
    public void subscribedTopicsAreMarkedChecked() {
        // The configuration supplies the notification topics that getSubscribedTopics marks as
        // checked; without it there is nothing to mark.
        loadConfiguration();
        answer(r -> APIService.registerADeviceToFirebase("device-4", r));
        answer(r -> APIService.subscribeUnSubscribeTopics("subscribe", "device-4", "sports", r));
        answer(r -> APIService.subscribeUnSubscribeTopics("subscribe", "device-4", "breaking", r));
        // Subscribing and then unsubscribing breaking leaves only sports on the server.
        answer(r -> APIService.subscribeUnSubscribeTopics("unsubscribe", "device-4", "breaking", r));

        answer(r -> APIService.getSubscribedTopics("topics", "device-4", r));
        List<String> checked = new ArrayList<>();
        for (Topic topic : Configuration.getNotificationTopics()) {
            if (topic.isChecked) checked.add(topic.id);
        }
        assertEquals(Arrays.asList("sports"), checked);
    }

    @Test
    public void weatherListsAndLoadedEvent() {
        List<String> loaded = new ArrayList<>();
        // The receiver is registered before loadWeather, so the weather_loaded broadcast, carrying
        // the zipcode in EXTRA_VALUE, cannot be missed.
        LocalBroadcastManager.getInstance(MainApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loaded.add(intent.getStringExtra(Event.EXTRA_VALUE));
            }
        }, new IntentFilter("weather_loaded"));
        APIService.loadWeather("10001");
        await(() -> loaded.size() == 1);
        assertEquals("10001", loaded.get(0));
        // The hourly list may land after the broadcast, so it gets its own wait.
        await(() -> SharedData.sHourlyWeatherMap.get("10001").getValue() != null);
        // The counts echo the number of periods loadWeather requests: 10 days and 48 hours.
        assertEquals(10, SharedData.sDailyWeatherMap.get("10001").getValue().size());
        assertEquals(48, SharedData.sHourlyWeatherMap.get("10001").getValue().size());
    }

    @Test
    public void createUserAndLogInByKey() throws Exception {
        // A new account comes back with an auth token straight away.
        assertFalse(answer(r -> APIService.createUser("new@example.com", "pw-1", r)).getString("authtoken").isEmpty());
        // login-key-1 is the reader's login key, which maps to user u1.
        assertEquals("u1", answer(r -> APIService.authenticateByCode("login-key-1", r)).getString("id"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        Result login = new Result();
        APIService.authenticateUser("reader@example.com", "not-it", login);
        assertEquals(401, login.failure());
    }

    @Test
    public void checkSavesTheScreenName() throws Exception {
        login();
        // The stale name must be replaced by the screen name that the server holds, Reader.
        Prefs.setScreenName("stale");
        answer(APIService::verifyUser);
        assertEquals("Reader", Prefs.getScreenName());
    }

    @Test
    public void failedCheckLogsOut() {
        Prefs.saveUser("reader@example.com", "u1", "Reader");
        // The server does not know the token revoked, but its local expiry is a minute ahead, so
        // the app counts as logged in until the check answers 401 and logs it out.
        Prefs.setAuthToken("revoked", System.currentTimeMillis() / 1000 + 60);
        Result check = new Result();
        APIService.verifyUser(check);
        assertEquals(401, check.failure());
        assertFalse(Prefs.isLoggedIn());
        assertEquals("", Prefs.getUserId());
    }

    @Test
    public void getUserAndChangeScreenNameAndPassword() throws Exception {
        JSONObject created = answer(r -> APIService.createUser("changer@example.com", "first-pass", r));
        // The new account's own token is stored, so the user calls that follow act on it and not
        // on the shared reader.
        Prefs.setAuthToken(created.getString("authtoken"), created.getLong("expires"));
        assertEquals("Night Owl", answer(r -> APIService.changeScreenName("Night Owl", r)).getString("screen_name"));
        assertEquals("Night Owl", answer(APIService::getUser).getString("screen_name"));

        // After the change the old password must fail with 401 and the new one succeed; answer
        // fails the test if it does not.
        answer(r -> APIService.changePassword("second-pass", r));
        Result oldPassword = new Result();
        APIService.authenticateUser("changer@example.com", "first-pass", oldPassword);
        assertEquals(401, oldPassword.failure());
        answer(r -> APIService.authenticateUser("changer@example.com", "second-pass", r));
    }

    @Test
    public void logout() throws Exception {
        login();
        Result loggedOut = new Result();
        APIService.logout(loggedOut);
        await(() -> loggedOut.done);
        // logout answers with plain text, which reaches onSuccess with a String, so body is read
        // directly; answer would fail its cast.
        assertEquals("logged out", loggedOut.body);
        // The local session is cleared along with the server's.
        assertFalse(Prefs.isLoggedIn());
        assertEquals("", Prefs.getUserName());
    }

    @Test
    public void purchaseVerifiesUnpaid() throws Exception {
        login();
        // The server verifies every purchase as unpaid, so valid false is expected.
        JSONObject verified = answer(r -> APIService.validatePurchase("monthly", "receipt", r));
        assertEquals("unpaid", verified.getString("status"));
        assertFalse(verified.getBoolean("valid"));
    }

    @Test
    public void accessRulesAndUserEntitlements() throws Exception {
        // Access rules need no login; the first rule's limit is 5.
        assertEquals(5, answer(APIService::getRules).getJSONArray("rules").getJSONObject(0).getInt("limit"));

        login();
        answer(APIService::getUserEntitlements);
        // getUserEntitlements stores the server's access answer in AccessControl; the reader has
        // the digital service, so access is true.
        assertTrue(AccessControl.getUserAccess().getBoolean("access"));
        assertEquals("digital", AccessControl.getUserAccess().getJSONArray("services").getString(0));
    }

    @Test
    public void forYouItemsReadTheForYouSectionsAndPage() throws Exception {
        Prefs.setForYouSections(Arrays.asList("sports", "weather"));
        // recommended draws from the stored for-you sections, sports and weather, giving a3 and
        // a5.
        assertEquals(Arrays.asList("a3", "a5"), ids(answer(r -> APIService.getForYouItem("recommended", 0, 10, r))));

        // Page 1 with one item per page skips the first of the two news items: total still counts
        // both, while rows hold only a2.
        JSONObject second = answer(r -> APIService.getForYouItem("news", 1, 1, r));
        assertEquals(2, second.getInt("total"));
        assertEquals(Arrays.asList("a2"), ids(second));
    }

    @Test
    public void eEditionPublicationsEditionsPagesAndPdf() throws Exception {
        Result publications = new Result();
        APIService.getListPublications(publications);
        // Publication and edition lists answer with JSON arrays, so they are read with array, not
        // answer.
        assertEquals("daily", publications.array().getJSONObject(0).getString("id"));
        Result editions = new Result();
        // The publication id holds a space and an ampersand, so it matches the server's
        // publication only if it arrives as one intact parameter value.
        APIService.getListEditions("da ily&", editions);
        assertEquals("e2", editions.array().getJSONObject(0).getString("id"));
        assertEquals(3, answer(r -> APIService.getPageList("e2", r)).getJSONArray("pages").length());
        assertEquals(2, answer(r -> APIService.getPageData("e2p2", r)).getInt("number"));
        assertEquals(2, answer(r -> APIService.getPDFData("e1", r)).getInt("pages"));
    }

    @Test
    public void recentlyPublishedIsReloaded() {
        Prefs.setRecentlyPublishedConfig("stale");
        APIService.loadRecentlyPublished();
        // loadRecentlyPublished empties the stored value before it returns, and the reloaded
        // answer, with total 4, fills it later.
        assertEquals("", Prefs.getRecentlyPublishedConfig());
        await(() -> Prefs.getRecentlyPublishedConfig().contains("\"total\":4"));
    }

    @Test
    public void liveVideoScheduleFillsTheBanner() {
        // The configuration supplies the alert banner that the schedule fills.
        loadConfiguration();
        Result finished = new Result();
        APIService.loadLiveVideoSchedule(finished);
        await(() -> finished.finished);
        // onFinish must run on the main looper's thread.
        assertEquals(getMainLooper().getThread(), finished.finishedOn);
        List<AlertBanner.Schedule> schedule = Configuration.getAlertBanner().scheduleList;
        assertEquals(2, schedule.size());
        assertEquals("Morning news", schedule.get(0).title);
        // Start times keep the ISO-8601 text read from the schedule.
        assertEquals("2026-12-15T18:00:00Z", schedule.get(1).start);
    }
}
