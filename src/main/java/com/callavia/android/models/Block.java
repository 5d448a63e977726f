/*
 * Plain fields with no defaults; style and zip_code stay null unless set.
 */
package com.callavia.android.models;

/**
 * A block of the home page, as the site configuration lists it.
 */
public class Block {
    public String style;
    public String zip_code;
}
