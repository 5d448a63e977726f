/*
 * Rescales the image each time the view gets a new frame: the scale is the new width divided by
 * the drawable's intrinsic width, applied to both axes with no translation, so the image's top
 * edge stays on the view's top.
 */
package com.callavia.android.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Scales its image to fill its width and crops what runs past its bottom, so the top of the image
 * (the masthead of a front page) always shows.
 */
public class TopCropImageView extends AppCompatImageView {
    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX is required, because with any other scale type the matrix set in setFrame would
        // be ignored.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        // With no drawable, or an intrinsic width of 0 or -1 (unknown), the previous matrix is
        // kept; e.g. a frame 300 wide with intrinsic width 100 gives scale 3.
        if (drawable != null && drawable.getIntrinsicWidth() > 0) {
            float scale = (float) (r - l) / drawable.getIntrinsicWidth();
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }
}
