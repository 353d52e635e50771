/*
 * Window-insets listener that hands insets to an AppBarLayout only when that layout fits system
 * windows. It stores the result in x, calls h() and requests a layout only when the stored value
 * actually changes.
 */
package app.core;

import android.view.View;

import androidx.core.util.ObjectsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

public class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    public final AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout appBarLayout) {
        this.appBarLayout = appBarLayout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsetsCompat lastWindowInsets;
        AppBarLayout appBarLayout = this.appBarLayout;
        // Throws NullPointerException if the listener was built with a null layout.
        Objects.requireNonNull(appBarLayout);
        // A layout that does not fit system windows stores null. So if fitsSystemWindows is turned
        // off, the next dispatch clears any insets stored before.
        if (ViewCompat.getFitsSystemWindows(appBarLayout)) {
            lastWindowInsets = insets;
        } else {
            lastWindowInsets = null;
        }
        // The comparison lets repeated identical insets skip h() and requestLayout.
        // ObjectsCompat.equals also handles a null stored value or a null new value.
        if (!ObjectsCompat.equals(appBarLayout.x, lastWindowInsets)) {
            appBarLayout.x = lastWindowInsets;
            appBarLayout.h();
            appBarLayout.requestLayout();
        }
        // The insets are returned unchanged, so nothing is consumed here.
        return insets;
    }
}
