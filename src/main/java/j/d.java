/*
 * Static helpers with no shared state: walking a concurrent map while skipping entries removed
 * mid-walk, default range, int-get and query behaviour for temporal accessors, and floor modulo,
 * floor division and overflow-checked addition and multiplication.
 */
package j$.lang;

import java.time.DateTimeException;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQueries;
import java.time.temporal.TemporalQuery;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.time.temporal.ValueRange;
import java.util.function.BiConsumer;

import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

public abstract class d {
    public static void a(ConcurrentMap concurrentMap, BiConsumer biConsumer) {
        Objects.requireNonNull(biConsumer);
        for (Map.Entry entry : (Set<Map.Entry>) concurrentMap.entrySet()) {
            Object key;
            Object value;
            try {
                key = entry.getKey();
                value = entry.getValue();
            } catch (IllegalStateException unused) {
                // entry was removed concurrently
                continue;
            }
            // The consumer runs outside the try, so an IllegalStateException it throws propagates
            // instead of being taken for a removed entry.
            biConsumer.accept(key, value);
        }
    }

    /**
     * Other fields compute their range from the accessor; a supported ChronoField gives its full
     * range; a null field fails in requireNonNull.
     */
    public static ValueRange d(TemporalAccessor lVar, TemporalField nVar) {
        if (!(nVar instanceof ChronoField)) {
            Objects.requireNonNull(nVar, "field");
            return nVar.rangeRefinedBy(lVar);
        } else if (lVar.isSupported(nVar)) {
            return nVar.range();
        } else {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + nVar);
        }
    }

    public static int b(TemporalAccessor lVar, TemporalField nVar) {

        // Rejects ranges wider than int, then values outside the range, so the int cast cannot
        // truncate.
        ValueRange temporal = lVar.range(nVar);
        if (!temporal.isIntValue()) {
            throw new UnsupportedTemporalTypeException("Invalid field " + nVar + " for get() method, use getLong() instead");
        }
        long value = lVar.getLong(nVar);
        if (!temporal.isValidValue(value)) {
            throw new DateTimeException("Invalid value for " + nVar + " (valid values " + temporal + "): " + value);
        } else {
            return (int) value;
        }
    }

    public static Object c(TemporalAccessor lVar, TemporalQuery wVar) {
        // Zone, chronology and precision queries yield null; other queries run against the
        // accessor.
        if (wVar == TemporalQueries.zoneId() || wVar == TemporalQueries.chronology() || wVar == TemporalQueries.precision()) {
            return null;
        }
        return wVar.queryFrom(lVar);
    }

    /**
     * Floor modulo: a nonzero remainder with operands of differing sign gets the divisor added, so
     * e(-7, 3) is -1 + 3 = 2.
     */
    public static int e(int i, int i2) {
        int i3 = i % i2;
        if (i3 == 0) {
            return 0;
        }
        return ((i ^ i2) >> 31 | 1) <= 0 ? i3 + i2 : i3;
    }

    public static long f(long j, long j2) {
        long j3 = j + j2;
        // Overflow needs same-sign operands and a result of the other sign, so Long.MAX_VALUE + 1
        // throws.
        if (((j2 ^ j) < 0 ? 1 : 0) != 0 | ((j ^ j3) >= 0)) {
            return j3;
        }
        throw new ArithmeticException();
    }

    public static long g(long j, long j2) {
        long j3 = j % j2;
        if (j3 == 0) {
            return 0;
        }
        return ((j ^ j2) >> 63 | 1) <= 0 ? j3 + j2 : j3;
    }

    public static long h(long j, long j2) {
        long j3 = j / j2;
        // Floor division: an inexact quotient with operands of differing sign drops by one, so
        // h(-7, 2) is -4.
        if (j - (j2 * j3) == 0) {
            return j3;
        }
        return ((j ^ j2) >> 63 | 1) < 0 ? j3 - 1 : j3;
    }

    public static long i(long j, long j2) {
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(j);
        int numberOfLeadingZeros2 = Long.numberOfLeadingZeros(~j) + numberOfLeadingZeros;
        int numberOfLeadingZeros3 = Long.numberOfLeadingZeros(j2) + numberOfLeadingZeros2;
        int numberOfLeadingZeros4 = numberOfLeadingZeros3 + Long.numberOfLeadingZeros(~j2);
        // The leading-zero sum is above 65 only when the product fits, as 3 * 4 sums 123; at 64 or
        // 65 a division confirms it, and below 64 it throws.
        if (numberOfLeadingZeros4 > 65) {
            return j * j2;
        }
        // A j2 of Long.MIN_VALUE with negative j goes straight to the throw; the zero check guards
        // the division.
        if (numberOfLeadingZeros4 >= 64 && ((j2 == Long.MIN_VALUE ? 0 : 1) | (j >= 0 ? 1 : 0)) != 0) {
            long j3 = j * j2;
            if (j == 0) {
                return j3;
            }
            if (j3 / j == j2) {
                return j3;
            }
        }
        throw new ArithmeticException();
    }
}
