package app.core;

import android.content.DialogInterface;
import android.view.MenuItem;

/**
 * A dialog button made from an options menu item: a click hands the item to the fragment's menu
 * handling. which tells the button (0 positive, 1 negative, 2 neutral).
 */
public final class MenuButtonListener implements DialogInterface.OnClickListener {

    public final BaseMenuDialogFragment fragment;

    public final MenuItem item;

    public final int which;

    public MenuButtonListener(BaseMenuDialogFragment fragment, MenuItem item, int which) {
        this.fragment = fragment;
        this.item = item;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        fragment.onOptionsItemSelected(item);
    }
}
