/*
 * View binding for a layout whose root is a ConstraintLayout and which keeps no child views. The
 * two inflate overloads end in bind, which only checks and casts the root.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callavia.android.R;

/**
 * Holds the root of layout_restricted, included in activity_page_list as clRestricted.
 */
public final class LayoutRestrictedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutRestrictedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here rather than by the inflater, so bind always receives the layout root
    // and not the parent; attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.layout_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestrictedBinding bind(@NonNull View rootView) {
    // Explicit null check for callers that ignore @NonNull; any root type other than
    // ConstraintLayout throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutRestrictedBinding((ConstraintLayout) rootView);
  }
}
