/*
 * Holds the three text items of the private watchlist popup menu so callers can hook up each one
 * directly. inflate creates the menu layout with a LinearLayout root, and bind finds delete,
 * duplicate and rename under it. bind builds the holder only when all three exist; otherwise it
 * throws, naming the first missing id.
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

/**
 * Binding of private_watchlist_custom_popup_menu: a private watchlist's menu: rename, duplicate, delete.
 */
public final class PrivateWatchlistCustomPopupMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView privateContextDelete;

  @NonNull
  public final TextView privateContextDuplicate;

  @NonNull
  public final TextView privateContextRename;

  public PrivateWatchlistCustomPopupMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView privateContextDelete, @NonNull TextView privateContextDuplicate, @NonNull TextView privateContextRename) {
    this.rootView = rootView;
    this.privateContextDelete = privateContextDelete;
    this.privateContextDuplicate = privateContextDuplicate;
    this.privateContextRename = privateContextRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateWatchlistCustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent: nothing is attached and no parent layout params are used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateWatchlistCustomPopupMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout root because attach is false; the manual addView attaches it
    // without changing what bind receives.
    View root = inflater.inflate(R.layout.private_watchlist_custom_popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateWatchlistCustomPopupMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run delete, duplicate, rename; a layout missing both duplicate and rename fails
      // naming private_context_duplicate.
      id = R.id.private_context_delete;
      TextView privateContextDelete = ViewBindings.findChildViewById(rootView, id);
      if (privateContextDelete == null) {
        break missingId;
      }

      id = R.id.private_context_duplicate;
      TextView privateContextDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (privateContextDuplicate == null) {
        break missingId;
      }

      id = R.id.private_context_rename;
      TextView privateContextRename = ViewBindings.findChildViewById(rootView, id);
      if (privateContextRename == null) {
        break missingId;
      }

      // Arguments follow the constructor order delete, duplicate, rename; swapping two of them
      // would still compile, since all three are TextViews.
      return new PrivateWatchlistCustomPopupMenuBinding((LinearLayout) rootView, privateContextDelete, privateContextDuplicate, privateContextRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
