/*
 * Holds typed references to the views of the dialog_share_pdf layout so callers need no repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind finds each
 * child by ID and hands them to the private constructor, and it can also wrap a view tree that
 * already exists. After that, an instance holds only these fixed references.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class DialogSharePdfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView imgCopy;

  @NonNull
  public final ImageView imgPrint;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView textCopy;

  @NonNull
  public final TextView textPrint;

  @NonNull
  public final TextView textSave;

  /**
   * Private, so bind is the only way to get an instance, and every argument has been null-checked
   * there first.
   */
  private DialogSharePdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCancel,
      @NonNull ImageView imgCopy, @NonNull ImageView imgPrint, @NonNull ImageView imgSave,
      @NonNull TextView levelText, @NonNull TextView textCopy, @NonNull TextView textPrint,
      @NonNull TextView textSave) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imgCopy = imgCopy;
    this.imgPrint = imgPrint;
    this.imgSave = imgSave;
    this.levelText = levelText;
    this.textCopy = textCopy;
    this.textPrint = textPrint;
    this.textSave = textSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attach, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the root is added by hand below, but a parent
    // that is given still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.dialog_share_pdf, parent, false);
    // Passing true with a null parent reaches parent.addView and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePdfBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID just tried.
    // For example, if imgCopy and textSave are both absent, only imgCopy is reported because it is
    // looked up first.
    missingId: {
      id = R.id.btnCancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      ImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.imgPrint;
      ImageView imgPrint = ViewBindings.findChildViewById(rootView, id);
      if (imgPrint == null) {
        break missingId;
      }

      id = R.id.imgSave;
      ImageView imgSave = ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.textCopy;
      TextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.textPrint;
      TextView textPrint = ViewBindings.findChildViewById(rootView, id);
      if (textPrint == null) {
        break missingId;
      }

      id = R.id.textSave;
      TextView textSave = ViewBindings.findChildViewById(rootView, id);
      if (textSave == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogSharePdfBinding((ConstraintLayout) rootView, btnCancel, imgCopy, imgPrint,
          imgSave, levelText, textCopy, textPrint, textSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
