/*
 * Builds colored spans for amounts in Decimal's long form. formatAmount colors the formatted
 * number and any prefix or postfix alike, or falls back to a dash for zero or infinite amounts.
 * formatAmountWithSuffix reuses it, and highlightText colors the first case-insensitive query
 * match through applyColor.
 */
package app.core;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.taldalin.dx.R;
import com.fenvetro.pipestone.common.api.Decimal;

import java.text.DecimalFormat;

public class MoneyFormatter {
    /**
     * Formats amount in {@code long} representation and adds necessary prefix or postfix.
     * @param resources resources
     * @param amount amount to format
     * @param prefix prefix to add, may be null
     * @param postfix postfix to add, may be null
     * @return formatted sequence
     */
    public static CharSequence formatAmount(Context resources, long amount, String prefix, String postfix) {
        String dash = resources.getResources().getString(R.string.dash);
        CharSequence result = dash;

        // Color follows Decimal.compare against 1L: above uses the positive color, below the
        // negative one, and equal the main text color.
        int sign = Decimal.compare(amount, 1L);
        ForegroundColorSpan colorSpan;
        if (sign > 0) {
            colorSpan = new ForegroundColorSpan(resources.getResources().getColor(R.color.tile_positive_text));
        } else if (sign < 0){
            colorSpan = new ForegroundColorSpan(resources.getResources().getColor(R.color.tile_negative_text));
        } else {
            colorSpan = new ForegroundColorSpan(resources.getResources().getColor(R.color.text_main));
        }

        if (!Decimal.isZero(amount) && !Decimal.isInfinite(amount)) {
            StringBuilder formatterBuilder = new StringBuilder();
            formatterBuilder.append("#,##0.");
            // At least two decimal places: an amount with 3 places gives the pattern "#,##0.000",
            // so 1234.5 prints as 1,234.500, while 0 or 1 place gives "#,##0.00". Symbols follow
            // the default locale.
            final int precision = Math.max(2, Decimal.decimalPlaces(amount));
            for (int i = 0; i < precision; i++) {
                formatterBuilder.append(0);
            }
            DecimalFormat formatter = new DecimalFormat(formatterBuilder.toString());

            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(prefix)) {
                SpannableString currencyPrefix = new SpannableString(prefix);
                currencyPrefix.setSpan(colorSpan, 0, currencyPrefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(currencyPrefix);
            }

            SpannableString sum = new SpannableString(formatter.format(Decimal.toDouble(amount)));
            sum.setSpan(colorSpan, 0, sum.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(sum);
            if (!TextUtils.isEmpty(postfix)) {
                SpannableString currencyPrefix = new SpannableString(postfix);
                currencyPrefix.setSpan(colorSpan, 0, currencyPrefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(currencyPrefix);
            }
            result = builder;
        } else {
            // Zero or infinite amounts get prefix, dash and postfix joined only when both are
            // non-empty; otherwise the plain dash is returned, and neither result is colored.
            if (!TextUtils.isEmpty(prefix) && !TextUtils.isEmpty(postfix)) {
                result = prefix + dash + postfix;
            }
        }
        return result;
    }

    /**
     * Formats with no prefix or postfix, then appends a space and the suffix uncolored; a zero
     * amount gives the dash followed by the suffix.
     */
    public static CharSequence formatAmountWithSuffix(Context resources, long amount, String suffix) {
        return new SpannableStringBuilder()
                .append(formatAmount(resources, amount, null, null))
                .append(" ")
                .append(suffix);
    }

    /**
     * The third argument is a length, not an end index: the span covers startIndex to startIndex +
     * endIndex.
     */
    public static void applyColor(Spannable inputText, int startIndex, int endIndex, int color) {
        inputText.setSpan(new ForegroundColorSpan(color), startIndex, startIndex + endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * Colorize the text similar to search typed in the search view
     *
     * @param inputText       full text
     * @param searchQuery     typed text into the search view
     * @param originTextColor color for the matched text
     */
    public static void highlightText(Spannable inputText, String searchQuery, int originTextColor) {
        // Only the first match is colored, and both sides are lowercased in the default locale;
        // e.g. "Apple Inc" with query "inc" matches at 6 and colors 6 to 9.
        int firstIndexOf = inputText.toString().toLowerCase().indexOf(searchQuery.toLowerCase());
        if (firstIndexOf >= 0) {
            applyColor(inputText, firstIndexOf, searchQuery.length(), originTextColor);
        }
    }

    public static class IntRange2 {
        public final int start;
        public final int end;

        public IntRange2(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
