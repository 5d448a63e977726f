/*
 * Inflates each screen's binding with a LayoutInflater themed by the theme the manifest gives the
 * application. Each test checks one thing that shows the views were bound: a visibility, a text,
 * two distinct drawables, or which view is whose parent. The last test lays out the thumbnail and
 * reads its image matrix back, checking the top-crop scaling through real numbers.
 */
package com.callavia.android.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.callavia.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each screen inflates with the app's theme from the manifest and binds its views. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Checks that the manifest gives the application AppTheme, the same resource id that the
        // inflater below is themed with.
        assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
        // Wrapping the application in a ContextThemeWrapper applies that theme to every view this
        // inflater creates.
        inflater = LayoutInflater.from(new ContextThemeWrapper(app, app.getApplicationInfo().theme));
    }

    @Test
    public void webLogin() {
        assertEquals(View.VISIBLE, ActivityWebLoginBinding.inflate(inflater).webview.getVisibility());
    }

    @Test
    public void articleAssetImage() {
        assertEquals("Caption", ArticleAssetImageBinding.inflate(inflater).textContent.getText().toString());
    }

    @Test
    public void cardHeadline() {
        CardHeadlineBinding binding = CardHeadlineBinding.inflate(inflater);
        // Compares drawable objects by identity, so the two buttons must show different images.
        assertTrue(binding.saveButton.getDrawable() != binding.shareButton.getDrawable());
    }

    @Test
    public void dialogSharePdf() {
        assertEquals("Print", DialogSharePdfBinding.inflate(inflater).textPrint.getText().toString());
    }

    @Test
    public void pageListWithItsIncludedLayouts() {
        ActivityPageListBinding binding = ActivityPageListBinding.inflate(inflater);
        // The binding's root is the very view bound as mainLayout.
        assertSame(binding.getRoot(), binding.mainLayout);
        // An included layout is exposed as its own binding; the id on the include tag replaces the
        // included root's id, so each root carries the include's id.
        assertEquals(R.id.clRestricted, binding.clRestricted.getRoot().getId());
        assertEquals(R.id.include_ad, binding.includeAd.getRoot().getId());
        // viewPager must be the first child of layoutViewPager, not just somewhere in the tree.
        assertSame(binding.viewPager, binding.layoutViewPager.getChildAt(0));
    }

    @Test
    public void videoList() {
        ActivityVideoListBinding binding = ActivityVideoListBinding.inflate(inflater);
        // clMain is a direct child of the root, not the root itself.
        assertSame(binding.getRoot(), binding.clMain.getParent());
    }

    @Test
    public void forYou() {
        assertEquals("Select", FragmentForYouBinding.inflate(inflater).bSelect.getText().toString());
    }

    @Test
    public void listPbThumbnailFillsItsWidthFromTheTop() {
        FragmentListPbBinding binding = FragmentListPbBinding.inflate(inflater);
        assertSame(binding.getRoot(), binding.clMain);
        // A 100 by 400 bitmap; with resources attached, the drawable's intrinsic width becomes 100
        // times density.
        Bitmap page = Bitmap.createBitmap(100, 400, Bitmap.Config.ARGB_8888);
        binding.ivThumbnail.setImageDrawable(new BitmapDrawable(inflater.getContext().getResources(), page));
        // layout() runs setFrame, which sets the scale matrix: 300 over 100 times density, e.g. 3
        // at density 1.
        binding.ivThumbnail.layout(0, 0, 300, 200);
        float[] values = new float[9];
        binding.ivThumbnail.getImageMatrix().getValues(values);
        float density = inflater.getContext().getResources().getDisplayMetrics().density;
        assertEquals(300 / (100 * density), values[Matrix.MSCALE_X], 0.001);
        assertEquals(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y], 0.001);
        // No vertical offset: at scale 3 the image is 1200 tall in a 200-tall view, so only its
        // bottom is cut off.
        assertEquals(0, values[Matrix.MTRANS_Y], 0.001);
    }
}
