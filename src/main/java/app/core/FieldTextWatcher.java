/*
 * Base for editor field watchers that handle only the finished text.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the text of one editor field; only the finished change is handed on, to
 * {@link #onFieldChanged(String)}.
 */
public abstract class FieldTextWatcher implements TextWatcher {
    public final EditorField field;

    public FieldTextWatcher(EditorField field) {
        this.field = field;
    }

    public abstract void onFieldChanged(String text);

    /**
     * Left empty because subclasses act only on the final text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the whole current text, not the changed range, so each edit produces one call
        // with a snapshot string.
        onFieldChanged(s.toString());
    }
}
