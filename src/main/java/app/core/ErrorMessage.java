/*
 * Wraps a user-facing message so it is resolved against a Context only when shown.
 */
package app.core;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * A message text given either as a string resource or as text; resolve reads the resource from the
 * context only in the resource form.
 */
public class ErrorMessage extends Resource<CharSequence> {

    public ErrorMessage(@StringRes int res) {
        super(res);
    }

    public ErrorMessage(CharSequence text) {
        super(text);
    }

    @Override
    public CharSequence resolve(Context context) {
        // isResource, resourceId and value come from Resource; getText returns the resource text
        // with any styling spans.
        return isResource ? context.getText(resourceId) : value;
    }
}
