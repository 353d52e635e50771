/*
 * Controller for a web page screen. It inflates web_view_layout, binds one WebViewHolder
 * configured by the page settings, and offers a share menu item when the settings allow it.
 * Choosing that item runs the supplied share action.
 */
package app.core;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.taldalin.dx.R;

public class WebShareView extends BoundIndicationViewController {
    public final WebViewModel settings;
    public final Runnable shareAction;

    public WebShareView(Context context, WebViewModel webPageSettings, Runnable runnable) {
        super(context);
        this.settings = webPageSettings;
        this.shareAction = runnable;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.web_view_layout;
    }

    @Override
    public BaseViewHolder2[] findBindings(View view) {
        // The single holder shares this controller and the page settings.
        return new BaseViewHolder2[]{new WebViewHolder(context, view, this, this.settings)};
    }

    @Override
    public void bindData() {
        super.bindData();
        // The page holder ignores the value and loads the configured address.
        bindValue("");
    }

    @Override
    public void onCreateMenu(Menu menu) {
        if (this.settings.shareAllowed) {
            // Item id 320 links this entry to onMenuItemSelected; the item is added only when
            // shareAllowed is true.
            menu.add(0, 320, 0, R.string.web_share).setIcon(R.drawable.ic_menu_share).setShowAsAction(2);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Other item ids return false, so the host falls back to its own handling.
        if (menuItem.getItemId() != 320) {
            return false;
        }
        this.shareAction.run();
        return true;
    }
}
