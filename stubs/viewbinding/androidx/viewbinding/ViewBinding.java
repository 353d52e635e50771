/*
 * Stand-in for androidx.viewbinding:viewbinding, which the Maven registry does not serve: the one
 * type that the app's binding classes and the viewbinding delegates use.
 */
package androidx.viewbinding;

import android.view.View;

/** A class that binds the views of one layout. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
