/*
 * Shows a presenter's view inside an AlertDialog whose buttons come from the presenter's menu.
 * onCreate creates the presenter once. onCreateDialog fills a throwaway menu, maps three fixed
 * item ids to the positive, negative and neutral buttons, and wraps the presenter's view in a
 * FrameLayout. onStart binds data, or dismisses when the helper has no listeners, and onStop
 * detaches the view. The presenter's destroyed flag records whether its view is already in the
 * container: onCreateDialog sets it and onDestroyView clears it.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;

import java.util.Objects;

public abstract class BaseMenuDialogFragment extends BaseDialogFragment implements ViewHolderConfig {
    public static final int DEFAULT_FLAGS;
    /**
     * A new container is created with each dialog; onStart adds the presenter's view to it and
     * onStop removes it.
     */
    public ViewGroup contentContainer;
    public BaseFragmentDelegate presenter;

    static {
        DEFAULT_FLAGS = 0;
    }

    public abstract BaseFragmentDelegate createPresenter();

    public abstract int getTitleResId();

    @Override
    public boolean handleEvent(UIEvent uIEvent) {
        if (uIEvent instanceof CloseFragmentEvent) {
            dismiss();
            return true;
        }
        return this.helper.dispatchTo(this, uIEvent);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The presenter is created only when absent, so repeated onCreate calls keep one
        // presenter, and this fragment is registered as a listener on its pending operations.
        if (this.presenter == null) {
            (this.presenter = createPresenter()).pendingOperations.addListener(this);
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(Bundle bundle) {
        boolean onMenuItemSelected;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        // A standalone menu is built only to read the presenter's items; it is never shown as an
        // options menu.
        Menu menuBuilder = new MenuBuilder(getContext());
        onPrepareOptionsMenu(menuBuilder);
        // Items with any other id are ignored, and a later item with the same id replaces the
        // earlier button.
        for (int i = 0; i < menuBuilder.size(); i++) {
            MenuItem item = menuBuilder.getItem(i);
            if (item.getItemId() == 195000) {
                // Each listener gets the menu item and a slot index: 0 for positive, 1 for
                // negative and 2 for neutral.
                builder.setPositiveButton(item.getTitle(), new MenuButtonListener(this, item, 0));
            } else if (item.getItemId() == 195220) {
                builder.setNegativeButton(item.getTitle(), new MenuButtonListener(this, item, 1));
            } else if (item.getItemId() == 920432) {
                builder.setNeutralButton(item.getTitle(), new MenuButtonListener(this, item, 2));
            }
        }
        int titleResId = getTitleResId();
        // A title id of 0 or less leaves the dialog without a title.
        if (titleResId > 0) {
            builder.setTitle(titleResId);
        }
        this.contentContainer = new FrameLayout(getActivity());
        // Marks the presenter's view as already added, so onStart does not add it a second time.
        this.presenter.destroyed = true;
        this.contentContainer.addView(this.presenter.getView());
        builder.setView(this.contentContainer);
        AlertDialog create = builder.create();
        // The subclass dialog hook runs only while helper has listeners. With none
        // registered, onStart dismisses the dialog instead.
        if (this.helper.listeners.size() <= 0) {
            onMenuItemSelected = true;
        } else {
            onMenuItemSelected = false;
        }
        if (!onMenuItemSelected) {
            onCreateDialog(create);
        }
        // The popup background is applied after the subclass hook has run.
        create.getWindow().setBackgroundDrawableResource(R.color.popup_bg);
        return create;
    }

    /**
     * Subclass hook that can adjust the built dialog before it is returned; empty by default.
     */
    public void onCreateDialog(AlertDialog alertDialog) {
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        BaseFragmentDelegate baseFragmentDelegate = this.presenter;
        if (baseFragmentDelegate != null) {
            Objects.requireNonNull(baseFragmentDelegate);
            // Dropping the presenter makes the next onCreate build a fresh one.
            this.presenter = null;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        BaseFragmentDelegate baseFragmentDelegate = this.presenter;
        // Clears the added flag and the cached view, so that once the view has been torn down,
        // onStart adds the presenter's view again.
        baseFragmentDelegate.destroyed = false;
        baseFragmentDelegate.cachedView = null;
    }

    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        BaseFragmentDelegate baseFragmentDelegate = this.presenter;
        // The presenter handles a selected item first; only items it does not handle fall through
        // to the default handling.
        return (baseFragmentDelegate != null && baseFragmentDelegate.onMenuItemSelected(menuItem)) || super.onOptionsItemSelected(menuItem);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        BaseFragmentDelegate baseFragmentDelegate = this.presenter;
        if (baseFragmentDelegate != null) {
            baseFragmentDelegate.onCreateMenu(menu);
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        boolean z;
        super.onStart();
        // With no helper listeners the dialog is dismissed at once, and no data is bound.
        if (this.helper.listeners.size() <= 0) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            dismiss();
            return;
        }
        BaseFragmentDelegate baseFragmentDelegate = this.presenter;
        ViewGroup viewGroup = this.contentContainer;
        // Adds the view only when onCreateDialog has not already added it.
        if (!baseFragmentDelegate.destroyed) {
            viewGroup.addView(baseFragmentDelegate.getView());
        }
        // On each start, data is bound first and only then is the presenter marked attached.
        baseFragmentDelegate.bindData();
        baseFragmentDelegate.attached = true;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        // Hands the container to the presenter so it can detach its view on each stop.
        this.presenter.removeFrom(this.contentContainer);
    }
}
