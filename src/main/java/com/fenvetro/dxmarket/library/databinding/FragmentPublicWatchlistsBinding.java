/*
 * Binds the public watchlists screen, whose only looked-up child is the list; the root frame is
 * exposed both as rootView and as content. inflate builds the tree and bind checks for the list
 * before wrapping it.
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
import com.taldalin.dx.R;

/**
 * Binding of fragment_public_watchlists: the public watchlists list in its frame.
 */
public final class FragmentPublicWatchlistsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final RecyclerView listView;

  public FragmentPublicWatchlistsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.content = content;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublicWatchlistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublicWatchlistsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater, which would otherwise return parent rather than the
    // new root.
    View root = inflater.inflate(R.layout.fragment_public_watchlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublicWatchlistsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view the only failure is a missing list_view, and the exception
      // then names it.
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new FragmentPublicWatchlistsBinding((FrameLayout) rootView, (FrameLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
