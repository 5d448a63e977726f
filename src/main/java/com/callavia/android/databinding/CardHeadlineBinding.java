/*
 * Holds the views of one headline card from the card_headline layout, rooted at a
 * MaterialCardView. The card has date, flag, source and title text, a sound icon, and save and
 * share buttons. inflate creates a new card tree and binds it, while bind attaches to a card view
 * that already exists. bind checks the seven ids in order and builds the binding only when all are
 * found; otherwise it throws, naming the first absent id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.callavia.android.R;

public final class CardHeadlineBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView flagTextView;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView sourceTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private and called only from bind, after each of the seven views has passed its null check.
   */
  private CardHeadlineBinding(@NonNull MaterialCardView rootView, @NonNull TextView dateTextView,
      @NonNull TextView flagTextView, @NonNull ImageView ivSound, @NonNull ImageButton saveButton,
      @NonNull ImageButton shareButton, @NonNull TextView sourceTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.flagTextView = flagTextView;
    this.ivSound = ivSound;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.sourceTextView = sourceTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root stays the card itself; when a parent is given it only
    // supplies layout params, and addView attaches afterwards, throwing if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.card_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeadlineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Ids are checked in field order. If saveButton and shareButton are both absent, the break
    // happens with id equal to R.id.saveButton, shareButton is never looked up, and only
    // saveButton is named.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.flagTextView;
      TextView flagTextView = ViewBindings.findChildViewById(rootView, id);
      if (flagTextView == null) {
        break missingId;
      }

      id = R.id.ivSound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sourceTextView;
      TextView sourceTextView = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a MaterialCardView.
      return new CardHeadlineBinding((MaterialCardView) rootView, dateTextView, flagTextView,
          ivSound, saveButton, shareButton, sourceTextView, titleTextView);
    }
    // Turns the id left at the break into its resource name, so the NullPointerException message
    // says which card view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
