/*
 * Holds typed references to every view of the position close-by confirmation dialog, including a
 * nested binding for the cards block. Only bind exists here, so the caller inflates the layout
 * itself and passes its root. bind resolves the views in a fixed order and builds the immutable
 * holder only when all six are present, and getRoot returns that same FrameLayout.
 */
package com.fenvetro.dxmarket.library.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;

import app.core.ConfirmationCardsBinding;

/**
 * Binding of dialog_position_close_by_confirmation: title, close button, the two position cards,
 * the confirm button and its progress indication.
 */
public final class DialogPositionCloseByConfirmationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a nested binding rather than a view; the card views are reached through it.
   */
  @NonNull
  public final ConfirmationCardsBinding cards;

  @NonNull
  public final ImageButton closeConfirmationButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView confirmationText;

  @NonNull
  public final ProgressBar indication;

  @NonNull
  public final TextView title;

  public DialogPositionCloseByConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull ConfirmationCardsBinding cards, @NonNull ImageButton closeConfirmationButton,
      @NonNull Button confirmButton, @NonNull TextView confirmationText, @NonNull ProgressBar indication,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cards = cards;
    this.closeConfirmationButton = closeConfirmationButton;
    this.confirmButton = confirmButton;
    this.confirmationText = confirmationText;
    this.indication = indication;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPositionCloseByConfirmationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup that finds nothing leaves id on that view, so the error names it; for
      // example a layout without close_confirmation_button passes the cards check and then fails
      // with that name.
      id = R.id.cards;
      View cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }
      // The nested binding is built from the found cards view at once, before the remaining five
      // lookups run.
      ConfirmationCardsBinding cardsBinding = ConfirmationCardsBinding.bind(cards);

      id = R.id.close_confirmation_button;
      ImageButton closeConfirmationButton = ViewBindings.findChildViewById(rootView, id);
      if (closeConfirmationButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmation_text;
      TextView confirmationText = ViewBindings.findChildViewById(rootView, id);
      if (confirmationText == null) {
        break missingId;
      }

      id = R.id.indication;
      ProgressBar indication = ViewBindings.findChildViewById(rootView, id);
      if (indication == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type fails with ClassCastException
      // even when every view was found.
      return new DialogPositionCloseByConfirmationBinding((FrameLayout) rootView, cardsBinding,
          closeConfirmationButton, confirmButton, confirmationText, indication, title);
    }
    // getResourceName turns the numeric id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
