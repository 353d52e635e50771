/*
 * Shared editor-action listener that clears focus from the text view when the action id is 6.
 */
package app.core;

import android.view.KeyEvent;
import android.widget.TextView;

public final class FocusClearingEditorListener implements TextView.OnEditorActionListener {
    public static final FocusClearingEditorListener INSTANCE = new FocusClearingEditorListener();

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == 6) {
            textView.clearFocus();
        }
        // Always returns false, so the action is never consumed and the view's default handling
        // still runs.
        return false;
    }
}
