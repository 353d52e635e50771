/*
 * Base for a screen piece that builds its view lazily and can be detached from a parent group.
 * getView creates the view through createView on first use and caches it. removeFrom acts only
 * while attached is true: it calls unbindData, removes the view from the group unless destroyed is
 * set, then clears attached.
 */
package app.core;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragmentDelegate implements ViewHolderConfig {
    public boolean attached;
    public View cachedView;
    public final Context context;
    public boolean destroyed;
    public final EventBus pendingOperations = new WeakListenerList();

    public abstract void bindData();

    public abstract View createView();

    public abstract void unbindData();

    public BaseFragmentDelegate(Context context) {
        this.context = context;
    }

    public void onRelease() {
    }

    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    public void onCreateMenu(Menu menu) {
    }

    /**
     * Assumes the application context is an App; any other class makes this cast throw
     * ClassCastException.
     */
    public App getAppComponent() {
        return (App) this.context.getApplicationContext();
    }

    /**
     * Returns the cached view; createView runs only when cachedView is null, normally on the first
     * call.
     */
    public final View getView() {
        View view = this.cachedView;
        if (view != null) {
            return view;
        }
        View createView = createView();
        this.cachedView = createView;
        return createView;
    }

    public final void removeFrom(ViewGroup viewGroup) {
        // When attached is false nothing happens, so a second call after detaching does nothing.
        if (this.attached) {
            unbindData();
            if (!this.destroyed) {
                viewGroup.removeView(getView());
            }
            this.attached = false;
        }
    }
}
