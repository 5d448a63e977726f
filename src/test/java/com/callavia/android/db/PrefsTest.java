/*
 * Checks the static Prefs store by writing through its setters and reading back through its
 * getters, one area of settings per test, with no server involved. Some tests also check what
 * Prefs causes elsewhere: the analytics line captured by Robolectric's ShadowLog, cookies held by
 * CookieManager, or values that depend on the site configuration set through Configuration. Each
 * test starts from the values a freshly started app has, such as no saved topics, a font value of
 * 15 and no subscription, so no test may rely on what another test wrote.
 */
package com.callavia.android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.format.DateUtils;
import android.util.TypedValue;
import android.webkit.CookieManager;

import com.callavia.android.utilities.AnalyticsCollector;
import com.callavia.android.utilities.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/** Prefs after the app's start has run Prefs.init. */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {
    @Test
    public void userRecordAndScreenNameReportIdentify() {
        Prefs.saveUser("reader@example.com", "u1", "Reader");
        Prefs.setScreenName("Night Owl");
        assertEquals("reader@example.com", Prefs.getUserName());
        assertEquals("u1", Prefs.getUserId());
        assertEquals("Night Owl", Prefs.getScreenName());
        // Only the last line under the analytics tag is checked, so the identify sent after
        // setScreenName must carry the new screen name together with the name and id from
        // saveUser.
        ShadowLog.LogItem last = ShadowLog.getLogsForTag(AnalyticsCollector.TAG)
                .get(ShadowLog.getLogsForTag(AnalyticsCollector.TAG).size() - 1);
        assertEquals("identify name=reader@example.com id=u1 screen_name=Night Owl", last.msg);
    }

    @Test
    public void sessionLastsUntilItsTokenExpires() {
        Prefs.saveUser("reader@example.com", "u1", "Reader");
        Prefs.setAuthAssertionUrl("https://localhost/assert");
        // The cookie is read both before a token is stored and after the token expires, which
        // shows that expiry, not mere absence of a token, is what clears it.
        CookieManager.getInstance().setCookie("https://localhost/", "session=1");
        // Before a token is stored nothing is logged out.
        assertFalse(Prefs.isLoggedIn());
        assertEquals("reader@example.com", Prefs.getUserName());
        assertEquals("session=1", CookieManager.getInstance().getCookie("https://localhost/"));

        // Expiry is in seconds since the epoch, so currentTimeMillis divided by 1000 plus 60 gives
        // a token that stays valid for one more minute.
        Prefs.setAuthToken("token", System.currentTimeMillis() / 1000 + 60);
        assertTrue(Prefs.isLoggedIn());
        assertEquals("token", Prefs.getAuthToken());

        // An expiry one second in the past turns isLoggedIn false, and the asserts that follow
        // require the user name, screen name and assertion URL to read back as empty strings and
        // the cookie as null.
        Prefs.setAuthToken("token", System.currentTimeMillis() / 1000 - 1);
        assertFalse(Prefs.isLoggedIn());
        assertEquals("", Prefs.getUserName());
        assertEquals("", Prefs.getScreenName());
        assertEquals("", Prefs.getAuthAssertionUrl());
        assertNull(CookieManager.getInstance().getCookie("https://localhost/"));
    }

    @Test
    public void topics() {
        // Nothing saved yet reads back as an empty list, not null.
        assertEquals(Collections.emptyList(), Prefs.getSavedTopics());
        Prefs.saveTopics(Arrays.asList("breaking", "sports"));
        // The saved order is kept as given.
        assertEquals(Arrays.asList("breaking", "sports"), Prefs.getSavedTopics());
        assertTrue(Prefs.isTopicSelected("sports"));
        // Saving an empty list reads back the same as never having saved.
        Prefs.saveTopics(Collections.emptyList());
        assertEquals(Collections.emptyList(), Prefs.getSavedTopics());
    }

    @Test
    public void fontSettingCyclesAndScales() {
        assertEquals(15, Prefs.getFontValue());
        // The asserted values fit four units per step: from 15, six increases reach 15 + 6 × 4 =
        // 39, and at setting 2 a base of 12 gives 12 + 2 × 4 = 20.
        for (int i = 0; i < 6; i++) {
            Prefs.increaseFontSetting();
        }
        assertEquals(39, Prefs.getFontValue());
        // A seventh increase wraps the setting back to 0 rather than going past the top step.
        Prefs.increaseFontSetting();
        assertEquals(0, Prefs.getFontSetting());
        Prefs.setFontSetting(2);
        assertEquals(20, Prefs.getFontValue(12));
        // Without dynamic font the unit is dip, which ignores the system font scale; enabling it
        // switches to sp, which follows that scale.
        assertEquals(TypedValue.COMPLEX_UNIT_DIP, Prefs.getTypedValue());
        Prefs.setDynamicFontEnabled(true);
        assertEquals(TypedValue.COMPLEX_UNIT_SP, Prefs.getTypedValue());
    }

    @Test
    public void metersCountAndReset() {
        Prefs.addMeterCount("articles");
        Prefs.addMeterCount("articles");
        assertEquals(2, Prefs.getMeter("articles"));
        // A meter that was never reset reports 0 as its reset date.
        assertEquals(0, Prefs.getMeterResetDate("articles"));
        long before = System.currentTimeMillis();
        // The count and the reset date are set by separate calls; the date is compared with the
        // time taken just before, so it is in milliseconds since the epoch.
        Prefs.resetMeter("articles");
        Prefs.setMeterResetDate("articles");
        assertEquals(0, Prefs.getMeter("articles"));
        assertTrue(Prefs.getMeterResetDate("articles") >= before);
    }

    @Test
    public void subscriptionAndFreeAssets() {
        assertFalse(Prefs.isSubscribed());
        // Storing the subscription name "digital" is enough for isSubscribed to turn true.
        Prefs.setSubscription("digital");
        assertTrue(Prefs.isSubscribed());
        // Free assets accumulate: adding article keeps video, and a type never added stays false.
        Prefs.addFreeAsset("video");
        Prefs.addFreeAsset("article");
        assertTrue(Prefs.isFreeAsset("video") && Prefs.isFreeAsset("article"));
        assertFalse(Prefs.isFreeAsset("image"));
    }

    @Test
    public void forYouSections() {
        Prefs.setForYouSections(Arrays.asList("news", "sports"));
        assertEquals(Arrays.asList("news", "sports"), Prefs.getForYouSections());
        // A list holding only an empty string reads back as an empty list, not as one blank
        // section.
        Prefs.setForYouSections(Collections.singletonList(""));
        assertEquals(Collections.emptyList(), Prefs.getForYouSections());
    }

    @Test
    public void topItemsAndWhenTheyAreDue() {
        // With no last-update time stored, the top items are due at once.
        assertTrue(Prefs.shouldUpdateTopItems());
        Prefs.setTopItems(new HashSet<>(Arrays.asList("a1", "a2")));
        Prefs.setTopLastUpdate(System.currentTimeMillis());
        assertEquals(new HashSet<>(Arrays.asList("a1", "a2")), Prefs.getTopItems());
        assertFalse(Prefs.shouldUpdateTopItems());
        // One day and one more second ago is past the due interval, while the stamp set just
        // before made them not due.
        Prefs.setTopLastUpdate(System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS - 1000);
        assertTrue(Prefs.shouldUpdateTopItems());
    }

    @Test
    public void favoritesSliderFollowsTheSiteUntilTheUserSetsIt() {
        // With no site_exp_model the slider is off, the site's show_section_slider turns it on,
        // and the user's explicit false then wins over the site's true.
        Configuration.setConfiguration("{}");
        assertFalse(Prefs.shouldShowFavoritesSlider());
        Configuration.setConfiguration("{\"site_exp_model\": {\"show_section_slider\": true}}");
        assertTrue(Prefs.shouldShowFavoritesSlider());
        Prefs.setShowFavoritesSlider(false);
        assertFalse(Prefs.shouldShowFavoritesSlider());
    }

    @Test
    public void flagsAndStoredConfigs() {
        // Every value is read back only after all are written, showing that the setters do not
        // overwrite one another's stored values.
        Prefs.setZipcode("60601");
        Prefs.setCustomZipcode(true);
        Prefs.setOnboardingShown();
        Prefs.setEEdition(true);
        // Storing a Firebase token is what makes isFirebaseTokenRegistered true.
        Prefs.setFirebaseToken("device-1");
        Prefs.setArticleViewCount(3);
        Prefs.setMainConfig("main");
        Prefs.setProfileConfig("profile");
        Prefs.setSectionsConfig("sections");
        Prefs.setContinueWatchingConfig("markers");
        Prefs.setRecentlyPublishedConfig("recent");
        assertEquals("60601", Prefs.getZipcode());
        assertTrue(Prefs.shouldUseCustomZipcode() && Prefs.isOnboardingShown() && Prefs.isEEdition());
        assertTrue(Prefs.isFirebaseTokenRegistered());
        assertEquals(3, Prefs.getArticleViewCount());
        assertEquals(Arrays.asList("main", "profile", "sections", "markers", "recent"),
                Arrays.asList(Prefs.getMainConfig(), Prefs.getProfileConfig(), Prefs.getSectionsConfig(),
                        Prefs.getContinueWatchingConfig(), Prefs.getRecentlyPublishedConfig()));
    }
}
