/*
 * View binding for a layout whose root is a FrameLayout and which keeps no child views. inflate
 * runs the LayoutInflater and hands the root to bind, which checks it and casts it.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callavia.android.R;

/**
 * Holds the root of include_banner_ads, included in activity_page_list as include_ad.
 */
public final class IncludeBannerAdsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncludeBannerAdsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards, so the returned root is
    // always the layout's own root; passing attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_banner_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBannerAdsBinding bind(@NonNull View rootView) {
    // Guards callers that ignore @NonNull; a root that is not a FrameLayout fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludeBannerAdsBinding((FrameLayout) rootView);
  }
}
