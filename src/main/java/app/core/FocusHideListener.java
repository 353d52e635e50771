/*
 * Focus listener that hides the soft keyboard from a view once that view loses focus.
 */
package app.core;

import android.content.Context;
import android.view.View;

public class FocusHideListener implements View.OnFocusChangeListener {
    public final Context context;

    public FocusHideListener(Context context2) {
        this.context = context2;
    }

    public void onFocusChange(View view, boolean z) {
        // Expects the application context to be App; any other type fails the cast.
        if (!z) {
            ((App) this.context.getApplicationContext()).hideKeyboard(view);
        }
    }
}
