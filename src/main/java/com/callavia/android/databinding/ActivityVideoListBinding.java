/*
 * Gives typed access to the views of the activity_video_list layout, whose root is a
 * NestedScrollView. inflate creates the view tree and passes its root to bind. bind finds each of
 * the sixteen required views by id and only then calls the private constructor, so every field of
 * a returned binding is set to a non-null view. The first absent view stops binding and is
 * reported by resource name in a NullPointerException.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.callavia.android.R;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clDescription;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View vShade;

  /**
   * Holds the ExoPlayer StyledPlayerView as found; nothing here attaches a player to it.
   */
  @NonNull
  public final StyledPlayerView videoView;

  /**
   * Private, so a binding can only come from bind, which has null-checked all sixteen views first.
   */
  private ActivityVideoListBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clDescription, @NonNull ConstraintLayout clMain,
      @NonNull ImageView ivBookmark, @NonNull ImageView ivFullScreen, @NonNull ImageView ivMore,
      @NonNull ImageView ivRepeat, @NonNull ImageView ivShare, @NonNull ImageView ivShuffle,
      @NonNull RecyclerView rvVideos, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvMore, @NonNull TextView tvSource, @NonNull TextView tvTitle,
       @NonNull View vShade, @NonNull StyledPlayerView videoView) {
    this.rootView = rootView;
    this.clDescription = clDescription;
    this.clMain = clMain;
    this.ivBookmark = ivBookmark;
    this.ivFullScreen = ivFullScreen;
    this.ivMore = ivMore;
    this.ivRepeat = ivRepeat;
    this.ivShare = ivShare;
    this.ivShuffle = ivShuffle;
    this.rvVideos = rvVideos;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvMore = tvMore;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.vShade = vShade;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is this layout's own root; attaching, if asked,
    // happens through addView, which throws on a null parent.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order, and only the first absent id is reported. If ivRepeat is
    // missing, id holds R.id.ivRepeat at the break, and ivShare through videoView are never
    // searched.
    missingId: {
      id = R.id.clDescription;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivRepeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vShade;
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      id = R.id.videoView;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a
      // NestedScrollView throws ClassCastException here rather than the missing-view error.
      return new ActivityVideoListBinding((NestedScrollView) rootView, clDescription, clMain,
          ivBookmark, ivFullScreen, ivMore, ivRepeat, ivShare, ivShuffle, rvVideos, tvDate,
          tvDescription, tvMore, tvSource, tvTitle, vShade, videoView);
    }
    // Converts the id left at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
