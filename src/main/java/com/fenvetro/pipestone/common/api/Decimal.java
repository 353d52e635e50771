/*
 * Packs a decimal into one long: the bits above the low five hold a signed mantissa, and the low
 * five index POWERS_OF_TEN. The value is the mantissa times that power, and the index minus 9
 * gives the decimal places. Index 0 is special: 0 means N/A (from NaN), and 0x20 and -0x20 are
 * plus and minus infinity.
 */
package com.fenvetro.pipestone.common.api;

public class Decimal {

    public static final double[] POWERS_OF_TEN = {
        Double.POSITIVE_INFINITY, 1e8, 1e7, 1e6, 1e5, 1e4, 1e3, 1e2, 1e+1,
        1e0, 1e-1, 1e-2, 1e-3, 1e-4, 1e-5, 1e-6, 1e-7, 1e-8
    };

    public static final double[] SCALED_POWERS = new double[POWERS_OF_TEN.length];

    static {
        for (int i = 0; i < SCALED_POWERS.length; i++) {
            // 2^58
            SCALED_POWERS[i] = POWERS_OF_TEN[i] * 2.8823037615171174E17;
        }
    }

    public static long fromDouble(double d) {
        if (Double.isNaN(d))
            return 0;
        int mag = POWERS_OF_TEN.length - 1;
        double abs = d >= 0 ? d : -d;
        // Coarsens the exponent from eight decimal places until the value fits under its
        // SCALED_POWERS limit; only index 0, whose limit is infinity, remains when nothing fits,
        // giving infinity.
        if (abs > SCALED_POWERS[mag]) {
            do {
                mag--;
            } while (abs > SCALED_POWERS[mag]);
            if (mag == 0)
                return d > 0 ? 0x20 : -0x20;
        }
        long value = (long) Math.floor(d / POWERS_OF_TEN[mag] + 0.5);
        // Anything rounding to zero, such as 1e-10, is stored as 1, which is mantissa 0 at index
        // 1.
        if (value == 0)
            return 1;
        // Trailing zeros move into the exponent: 1.5 gives 150000000 at index 17 and ends as 15 at
        // index 10.
        while (mag > 1 && value % 10 == 0) {
            mag--;
            value /= 10;
        }
        return (value << 5) | mag;
    }

    public static long fromDoubleScaled(double d, int minMag, int maxMag) {
        if (Double.isNaN(d))
            return 0;
        // Limits are decimal places plus 9, so maxMag 2 starts at index 11 and minMag 1 keeps at
        // least index 10.
        int mag = Math.min(POWERS_OF_TEN.length - 1, Math.max(0, maxMag + 9));
        double abs = d >= 0 ? d : -d;
        if (abs > SCALED_POWERS[mag]) {
            do {
                mag--;
            } while (abs > SCALED_POWERS[mag]);
            if (mag == 0)
                return d > 0 ? 0x20 : -0x20;
        }
        long value = (long) Math.floor(d / POWERS_OF_TEN[mag] + 0.5);
        int minMagScaled = Math.max(1, minMag + 9);
        while (mag > minMagScaled && value % 10 == 0) {
            mag--;
            value /= 10;
        }
        return (value << 5) | mag;
    }

    public static long parse(String s) {
        return fromDouble(Double.parseDouble(s));
    }

    public static int compare(long a, long b) {
        if (a == b)
            return 0;
        // N/A sorts after all other values; values closer than half of 1e-8 compare equal.
        if (a == 0)
            return 1;
        if (b == 0)
            return -1;
        double d = toDouble(a) - toDouble(b);
        double mag = POWERS_OF_TEN[POWERS_OF_TEN.length - 1];
        d = d / mag;
        if (d > 0.5)
            return 1;
        if (d < -0.5)
            return -1;
        return 0;
    }

    public static boolean isZero(long d) {
        return d == 0;
    }

    public static boolean isInfinite(long d) {
        return d == 0x20 || d == -0x20;
    }

    // negates the mantissa and keeps the exponent bits
    public static long abs(long d) {
        // Flipping the mantissa bits and adding 32 adds one to the mantissa, so (-15<<5)|10
        // becomes (15<<5)|10.
        return d < 0 ? (d ^ 0xffffffffffffffe0L) + 32L : d;
    }

    public static int decimalPlaces(long d) {
        return (int) (d & 0x1F) - 9;
    }

    public static double toDouble(long d) {
        int mag = (int) (d & 0x1F);
        if (mag >= POWERS_OF_TEN.length)
            throw new IllegalArgumentException("Invalid decimal value: " + d);
        return (d >> 5) * POWERS_OF_TEN[mag];
    }

    public static String format(long d) {
        int mag = (int) (d & 0x1F);
        if (mag == 0)
            return d == 0 ? "N/A" : d > 0 ? "Inf" : "-Inf";
        if (mag >= POWERS_OF_TEN.length)
            return "Inv";
        long value = d >> 5;
        if (mag <= 9)
            return Long.toString(value * (long) POWERS_OF_TEN[mag]);
        StringBuilder sb = new StringBuilder(15);
        if (value < 0) {
            sb.append('-');
            value = -value;
        }
        double mag2 = POWERS_OF_TEN[mag];
        // Splits into integer part and fractional digits: mantissa 105 at index 11 gives 1 and 5,
        // padded to 1.05; the 4e-8 nudge lets a product just under a whole number still floor to
        // it.
        long rounding = (long) Math.floor(value * mag2 + 4e-08);
        value -= (long) Math.floor(rounding / mag2 + 0.5);
        sb.append(Long.toString(rounding));
        sb.append('.');
        String frac = Long.toString(value);
        for (int i = mag - 9 - frac.length(); --i >= 0; ) {
            sb.append('0');
        }
        sb.append(frac);
        return sb.toString();
    }
}
