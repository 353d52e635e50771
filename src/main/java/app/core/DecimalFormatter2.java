/*
 * Appends Decimal.format of the given long to the builder, followed by the suffix string
 * unchanged.
 */
package app.core;

import com.fenvetro.pipestone.common.api.Decimal;

public final class DecimalFormatter2 {
    public static void appendDecimal(long data, StringBuilder dst, String appendDecimal) {
        dst.append(Decimal.format(data));
        dst.append(appendDecimal);
    }
}
