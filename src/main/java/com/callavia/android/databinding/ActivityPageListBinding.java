/*
 * Holds typed references to the views of the activity_page_list layout, so callers reach them
 * without repeated lookups. inflate builds the view tree and hands its root to bind. bind resolves
 * each required id under that root, wraps the two included sub-layouts in their own bindings, and
 * passes everything to the private constructor. Every field is final and set once. If any required
 * view is absent, bind throws instead of returning a partial binding.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.callavia.android.R;
import com.callavia.android.customviews.CropImageView;
import com.callavia.android.customviews.CustomViewPager;

public final class ActivityPageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBar;

  @NonNull
  public final Toolbar actionBarPage;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final ImageButton btnDone;

  @NonNull
  public final ImageButton btnRefresh;

  @NonNull
  public final LinearLayout btnShow;

  /**
   * A binding for the included restricted sub-layout rather than a plain view, so its inner views
   * are reached through this object.
   */
  @NonNull
  public final LayoutRestrictedBinding clRestricted;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ConstraintLayout cropLayout;

  /**
   * Also a nested binding, built from the included banner view, not the view itself.
   */
  @NonNull
  public final IncludeBannerAdsBinding includeAd;

  @NonNull
  public final ImageView ivBackImgTop;

  @NonNull
  public final ImageView ivBackward;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final RelativeLayout layoutViewPager;

  /**
   * Filled by casting the root rather than by a lookup, so it always equals the object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Only bind calls this, after checking every argument for null, so each NonNull field really
   * holds a view.
   */
  private ActivityPageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBar, @NonNull Toolbar actionBarPage,
      @NonNull ImageButton btnCancel, @NonNull ImageButton btnDone, @NonNull ImageButton btnRefresh,
      @NonNull LinearLayout btnShow, @NonNull LayoutRestrictedBinding clRestricted,
      @NonNull CropImageView cropImageView, @NonNull ConstraintLayout cropLayout,
      @NonNull IncludeBannerAdsBinding includeAd, @NonNull ImageView ivBackImgTop,
      @NonNull ImageView ivBackward, @NonNull ImageView ivForward,
      @NonNull RelativeLayout layoutViewPager, @NonNull ConstraintLayout mainLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull TextView tvBack, @NonNull TextView tvPage,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionBarPage = actionBarPage;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnRefresh = btnRefresh;
    this.btnShow = btnShow;
    this.clRestricted = clRestricted;
    this.cropImageView = cropImageView;
    this.cropLayout = cropLayout;
    this.includeAd = includeAd;
    this.ivBackImgTop = ivBackImgTop;
    this.ivBackward = ivBackward;
    this.ivForward = ivForward;
    this.layoutViewPager = layoutViewPager;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.tvBack = tvBack;
    this.tvPage = tvPage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and gets no layout params from a parent; the
    // caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // root stays the layout's own root; the addView below does the attaching. With attachToParent
    // true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_page_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPageListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Each id is stored before its lookup, so the first absent view ends the search and later ones
    // are never checked. For example, if btnDone is absent, the block breaks with id still holding
    // R.id.btnDone, and btnRefresh onward are never searched.
    missingId: {
      id = R.id.actionBar;
      ConstraintLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionBar_page;
      Toolbar actionBarPage = ViewBindings.findChildViewById(rootView, id);
      if (actionBarPage == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      ImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.btnShow;
      LinearLayout btnShow = ViewBindings.findChildViewById(rootView, id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.clRestricted;
      // Looked up as a plain View because it roots an included layout.
      // LayoutRestrictedBinding.bind resolves its inner views, and any exception from that call
      // propagates out of this bind.
      View clRestricted = ViewBindings.findChildViewById(rootView, id);
      if (clRestricted == null) {
        break missingId;
      }
      LayoutRestrictedBinding binding_clRestricted = LayoutRestrictedBinding.bind(clRestricted);

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropLayout;
      ConstraintLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = R.id.include_ad;
      // Also fetched as a plain View and handed to IncludeBannerAdsBinding.bind, so a failure
      // inside that nested bind escapes from here too.
      View includeAd = ViewBindings.findChildViewById(rootView, id);
      if (includeAd == null) {
        break missingId;
      }
      IncludeBannerAdsBinding binding_includeAd = IncludeBannerAdsBinding.bind(includeAd);

      id = R.id.ivBackImgTop;
      ImageView ivBackImgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackImgTop == null) {
        break missingId;
      }

      id = R.id.ivBackward;
      ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.layoutViewPager;
      RelativeLayout layoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPager == null) {
        break missingId;
      }

      // This is the root itself, taken by a cast, so it can never trigger the missing-view break.
      // A root that is not a ConstraintLayout throws ClassCastException here, before progress_bar
      // and the later ids are checked.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field.
      return new ActivityPageListBinding((ConstraintLayout) rootView, actionBar, actionBarPage,
          btnCancel, btnDone, btnRefresh, btnShow, binding_clRestricted, cropImageView, cropLayout,
          binding_includeAd, ivBackImgTop, ivBackward, ivForward, layoutViewPager, mainLayout,
          progressBar, recyclerView, tabLayout, tvBack, tvPage, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // absent view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
