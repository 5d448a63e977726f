/*
 * tags and its keyword list start empty rather than null, so a fresh Article can be iterated for
 * keywords.
 */
package com.callavia.android.models;

import java.util.ArrayList;
import java.util.List;

/**
 * An editorial asset as the web service answers it.
 */
public class Article {
    public Tags tags = new Tags();

    public static class Tags {
        public List<String> keyword = new ArrayList<>();
    }
}
