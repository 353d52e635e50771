/*
 * A dialog button listener that, on click, passes the menu item given at construction to the
 * fragment's onOptionsItemSelected. The which field is fixed by the constructor's third argument,
 * and onClick reads neither its dialog nor its button index.
 */
package app.core;

import android.content.DialogInterface;
import android.view.MenuItem;

/**
 * Whatever which is, every branch forwards the captured menu item to onOptionsItemSelected.
 */
public final class MenuButtonListener implements DialogInterface.OnClickListener {

    public final BaseMenuDialogFragment fragment;

    public final MenuItem menuItem;

    /**
     * Set once from the constructor, unlike the which value the dialog passes to onClick.
     */
    public final int which;

    public MenuButtonListener(BaseMenuDialogFragment baseMenuDialogFragment, MenuItem menuItem, int i) {
        this.which = i;
        this.fragment = baseMenuDialogFragment;
        this.menuItem = menuItem;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0:
                BaseMenuDialogFragment baseMenuDialogFragment = this.fragment;
                MenuItem menuItem = this.menuItem;
                baseMenuDialogFragment.onOptionsItemSelected(menuItem);
                return;
            case 1:
                BaseMenuDialogFragment baseMenuDialogFragment2 = this.fragment;
                MenuItem menuItem2 = this.menuItem;
                baseMenuDialogFragment2.onOptionsItemSelected(menuItem2);
                return;
            default:
                BaseMenuDialogFragment baseMenuDialogFragment3 = this.fragment;
                MenuItem menuItem3 = this.menuItem;
                baseMenuDialogFragment3.onOptionsItemSelected(menuItem3);
                return;
        }
    }
}
