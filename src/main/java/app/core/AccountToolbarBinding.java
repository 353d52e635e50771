/*
 * Binds a toolbar layout whose root is a RelativeLayout to typed references to its child views.
 * The static bind method looks up six required children by ID, in a fixed order. The first child
 * it cannot find stops the lookup and raises a NullPointerException that names that ID's resource.
 * When every child is found, bind casts the root and passes all the views to the constructor, and
 * getRoot then returns that same root.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.SelectedAccountToolbarView;

public final class AccountToolbarBinding implements ViewBinding {

  @NonNull public final RelativeLayout rootView;

  @NonNull public final ImageButton aggregateButton;

  @NonNull public final ImageButton collapseButton;

  @NonNull public final ImageButton expandCollapseButton;

  @NonNull public final SelectedAccountToolbarView selectedAccount;

  @NonNull public final ImageButton singleButton;

  public AccountToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton aggregateButton, @NonNull FrameLayout aggregateSingleButton,
      @NonNull ImageButton collapseButton, @NonNull ImageButton expandCollapseButton,
      @NonNull SelectedAccountToolbarView selectedAccount, @NonNull ImageButton singleButton) {
    this.rootView = rootView;
    this.aggregateButton = aggregateButton;
    this.collapseButton = collapseButton;
    this.expandCollapseButton = expandCollapseButton;
    this.selectedAccount = selectedAccount;
    this.singleButton = singleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view whose
    // lookup returned null.
    int id;
    // The labeled block lets each failed lookup jump straight to the single error path after it,
    // instead of repeating the throw six times.
    missingId: {
      id = R.id.aggregate_button;
      ImageButton aggregateButton = ViewBindings.findChildViewById(rootView, id);
      if (aggregateButton == null) {
        break missingId;
      }

      id = R.id.aggregate_single_button;
      FrameLayout aggregateSingleButton = ViewBindings.findChildViewById(rootView, id);
      if (aggregateSingleButton == null) {
        break missingId;
      }

      id = R.id.collapse_btn;
      ImageButton collapseButton = ViewBindings.findChildViewById(rootView, id);
      if (collapseButton == null) {
        break missingId;
      }

      id = R.id.expand_collapse_btn;
      ImageButton expandCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseButton == null) {
        break missingId;
      }

      id = R.id.selected_account;
      SelectedAccountToolbarView selectedAccount = ViewBindings.findChildViewById(rootView, id);
      if (selectedAccount == null) {
        break missingId;
      }

      id = R.id.single_button;
      ImageButton singleButton = ViewBindings.findChildViewById(rootView, id);
      if (singleButton == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; a root of another type fails here
      // with ClassCastException even when every child was found.
      return new AccountToolbarBinding((RelativeLayout) rootView, aggregateButton,
          aggregateSingleButton, collapseButton, expandCollapseButton, selectedAccount,
          singleButton);
    }
    // Reached only through a break, so id is the lookup that failed; getResourceName turns the
    // numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
