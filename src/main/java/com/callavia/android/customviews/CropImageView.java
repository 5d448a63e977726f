/*
 * Adds no behaviour to AppCompatImageView; its only constructor is the two-argument one that
 * layout inflation calls.
 */
package com.callavia.android.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the e-edition page that the user crops in activity_page_list.
 */
public class CropImageView extends AppCompatImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
