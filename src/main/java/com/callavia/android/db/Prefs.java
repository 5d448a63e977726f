/*
 * Wraps the app's default SharedPreferences in static getters and setters for onboarding,
 * location, user identity, reading settings, usage meters, cached config strings and the auth
 * session. Lists and the user record are flattened into delimited strings, so each pair of save
 * and read methods must agree on the separator. Every write uses apply(), which updates the
 * in-memory values at once, so a read right after a write already sees the new value. The auth
 * getters tie in logout, which clears the user record, the assertion URL, the token and the
 * WebView cookies together.
 */
package com.callavia.android.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.webkit.CookieManager;

import androidx.preference.PreferenceManager;

import com.callavia.android.utilities.AnalyticsCollector;
import com.callavia.android.utilities.Configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Prefs {
    private static final String ZIPCODE = "zipcode";
    private static final String FIREBASE_TOKEN = "firebase_token";
    private static final String ONBOARDING_SHOWN = "onboarding_shown";
    private static final String IS_E_EDITION = "is_e_edition";
    private static final String USER_DATA = "user_data";
    private static final String AUTH_ASSERTION_URL = "auth_assertion_url";
    private static final String CUSTOMENABLE = "customenable";
    private static final String FONTSIZE = "fontsize";
    private static final String TOPICS = "topics";
    private static final String SLIDER_FAVORITES = "slider_favorites";
    private static final String USE_CUSTOM_ZIPCODE = "use_custom_zipcode";
    private static final String ARTICLE_VIEW_COUNT = "article_view_count";
    private static final String SUBSCRIPTION = "subscription";
    private static final String FOR_YOU = "for_you";
    private static final String TOP_ITEMS = "top_items";
    private static final String TOP_DAYS_COUNT = "top_days_count";
    private static final String TOP_ITEMS_COUNT = "top_items_count";
    private static final String TOP_LAST_UPDATE = "top_last_update";
    private static final String FREE_ASSETS = "free_assets";
    private static final String MAIN_CONFIG = "main_config";
    private static final String PROFILE_CONFIG = "profile_config";
    private static final String SECTIONS_CONFIG = "sections_config";
    private static final String CONTINUE_WATCHING_CONFIG = "continue_watching_config";
    private static final String RECENTLY_PUBLISHED_CONFIG = "recently_published_config";
    private static final String AUTH_TOKEN = "auth_token";
    private static final String AUTH_TOKEN_EXPIRATION = "auth_token_expiration";
    /**
     * Shared by every method and null until init runs, so any call made before init throws a
     * NullPointerException.
     */
    private static SharedPreferences prefs;

    /**
     * Must run once, for example at app start, before any other method in this class is used.
     */
    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // -- onboarding

    public static void setOnboardingShown() {
        prefs.edit().putBoolean(ONBOARDING_SHOWN,true).apply();
    }

    public static boolean isOnboardingShown() {
        return prefs.getBoolean(ONBOARDING_SHOWN, false);
    }

    // ---------------------------------------------------------------------------------------------
    // -- zipcode

    public static void setZipcode(String zipcode) {
        prefs.edit().putString(ZIPCODE, zipcode).apply();
    }

    public static String getZipcode() {
        return prefs.getString(ZIPCODE, "");
    }

    public static void setCustomZipcode(boolean enabled) {
        prefs.edit().putBoolean(USE_CUSTOM_ZIPCODE, enabled).apply();
    }

    public static Boolean shouldUseCustomZipcode() {
        return prefs.getBoolean(USE_CUSTOM_ZIPCODE, false);
    }

    // ---------------------------------------------------------------------------------------------
    // -- firebase token

    public static void setFirebaseToken(String token) {
        prefs.edit().putString(FIREBASE_TOKEN, token).apply();
    }

    public static String getFirebaseToken() {
        return prefs.getString(FIREBASE_TOKEN,"");
    }

    public static boolean isFirebaseTokenRegistered() {
        return !getFirebaseToken().isEmpty();
    }

    // ---------------------------------------------------------------------------------------------
    // -- e-edition

    public static void setEEdition(boolean eEdition) {
        prefs.edit().putBoolean(IS_E_EDITION, eEdition).apply();
    }

    public static boolean isEEdition() {
        return prefs.getBoolean(IS_E_EDITION, false);
    }

    // ---------------------------------------------------------------------------------------------
    // -- user data

    //saving user data record
    public static void saveUser(String name, String id, String screenId) {
        // Stored as "name/id/screenId", which getUserData splits back into three fields by
        // position.
        String userData = name +
                "/" +
                id +
                "/" +
                screenId;
        prefs.edit().putString(USER_DATA,userData).apply();

        // Runs after the write so that analytics identification can already read the new user
        // values.
        AnalyticsCollector.segmentIdentify();
    }

    private static String[] getUserData() {
        // The limit of -1 keeps empty trailing fields, so the default "//" yields three empty
        // strings and indexes 0 to 2 stay valid when no user is saved.
        return prefs.getString(USER_DATA, "//").split("/", -1);
    }

    public static String getUserName() {
        return getUserData()[0];
    }

    public static String getUserId() {
        return getUserData()[1];
    }

    public static String getScreenName() {
        return getUserData()[2];
    }

    public static void setScreenName(String screenName) {
        // Keeps the stored name and id and replaces only the screen name; going through saveUser
        // also repeats the analytics identify call.
        String[] data = getUserData();
        saveUser(data[0], data[1], screenName);
    }

    // ---------------------------------------------------------------------------------------------
    // -- auth assertion url

    public static void setAuthAssertionUrl(String authAssertionUrl) {
        prefs.edit().putString(AUTH_ASSERTION_URL, authAssertionUrl).apply();
    }

    public static String getAuthAssertionUrl() {
        return prefs.getString(AUTH_ASSERTION_URL, "");
    }

    // ---------------------------------------------------------------------------------------------
    // -- topics

    public static void saveTopics(List<String> topics) {
        // Joins topics with "//", so ["a","b"] is stored as "a//b" after the trailing separator is
        // removed.
        StringBuilder out = new StringBuilder();
        for (String value : topics) {
            out.append(value).append("//");
        }
        if (out.toString().endsWith("//")) out.delete(out.length()-2, out.length());
        prefs.edit().putString(TOPICS, out.toString()).apply();
    }

    public static List<String> getSavedTopics() {
        String topics = prefs.getString(TOPICS, "");
        // An empty string would split into a single empty topic, so it is turned into an empty
        // list instead.
        if (topics.isEmpty()) return new ArrayList<>();
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove topics in it
        // and must save a new list to change the topics.
        return Arrays.asList(topics.split("//"));
    }

    public static boolean isTopicSelected(String topicName) {
        return getSavedTopics().contains(topicName);
    }

    // ---------------------------------------------------------------------------------------------
    // -- slider favorites

    public static boolean shouldShowFavoritesSlider() {
        // Until the user sets this flag, the answer comes from the site configuration rather than
        // from a fixed default.
        return prefs.getBoolean(SLIDER_FAVORITES, Configuration.getSiteExpModel().showSectionSlider());
    }

    public static void setShowFavoritesSlider(boolean enabled) {
        prefs.edit().putBoolean(SLIDER_FAVORITES, enabled).apply();
    }

    // ---------------------------------------------------------------------------------------------
    // -- article count

    public static void setArticleViewCount(int articleViewCount) {
        prefs.edit().putInt(ARTICLE_VIEW_COUNT, articleViewCount).apply();
    }

    public static int getArticleViewCount() {
        return prefs.getInt(ARTICLE_VIEW_COUNT, 0);
    }

    // ---------------------------------------------------------------------------------------------
    // -- font

    public static void setFontSetting(int fontSetting) {
        prefs.edit().putInt(FONTSIZE, fontSetting).apply();
    }

    public static int getFontSetting() {
        return prefs.getInt(FONTSIZE, 0);
    }

    /**
     * Steps through settings 0 to 6 and wraps around, so pressing the control at 6 brings the size
     * back to the smallest.
     */
    public static void increaseFontSetting() {
        int setting = getFontSetting();
        if ( setting == 6 ) {
            setFontSetting(0);
        } else {
            setting++;
            setFontSetting(setting);
        }
    }

    /**
     * Base of 15 plus 4 per step, so setting 0 gives 15 and setting 6 gives 39.
     */
    public static int getFontValue() {
        int fontSize = 15;
        int fontSizeIncrease = 4;
        return fontSize + (fontSizeIncrease* getFontSetting());
    }

    /**
     * Same step of 4 on a caller-given base: a base of 12 at setting 2 returns 20.
     */
    public static int getFontValue(int value) {
        int setting = getFontSetting();
        return value + (setting*4);
    }

    public static void setDynamicFontEnabled(boolean enabled) {
        prefs.edit().putBoolean(CUSTOMENABLE, enabled).apply();
    }

    public static boolean isDynamicFontEnabled() {
        return prefs.getBoolean(CUSTOMENABLE, false);
    }

    public static int getTypedValue() {
        // Dynamic font switches to SP, so sizes follow the system font scale.
        int typedValue = TypedValue.COMPLEX_UNIT_DIP;
        if ( isDynamicFontEnabled()) {
            typedValue = TypedValue.COMPLEX_UNIT_SP;
        }
        return typedValue;
    }

    // ---------------------------------------------------------------------------------------------
    // -- dynamic meters functions

    public static void addMeterCount(String limitId) {
        // Each meter is stored under the limit id itself as the key, so incrementing reads the
        // current count (0 if none) and writes it back plus one.
        prefs.edit().putInt(limitId, getMeter(limitId) + 1).apply();
    }

    public static int getMeter(String limitId) {
        return prefs.getInt(limitId, 0);
    }

    public static void resetMeter(String limitId) {
        prefs.edit().putInt(limitId, 0).apply();
    }

    public static void setMeterResetDate(String limitId) {
        // Stored under the limit id plus "/reset" so it does not collide with the count kept under
        // the bare limit id.
        prefs.edit().putLong(limitId + "/reset", System.currentTimeMillis()).apply();
    }

    public static long getMeterResetDate(String limitId) {
        return prefs.getLong(limitId + "/reset", 0);
    }

    // ---------------------------------------------------------------------------------------------
    // -- subscription

    public static void setSubscription(String subscription) {
        prefs.edit().putString(SUBSCRIPTION, subscription).apply();
    }

    public static String getSubscription() {
        return prefs.getString(SUBSCRIPTION,"");
    }

    /**
     * Any non-empty stored subscription string counts as subscribed.
     */
    public static boolean isSubscribed() {
        return !getSubscription().isEmpty();
    }

    // ---------------------------------------------------------------------------------------------
    // -- for you

    public static void setForYouSections(List<String> sections) {
        // Joins sections with commas and removes the trailing comma, so ["news","sports"] becomes
        // "news,sports".
        StringBuilder sectionsString = new StringBuilder();
        for (String section: sections) {
            sectionsString.append(section).append(",");
        }
        if (sectionsString.toString().endsWith(",")) sectionsString.delete(sectionsString.length() - 1, sectionsString.length());
        prefs.edit().putString(FOR_YOU, sectionsString.toString()).apply();
    }

    public static List<String> getForYouSections() {
        String forYouString = prefs.getString(FOR_YOU, "");
        // As with topics, an empty string maps to an empty list rather than to one empty section.
        if (forYouString.isEmpty()) return new ArrayList<>();
        return Arrays.asList(forYouString.split(","));
    }

    // ---------------------------------------------------------------------------------------------
    // -- top items

    public static int getTopDaysCount() {
        return prefs.getInt(TOP_DAYS_COUNT, 1);
    }

    public static int getTopItemsCount() {
        return prefs.getInt(TOP_ITEMS_COUNT, 5);
    }

    public static void setTopLastUpdate(long date) {
        prefs.edit().putLong(TOP_LAST_UPDATE, date).apply();
    }

    public static long getTopLastUpdate() {
        // The default of 1000 ms is close to the epoch, so before the first setTopLastUpdate the
        // refresh check is always due.
        return prefs.getLong(TOP_LAST_UPDATE, 1000);
    }

    public static boolean shouldUpdateTopItems() {
        // With the defaults of 1 day and 1000 ms, items refresh once now passes 1000 + 86,400,000
        // ms; after an update they refresh once getTopDaysCount days have passed since it.
        return System.currentTimeMillis() > getTopLastUpdate() + (getTopDaysCount() * DateUtils.DAY_IN_MILLIS);
    }

    public static void setTopItems(Set<String> items) {
        prefs.edit().putStringSet(TOP_ITEMS,items).apply();
    }

    public static Set<String> getTopItems() {
        return prefs.getStringSet(TOP_ITEMS, new HashSet<>());
    }

    // ---------------------------------------------------------------------------------------------
    // -- free assets

    public static void addFreeAsset(String assetType) {
        // The set returned by getStringSet must not be modified, so it is copied into a new
        // HashSet before the asset is added and the copy is saved.
        Set<String> assets = new HashSet<>(prefs.getStringSet(FREE_ASSETS, new HashSet<>()));
        assets.add(assetType);
        prefs.edit().putStringSet(FREE_ASSETS, assets).apply();
    }

    public static boolean isFreeAsset(String assetType) {
        return prefs.getStringSet(FREE_ASSETS, new HashSet<>()).contains(assetType);
    }

    // ---------------------------------------------------------------------------------------------
    // -- configs

    public static void setMainConfig(String config) {
        prefs.edit().putString(MAIN_CONFIG, config).apply();
    }

    public static String getMainConfig() {
        return prefs.getString(MAIN_CONFIG, "");
    }

    public static void setProfileConfig(String config) {
        prefs.edit().putString(PROFILE_CONFIG, config).apply();
    }

    public static String getProfileConfig() {
        return prefs.getString(PROFILE_CONFIG, "");
    }

    public static void setSectionsConfig(String config) {
        prefs.edit().putString(SECTIONS_CONFIG, config).apply();
    }

    public static String getSectionsConfig() {
        return prefs.getString(SECTIONS_CONFIG, "");
    }

    public static void setContinueWatchingConfig(String config) {
        prefs.edit().putString(CONTINUE_WATCHING_CONFIG, config).apply();
    }

    public static String getContinueWatchingConfig() {
        return prefs.getString(CONTINUE_WATCHING_CONFIG, "");
    }

    public static void setRecentlyPublishedConfig(String config) {
        prefs.edit().putString(RECENTLY_PUBLISHED_CONFIG, config).apply();
    }

    public static String getRecentlyPublishedConfig() {
        return prefs.getString(RECENTLY_PUBLISHED_CONFIG, "");
    }

    // ---------------------------------------------------------------------------------------------
    // -- auth token

    public static void setAuthToken(String token, long exp) {
        // The expiry is given in seconds and stored in milliseconds so it can be compared with
        // System.currentTimeMillis; an exp of 1,700,000,000 is stored as 1,700,000,000,000.
        prefs.edit().putString(AUTH_TOKEN, token).apply();
        prefs.edit().putLong(AUTH_TOKEN_EXPIRATION, exp * 1000L).apply();
    }

    public static String getAuthToken() {
        // Only a stored token can expire: with none stored there is no session to log out of, and
        // the user record and cookies stay.
        if (!prefs.getString(AUTH_TOKEN, "").isEmpty() && isTokenExpired()) logout();
        // Read again after the possible logout, so an expired token comes back as an empty string.
        return prefs.getString(AUTH_TOKEN, "");
    }

    public static boolean isLoggedIn() {
        // Because it goes through getAuthToken, checking login state can itself log the user out
        // when the token has expired.
        return !getAuthToken().isEmpty();
    }

    public static void logout() {
        // Writes the same "//" value that getUserData uses as its default, so the user getters
        // return empty strings after logout.
        prefs.edit().putString(USER_DATA, "//").apply();
        prefs.edit().putString(AUTH_ASSERTION_URL, "").apply();
        // With the token cleared, later checks run no logout until a new token is stored.
        setAuthToken("", 0);
        // Passing null means no callback is run when the cookies have been removed.
        CookieManager.getInstance().removeAllCookies(null);
    }

    private static boolean isTokenExpired() {
        long exp = prefs.getLong(AUTH_TOKEN_EXPIRATION, 0);
        // A missing expiry reads as 0 and so counts as expired, which getAuthToken only acts on
        // when a token string is present.
        return exp < System.currentTimeMillis();
    }
}
