/*
 * Gives typed access to the rename dialog's views: the hint label, the editable name field with
 * its container, and the two buttons. There is no parameterless inflate, so callers always pass a
 * parent and an attach flag. bind then checks five views in order and wraps them with the
 * LinearLayout root, throwing on the first one absent.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taldalin.dx.R;

/**
 * Binding of rename_watchlist_dialog: the name hint over the name field, with cancel and OK buttons.
 */
public final class RenameWatchlistDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  /**
   * Required as a view in its own right and found by its own id.
   */
  @NonNull
  public final FrameLayout editContainer;

  @NonNull
  public final TextView editHint;

  @NonNull
  public final EditText editText;

  @NonNull
  public final Button okButton;

  public RenameWatchlistDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull FrameLayout editContainer, @NonNull TextView editHint, @NonNull EditText editText,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.editContainer = editContainer;
    this.editHint = editHint;
    this.editText = editText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameWatchlistDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent goes to the inflater only for layout params; when attachToParent is true the root is
    // then added to it, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.rename_watchlist_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameWatchlistDialogBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in this order, each setting id first; for a layout lacking only ok_button,
    // the other four pass and the message names ok_button.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.edit_container;
      FrameLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_hint;
      TextView editHint = ViewBindings.findChildViewById(rootView, id);
      if (editHint == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type ends in ClassCastException rather
      // than the missing-view error.
      return new RenameWatchlistDialogBinding((LinearLayout) rootView, cancelButton, editContainer, editHint,
          editText, okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
