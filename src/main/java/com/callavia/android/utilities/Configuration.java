/*
 * Keeps the parsed site configuration in one static Site object. setConfiguration replaces it
 * wholesale with what Gson reads from the JSON, and every getter reads the current Site. Gson
 * builds Site with its no-argument constructor, so an omitted list, default_zipcode, customization
 * or site_exp_model keeps its default, while alert_banner stays null. The getters return the
 * stored objects themselves, so a caller that changes a returned list changes the configuration.
 */
package com.callavia.android.utilities;

import com.google.gson.Gson;
import com.callavia.android.db.Prefs;
import com.callavia.android.models.AlertBanner;
import com.callavia.android.models.Block;
import com.callavia.android.models.Customization;
import com.callavia.android.models.SiteExpModel;
import com.callavia.android.models.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * The site configuration (nowapp or native index.json), parsed once when it is loaded. Until then,
 * and for any part that it leaves out, the defaults below answer.
 */
public class Configuration {
    /**
     * Starts as a Site of defaults, so the getters answer before any configuration is loaded.
     */
    private static Site site = new Site();

    private static class Site {
        List<Block> blocks = new ArrayList<>();
        String default_zipcode = "";
        boolean weather_bug;
        List<Topic> notification_topics = new ArrayList<>();
        AlertBanner alert_banner;
        Customization customization = new Customization();
        SiteExpModel site_exp_model = new SiteExpModel();
    }

    public static void setConfiguration(String json) {
        // Replaces the whole Site at once. Keys present in the JSON override the defaults, and
        // absent keys keep them; e.g. JSON with only default_zipcode still gives empty blocks and
        // topics.
        site = new Gson().fromJson(json, Site.class);
    }

    public static List<Block> getHomePageBlocks() {
        return site.blocks;
    }

    public static boolean getWeatherBug() {
        return site.weather_bug;
    }

    public static String getDefaultZipcode() {
        return site.default_zipcode;
    }

    public static List<Topic> getNotificationTopics() {
        return site.notification_topics;
    }

    public static AlertBanner getAlertBanner() {
        // May return null: Site gives alert_banner no default, so it stays null until the JSON
        // includes it.
        return site.alert_banner;
    }

    public static Customization getCustomization() {
        return site.customization;
    }

    public static SiteExpModel getSiteExpModel() {
        return site.site_exp_model;
    }

    /**
     * Only clears the stored config value in Prefs; the Site in memory is left unchanged.
     */
    public static void resetRecentlyPublished() {
        Prefs.setRecentlyPublishedConfig("");
    }
}
