/*
 * show_section_slider has no setter, so it stays false unless Gson in Configuration fills it from
 * the JSON.
 */
package com.callavia.android.models;

/**
 * The site experience part of the site configuration.
 */
public class SiteExpModel {
    private boolean show_section_slider;

    public boolean showSectionSlider() {
        return show_section_slider;
    }
}
