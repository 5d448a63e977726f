/*
 * Binds the views of the fragment_list_pb layout, including a card, two recycler views, a WebView
 * and a TopCropImageView. The inflate overloads create the tree, and bind fills the fields from
 * it. The root ConstraintLayout serves both as the binding root and as clMain. Lookups run in a
 * fixed order and stop at the first view that is absent, so a binding is never built with some
 * fields missing.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.callavia.android.R;
import com.callavia.android.customviews.TopCropImageView;

public final class FragmentListPbBinding implements ViewBinding {
  /**
   * Private root reference, reached from outside only through getRoot. It is the same object as
   * the public clMain field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout constLay;

  @NonNull
  public final RelativeLayout downloadLayout;

  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final TopCropImageView ivThumbnail;

  @NonNull
  public final NestedScrollView nestedSV;

  @NonNull
  public final RelativeLayout printLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  @NonNull
  public final TextView tvEditionDate;

  @NonNull
  public final TextView tvRecentEdition;

  @NonNull
  public final TextView tvTodayEdition;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final WebView webView;

  /**
   * Only bind reaches this, so each argument has already been checked non-null. clMain and
   * rootView are passed the same object.
   */
  private FragmentListPbBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout constLay, @NonNull RelativeLayout downloadLayout,
      @NonNull ImageView imgPrint, @NonNull ImageView imgShare,
      @NonNull TopCropImageView ivThumbnail, @NonNull NestedScrollView nestedSV,
      @NonNull RelativeLayout printLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewMenu,
      @NonNull TextView tvEditionDate, @NonNull TextView tvRecentEdition,
      @NonNull TextView tvTodayEdition, @NonNull View view1, @NonNull View view2,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clMain = clMain;
    this.constLay = constLay;
    this.downloadLayout = downloadLayout;
    this.imgPrint = imgPrint;
    this.imgShare = imgShare;
    this.ivThumbnail = ivThumbnail;
    this.nestedSV = nestedSV;
    this.printLayout = printLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewMenu = recyclerViewMenu;
    this.tvEditionDate = tvEditionDate;
    this.tvRecentEdition = tvRecentEdition;
    this.tvTodayEdition = tvTodayEdition;
    this.view1 = view1;
    this.view2 = view2;
    this.webView = webView;
  }

  /**
   * Returns the same instance as clMain, so either reference can be used on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListPbBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params, so the caller must add it to a container
    // before it is laid out with specific params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListPbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a given parent only shapes layout params. Attaching
    // is done below only when requested.
    View root = inflater.inflate(R.layout.fragment_list_pb, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListPbBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id set to the ID of the view that failed, and the code after the block
    // reports it. The order below decides which view is named when several are missing.
    missingId: {
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // clMain is the root itself rather than a descendant, so it is taken by casting rootView
      // instead of searching the children. It updates neither id nor the missing-view path. A root
      // of another class throws ClassCastException here, before the remaining lookups run.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.const_lay;
      ConstraintLayout constLay = ViewBindings.findChildViewById(rootView, id);
      if (constLay == null) {
        break missingId;
      }

      id = R.id.downloadLayout;
      RelativeLayout downloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.imgPrint;
      ImageView imgPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      // The assignment casts the found view to TopCropImageView. A view with this ID but another
      // class throws ClassCastException instead of being reported as missing.
      TopCropImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.nestedSV;
      NestedScrollView nestedSV = ViewBindings.findChildViewById(rootView, id);
      if (nestedSV == null) {
        break missingId;
      }

      id = R.id.printLayout;
      RelativeLayout printLayout = ViewBindings.findChildViewById(rootView, id);
      if (printLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_menu;
      RecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      id = R.id.tv_edition_date;
      TextView tvEditionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEditionDate == null) {
        break missingId;
      }

      id = R.id.tv_recent_edition;
      TextView tvRecentEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentEdition == null) {
        break missingId;
      }

      id = R.id.tv_today_edition;
      TextView tvTodayEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEdition == null) {
        break missingId;
      }

      id = R.id.view1;
      // Typed as plain View, so any view class with this ID passes.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup. Reaching the constructor call below means all of the children searched for
      // were present.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentListPbBinding((ConstraintLayout) rootView, cardView, clMain, constLay,
          downloadLayout, imgPrint, imgShare, ivThumbnail, nestedSV, printLayout, progressBar,
          recyclerView, recyclerViewMenu, tvEditionDate, tvRecentEdition, tvTodayEdition, view1,
          view2, webView);
    }
    // Turns the numeric ID left in id into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
