/*
 * Numeric script value wrapping a Double, with null stored as NaN. It is truthy unless NaN or
 * zero, and -0.0 also counts as zero after unboxing. Text output uses plain notation for decimal
 * exponents from -6 through 20 and e+ or e- notation outside that range. toString is the only
 * method it can invoke. Equality and hashing follow Double, so NaN equals NaN while 0.0 and -0.0
 * differ.
 */
package app.core;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

public final class NumberValue implements EvalValue {
    public final Double value;

    public NumberValue(Double value) {
        if (value == null) {
            this.value = Double.NaN;
        } else {
            this.value = value;
        }
    }

    @Override
    public final EvalValue toPrimitive() {
        return new NumberValue(value);
    }

    @Override
    public final Boolean toBoolean() {
        return !Double.isNaN(this.value.doubleValue()) && this.value != 0.0d;
    }

    @Override
    public final Double toNumber() {
        return value;
    }

    @Override
    public final EvalValue invoke(String method, ScriptContext context, List args) {
        if ("toString".equals(method)) {
            return new ScriptString(this.toText());
        }
        // For 5.0 and method "foo" the message reads "5.foo is not a function.".
        throw new IllegalArgumentException(
                String.format("%s.%s is not a function.", this.toText(), method));
    }

    @Override
    public final String toString() {
        return this.toText();
    }

    @Override
    public final String toText() {
        if (Double.isNaN(this.value.doubleValue())) {
            return "NaN";
        } else if (Double.isInfinite(this.value.doubleValue())) {
            return this.value > 0 ? "Infinity" : "-Infinity";
        } else {
            // Stripping trailing zeros makes precision count only the significant digits, for
            // example 1234.5 has precision 5.
            BigDecimal bigDecimal = BigDecimal.valueOf(this.value.doubleValue()).stripTrailingZeros();

            NumberFormat numberFormatter = new DecimalFormat("0E0");
            numberFormatter.setRoundingMode(RoundingMode.HALF_UP);

            int fractionDigits = 0;
            if (bigDecimal.scale() > 0) {
                // One digit sits before the decimal point, so precision minus one fraction digits
                // keep every significant digit: 1234.5 formats as "1.2345E3".
                fractionDigits = bigDecimal.precision() - 1;
            } else {
                fractionDigits = bigDecimal.precision() - 1;
            }
            numberFormatter.setMinimumFractionDigits(fractionDigits);

            String result = numberFormatter.format(bigDecimal);

            int indexOfExp = result.indexOf("E");

            if (indexOfExp > 0) {
                int exp = Integer.parseInt(result.substring(indexOfExp + 1));
                // Exponent 3 gives the plain "1234.5", and -6 gives "0.000001". An exponent of 21
                // turns 1e21 into "1e+21", and -7 turns 1e-7 into "1e-7".
                if ((0 > exp && exp > -7) || (0 <= exp && exp < 21)) {
                    result = bigDecimal.toPlainString();
                } else {
                    result = result.replace("E-", "e-").replace("E", "e+");
                }
            }
            return result;
        }
    }

    @Override
    public final Iterator iterate() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NumberValue)) {
            return false;
        }
        final NumberValue other = (NumberValue) obj;
        return this.value.equals(other.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
