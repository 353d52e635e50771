/*
 * Gives a bound view controller a two-item confirm and cancel menu and a transparent background.
 * Choosing confirm dispatches an IssueOrderEvent through pendingOperations, and choosing cancel
 * dispatches a CloseFragmentEvent; each event carries this fragment.
 */
package app.core;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.CloseFragmentEvent;
import com.fenvetro.dxmarket.client.ui.order.editor.event.IssueOrderEvent;

public abstract class BaseMenuFragment<X, Y> extends BoundIndicationViewController<X, Y> {

    public BaseMenuFragment(Context context) {
        super(context);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // 195000 is the confirm item and 195220 is the cancel item added in onCreateMenu; any
        // other ID returns false, which leaves the selection to other handlers.
        if (itemId != 195000) {
            int itemId2 = menuItem.getItemId();
            if (itemId2 != 195220) {
                return false;
            }
            pendingOperations.dispatch(new CloseFragmentEvent(this));
            return true;
        }
        pendingOperations.dispatch(new IssueOrderEvent(this));
        return true;
    }

    @Override
    public void onCreateMenu(Menu menu) {
        menu.add(0, 195000, 0, R.string.confirm);
        menu.add(0, 195220, 0, R.string.cancel);
    }

    @Override
    public void onRelease() {
        super.onRelease();
    }

    @Override
    public int getBackgroundResource() {
        return android.R.color.transparent;
    }
}
