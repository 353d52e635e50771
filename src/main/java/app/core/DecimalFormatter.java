/*
 * Works with fixed-point values through the Decimal helper. splitDigits cuts a value's formatted
 * text into three strings (head, middle and tail) around a digit position set by size.
 * DecimalRounder converts a scaled value through double to move it from one decimal scale to
 * another.
 */
package app.core;

import com.fenvetro.pipestone.common.api.Decimal;

public class DecimalFormatter {

    public static class DecimalRounder {

        public static long roundScaled(long scaledValue, int currentScale, int requiredScale) {
            return Decimal.fromDoubleScaled((Decimal.toDouble(scaledValue) * Math.pow(10.0, currentScale)), (requiredScale - currentScale), (requiredScale - currentScale));
        }

    }

    public static String[] splitDigits(long scaledValue, int size) {
        String decimalStr = Decimal.format(scaledValue);
        int scale = Decimal.decimalPlaces(scaledValue);
        // Zero and infinite values are never split: the whole text goes in the first slot and the
        // other two are empty.
        if (Decimal.isZero(scaledValue) || Decimal.isInfinite(scaledValue))
            return new String[] { decimalStr, "", "" };
        int decimalSeparatorPos = decimalStr.length() - 1;
        // When size is larger than the value's decimal places, there is no split at size. If the
        // gap is exactly one, the last character moves alone into the middle slot; otherwise the
        // whole text stays in the first slot.
        if (size > scale) {
            if ((size - scale) == 1 && decimalStr.length() > 0)
                return new String[] { decimalStr.substring(0, decimalSeparatorPos), decimalStr.substring(decimalSeparatorPos), "" };
            else
                return new String[] { decimalStr, "", "" };
        }
        boolean hasSeparator = decimalStr.indexOf('.') >= 0;
        if (hasSeparator)
            decimalSeparatorPos = decimalStr.indexOf('.');
        boolean hasTail = scale > size;
        String[] splitted = { "", "", ""};
        boolean starting = hasSeparator && size < 2;
        int separatorConstraint = starting ? 2 : 1;
        // Example: "1.2345" with four places and size 2 gives head "1.", middle "23" and tail
        // "45". With size 1 the point-and-small-size branch applies and gives "", "1.2" and "345".
        splitted[0] = decimalStr.substring(0, Math.max(decimalSeparatorPos + size - separatorConstraint, 0));
        splitted[1] = decimalStr.substring(Math.max(decimalSeparatorPos + size - separatorConstraint, 0), decimalSeparatorPos + size - separatorConstraint + ((!starting || size <= 0) ? 2 : 3));
        splitted[2] = hasTail ? decimalStr.substring(decimalSeparatorPos + size - separatorConstraint + ((!starting || size <= 0) ? 2 : 3)) : "";
        return splitted;
    }
}
