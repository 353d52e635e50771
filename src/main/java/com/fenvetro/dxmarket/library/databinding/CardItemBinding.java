/*
 * Gives typed access to the two text views of an inflated card cell, so callers never look them up
 * by id. inflate builds the view tree and passes its root to bind, which checks that both children
 * exist and only then builds the immutable holder. getRoot returns that same root for placing in a
 * parent.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taldalin.dx.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * Binding of card_item: one key/value cell of a details card, the title over its value.
 */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView keyTitle;

  @NonNull
  public final PipsTextView keyValue;

  public CardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView keyTitle, @NonNull PipsTextView keyValue) {
    this.rootView = rootView;
    this.keyTitle = keyTitle;
    this.keyValue = keyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent instead of the
    // new root; adding by hand keeps bind working on the layout root, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still holds the first view that was
    // missing, and the exception names that resource.
    missingId: {
      id = R.id.key_title;
      TextView keyTitle = ViewBindings.findChildViewById(rootView, id);
      if (keyTitle == null) {
        break missingId;
      }

      id = R.id.key_value;
      PipsTextView keyValue = ViewBindings.findChildViewById(rootView, id);
      if (keyValue == null) {
        break missingId;
      }

      return new CardItemBinding((LinearLayout) rootView, keyTitle, keyValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
