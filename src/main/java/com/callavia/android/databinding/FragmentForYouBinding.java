/*
 * Gives typed access to the views of the fragment_for_you layout, whose root is a
 * NestedScrollView. inflate builds the view tree and defers to bind. bind resolves each child ID
 * in a fixed order and stops at the first one that is absent, so it throws rather than returning a
 * partly filled binding. Callers read the public final fields and getRoot. No field changes after
 * construction.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentForYouBinding implements ViewBinding {
  /**
   * Private and typed as NestedScrollView. getRoot returns it with that type, so callers can use
   * scroll methods without casting.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button bSelect;

  @NonNull
  public final ConstraintLayout clBookmarks;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final RecyclerView rvForYou;

  @NonNull
  public final RecyclerView rvTopStories;

  @NonNull
  public final RecyclerView rvTopics;

  @NonNull
  public final TextView tvBookmarks;

  @NonNull
  public final TextView tvCurrentSection;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDots;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final View vAccentBookmarks;

  @NonNull
  public final View vAccentSection;

  private FragmentForYouBinding(@NonNull NestedScrollView rootView, @NonNull Button bSelect,
      @NonNull ConstraintLayout clBookmarks, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivHeart, @NonNull ImageView ivMore, @NonNull LinearLayout llPlaceholder,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvBookmarks,
      @NonNull RecyclerView rvForYou, @NonNull RecyclerView rvTopStories,
      @NonNull RecyclerView rvTopics, @NonNull TextView tvBookmarks,
      @NonNull TextView tvCurrentSection, @NonNull TextView tvDescription, @NonNull TextView tvDots,
      @NonNull TextView tvHeader, @NonNull TextView tvMore, @NonNull TextView tvSun,
      @NonNull View vAccentBookmarks, @NonNull View vAccentSection) {
    this.rootView = rootView;
    this.bSelect = bSelect;
    this.clBookmarks = clBookmarks;
    this.clMain = clMain;
    this.ivHeart = ivHeart;
    this.ivMore = ivMore;
    this.llPlaceholder = llPlaceholder;
    this.progressBar = progressBar;
    this.rvBookmarks = rvBookmarks;
    this.rvForYou = rvForYou;
    this.rvTopStories = rvTopStories;
    this.rvTopics = rvTopics;
    this.tvBookmarks = tvBookmarks;
    this.tvCurrentSection = tvCurrentSection;
    this.tvDescription = tvDescription;
    this.tvDots = tvDots;
    this.tvHeader = tvHeader;
    this.tvMore = tvMore;
    this.tvSun = tvSun;
    this.vAccentBookmarks = vAccentBookmarks;
    this.vAccentSection = vAccentSection;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to the concrete root class.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params stay unset until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When a parent is passed, it only supplies
    // layout params for the inflated root.
    View root = inflater.inflate(R.layout.fragment_for_you, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation. A true flag with a null parent throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForYouBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // The local id is reassigned before each lookup, so after any break it names the view that was
    // missing. The code after this block depends on that.
    missingId: {
      id = R.id.bSelect;
      // The lookup result is cast to the variable's type on assignment. A view with this ID but
      // another class throws ClassCastException instead of taking the missing-view path.
      Button bSelect = ViewBindings.findChildViewById(rootView, id);
      if (bSelect == null) {
        break missingId;
      }

      id = R.id.clBookmarks;
      ConstraintLayout clBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (clBookmarks == null) {
        break missingId;
      }

      id = R.id.clMain;
      // clMain is searched among the root's descendants like any other child, unlike layouts where
      // the root itself carries that ID.
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llPlaceholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvBookmarks;
      RecyclerView rvBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (rvBookmarks == null) {
        break missingId;
      }

      id = R.id.rvForYou;
      RecyclerView rvForYou = ViewBindings.findChildViewById(rootView, id);
      if (rvForYou == null) {
        break missingId;
      }

      id = R.id.rvTopStories;
      RecyclerView rvTopStories = ViewBindings.findChildViewById(rootView, id);
      if (rvTopStories == null) {
        break missingId;
      }

      id = R.id.rvTopics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      id = R.id.tvBookmarks;
      TextView tvBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarks == null) {
        break missingId;
      }

      id = R.id.tvCurrentSection;
      TextView tvCurrentSection = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSection == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDots;
      TextView tvDots = ViewBindings.findChildViewById(rootView, id);
      if (tvDots == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvSun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.vAccentBookmarks;
      // Declared as plain View, so any view class with this ID passes the lookup.
      View vAccentBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (vAccentBookmarks == null) {
        break missingId;
      }

      id = R.id.vAccentSection;
      View vAccentSection = ViewBindings.findChildViewById(rootView, id);
      if (vAccentSection == null) {
        break missingId;
      }

      // The root cast assumes the layout root is a NestedScrollView. Any other root class fails
      // here with ClassCastException, even though all children were found.
      return new FragmentForYouBinding((NestedScrollView) rootView, bSelect, clBookmarks, clMain,
          ivHeart, ivMore, llPlaceholder, progressBar, rvBookmarks, rvForYou, rvTopStories,
          rvTopics, tvBookmarks, tvCurrentSection, tvDescription, tvDots, tvHeader, tvMore, tvSun,
          vAccentBookmarks, vAccentSection);
    }
    // getResourceName gives the full package:type/entry name of the ID that was missing, which
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
