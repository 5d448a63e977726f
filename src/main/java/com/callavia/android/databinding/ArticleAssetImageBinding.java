/*
 * Wraps the article_asset_image layout in a binding with one final field per view. Its root is a
 * LinearLayout holding an image, a byline text and a content text. Both inflate overloads end in
 * bind, which checks the three ids in order and throws on the first absent one.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ArticleAssetImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageArticle;

  @NonNull
  public final TextView textByline;

  @NonNull
  public final TextView textContent;

  private ArticleAssetImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageArticle, @NonNull TextView textByline,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.imageArticle = imageArticle;
    this.textByline = textByline;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAssetImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleAssetImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attaching is done separately by
    // addView.
    View root = inflater.inflate(R.layout.article_asset_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAssetImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Order matters only for the report. With both text views absent, id holds R.id.text_byline at
    // the break, so only that name appears in the message.
    missingId: {
      id = R.id.image_article;
      ImageView imageArticle = ViewBindings.findChildViewById(rootView, id);
      if (imageArticle == null) {
        break missingId;
      }

      id = R.id.text_byline;
      TextView textByline = ViewBindings.findChildViewById(rootView, id);
      if (textByline == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      // Cast after all three lookups; a root of another type throws ClassCastException here.
      return new ArticleAssetImageBinding((LinearLayout) rootView, imageArticle, textByline,
          textContent);
    }
    // The exception carries the full resource name of the first absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
