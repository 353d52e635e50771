/*
 * Binds the private watchlists screen: the list, the add button and the frame that holds them.
 * inflate builds the tree and bind checks the two child views. The frame itself is never looked
 * up, because the root fills that role.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.taldalin.dx.R;

/**
 * Binding of fragment_private_watchlists: the private watchlists list in its frame, with the add button.
 */
public final class FragmentPrivateWatchlistsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as rootView, since bind passes the root for both fields.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FloatingActionButton fabAddWatchlist;

  @NonNull
  public final RecyclerView listView;

  public FragmentPrivateWatchlistsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content, @NonNull FloatingActionButton fabAddWatchlist, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.content = content;
    this.fabAddWatchlist = fabAddWatchlist;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateWatchlistsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateWatchlistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned view the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.fragment_private_watchlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateWatchlistsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before list_view, and the first missing one is named in the
      // exception.
      id = R.id.fab_add_watchlist;
      FloatingActionButton fabAddWatchlist = ViewBindings.findChildViewById(rootView, id);
      if (fabAddWatchlist == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout twice, once per field; a root of another type gives
      // ClassCastException.
      return new FragmentPrivateWatchlistsBinding((FrameLayout) rootView, (FrameLayout) rootView, fabAddWatchlist, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
