/*
 * Adds no behaviour to ViewPager; its only constructor takes an AttributeSet, which is how a
 * layout creates it.
 */
package com.callavia.android.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of e-edition pages in activity_page_list.
 */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
