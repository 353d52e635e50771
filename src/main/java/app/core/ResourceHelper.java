/*
 * Looks up colour and string resources through a stored Context.
 */
package app.core;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public class ResourceHelper {
    public final Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    public int resolveColor(@ColorRes int colorResId) {
        // ContextCompat.getColor applies the context's theme on newer API levels.
        return ContextCompat.getColor(this.context, colorResId);
    }

    public String getString(@StringRes int stringResId) {
        // Throws Resources.NotFoundException for an id that has no string.
        return this.context.getResources().getString(stringResId);
    }
}
