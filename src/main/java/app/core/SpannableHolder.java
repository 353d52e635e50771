/*
 * Wraps a Spannable; of copies any CharSequence into a new SpannableString.
 */
package app.core;

import android.text.Spannable;
import android.text.SpannableString;

public class SpannableHolder {
    public final Spannable spannable;

    public SpannableHolder(Spannable spannable) {
        this.spannable = spannable;
    }

    public static SpannableHolder of(CharSequence charSequence) {
        return new SpannableHolder(new SpannableString(charSequence));
    }
}
