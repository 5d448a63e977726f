/*
 * Room maps each public field to the AppConfig column with the same name. String fields become
 * nullable TEXT, while int and boolean fields become INTEGER NOT NULL. So an unset number is
 * stored as 0, and weather_bug is stored as 0 or 1.
 */
package com.callavia.android.db.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The app configuration row that AppConfigDao stores, one column per field.
 */
@Entity
public class AppConfig {
    /**
     * An id of 0 counts as unset, so insert assigns the next row id. An id that already exists
     * makes the REPLACE in AppConfigDao.setConfig overwrite that row.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String profileId;
    public String launchAction;
    public String launchAdUnit;
    /**
     * Plain ints of any sign round-trip unchanged; the store test writes values such as 0xFF000000
     * - 4, which is negative.
     */
    public int backgroundColor;
    public int textColor;
    public int headerColor;
    public int headerTextColor;
    public String menuColor;
    public String menuLabelColor;
    public String menuLabelTopics;
    public String menuLabelMoreLinks;
    public String menuLabelInformation;
    public int menuTextColor;
    public String accentBar;
    public int accentColor;
    public int accentTextColor;
    public String loginDisplay;
    public String aboutText;
    public String aboutURL;
    public String feedbackEmail;
    public String privacyTitle;
    public String privacyURL;
    public String termsTitle;
    public String termsURL;
    public String banner_ad_unit;
    public String splash_ad;
    public int banner_ad_interval;
    public String banner_ad_interval_display;
    public int video_ad_interval;
    public String video_ad_unit;
    public String weather_page_url;
    /**
     * The only boolean field, read back as true only when the stored integer is nonzero.
     */
    public boolean weather_bug;
    public String topic_ad_unit;
    public String asset_ad_unit;
    public String interstitial_ad_unit;
    public int interstitial_ad_interval;
}
