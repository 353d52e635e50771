/*
 * Holds typed references to a toolbar layout's root ConstraintLayout, three image buttons and a
 * selected-account view, so callers don't need repeated lookups. The bind method builds an
 * instance from an inflated view: it resolves each child by ID in a fixed order and stops at the
 * first one it can't find. getRoot returns the same view that bind received.
 */
package app.core;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.SelectedAccountToolbarView;

public final class AccountToolbarBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton collapseButton;

    @NonNull
    public final ImageButton editWatchlistButton;

    @NonNull
    public final ImageButton expandCollapseButton;

    @NonNull
    public final SelectedAccountToolbarView selectedAccount;

    /**
     * Stores the references exactly as given, with no checks of its own; bind only calls it after
     * every lookup has returned a view.
     */
    public AccountToolbarBinding2(@NonNull ConstraintLayout rootView,
                          @NonNull ImageButton collapseButton,
                          @NonNull ImageButton editWatchlistButton,
                          @NonNull ImageButton expandCollapseButton,
                          @NonNull SelectedAccountToolbarView selectedAccount) {
        this.rootView = rootView;
        this.collapseButton = collapseButton;
        this.editWatchlistButton = editWatchlistButton;
        this.expandCollapseButton = expandCollapseButton;
        this.selectedAccount = selectedAccount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountToolbarBinding2 bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break the error message names the
        // view that failed, not the last one found.
        int id;
        // Any null lookup breaks out of this labeled block to the throw below; only a run in which
        // all four lookups succeed reaches the return.
        missingId: {
            id = R.id.collapse_btn;
            ImageButton collapseButton = ViewBindings.findChildViewById(rootView, id);
            if (collapseButton == null) {
                break missingId;
            }

            id = R.id.edit_watchlist_button;
            ImageButton editWatchlistButton = ViewBindings.findChildViewById(rootView, id);
            if (editWatchlistButton == null) {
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

            // The cast requires the passed root to be a ConstraintLayout; any other view type
            // throws ClassCastException here, after all four children were found.
            return new AccountToolbarBinding2((ConstraintLayout) rootView, collapseButton,
                    editWatchlistButton, expandCollapseButton, selectedAccount);
        }
        // Turns the numeric ID into its full resource name, e.g. one ending in
        // id/edit_watchlist_button, so the exception says which view the layout lacks.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
