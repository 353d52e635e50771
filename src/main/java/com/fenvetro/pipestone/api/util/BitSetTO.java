/*
 * Holds a bit set as an array of 64-bit words beside a cardinality field that counts the set bits
 * and is never recomputed from the words here. equals, hashCode and toString scan bits upward from
 * 0 and stop once cardinality set bits have been seen, so they depend on that count being accurate
 * and ignore trailing zero words. subtractInto subtracts cardinality and words against a base and
 * applyDiff adds them back; serialization writes cardinality, then the words.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Arrays;

import app.core.TransferObject;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

public class BitSetTO extends BaseTransferObject {

    public static final long[] EMPTY_WORDS = new long[0];

    public int cardinality;

    public long[] words = EMPTY_WORDS;

    static {
        new BitSetTO().validate();
    }

    public boolean isSet(int bitNumber) {
        if (bitNumber < 0) {
            throw new IllegalArgumentException("Expected positive integer, but got " + bitNumber);
        }

        // Bit 70 lies in word 70 >> 6 = 1; a long shift uses only the low six bits of its
        // distance, so 1L << 70 equals 1L << 6, the bit's place in that word. Bits beyond the
        // array read as unset.
        int wordNumber = bitNumber >> 6;
        if (wordNumber >= words.length) {
            return false;
        }

        return (words[wordNumber] & (1L << bitNumber)) != 0;
    }

    private int bitLimit() {
        // The product is computed in long and capped, so a long array cannot overflow int.
        return words == null ? 0 : (int) Math.min((long) words.length << 6, Integer.MAX_VALUE);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }

        BitSetTO that = (BitSetTO) o;
        // Once the counts match, checking only the bits set in this suffices: each is set in that,
        // and given accurate counts that has no others. Words {5} and {5, 0} therefore compare
        // equal.
        if (cardinality != that.cardinality) {
            return false;
        }

        // Compare bit by bit until all set bits of this set have been seen
        int found = 0;
        int bitNumber = 0;
        int limit = bitLimit();
        while (found < cardinality && bitNumber < limit) {
            if (isSet(bitNumber)) {
                if (!that.isSet(bitNumber)) {
                    return false;
                }
                found++;
            }
            bitNumber++;
        }

        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        cardinality = in.readInt();
        words = TradingUtils.readLongArray(in);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode() * 31;
        checkState();

        int bitsHash = 0;
        if (cardinality != 0 && words != null) {
            // Hashes the positions of set bits, so trailing zero words leave it unchanged, as in
            // equals; bits 0 and 2 give (1 * 31 + 0) * 31 + 2 = 963.
            int setBitsHash = 1;
            int found = 0;
            int bitNumber = 0;
            int limit = bitLimit();
            while (found < cardinality && bitNumber < limit) {
                if (isSet(bitNumber)) {
                    setBitsHash = setBitsHash * 31 + bitNumber;
                    found++;
                }
                bitNumber++;
            }
            bitsHash = setBitsHash;
        }

        return (hash + bitsHash) * 31 + cardinality;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        BitSetTO result = new BitSetTO();
        subtractInto(base, result);
        return result;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeInt(cardinality);
        TradingUtils.writeLongArray(out, words);
    }

    @Override
    public void applyDiff(BaseTransferObject diff) {
        BitSetTO that = (BitSetTO) diff;
        // Adds the diff's cardinality back, reversing the subtraction done in subtractInto.
        cardinality += that.cardinality;
        words = TradingUtils.addArrays(that.words, words);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BitSetTO{");
        builder.append("cardinality=");
        builder.append(cardinality);
        builder.append(", content=[");
        int found = 0;
        int bitNumber = 0;
        int limit = bitLimit();
        // Prints each position with its state up to the last set bit: cardinality 1 with bit 2 set
        // gives 0->false, 1->false, 2->true.
        while (found < cardinality && bitNumber < limit) {
            boolean set = isSet(bitNumber);
            if (set) {
                found++;
            }
            builder.append(bitNumber);
            builder.append("->");
            builder.append(set);
            if (found != cardinality) {
                builder.append(", ");
            }
            bitNumber++;
        }
        return builder.append("], ").append(super.toString()).append('}').toString();
    }

    @Override
    public BaseTransferObject clone() {
        BitSetTO cloned = (BitSetTO) super.clone();
        // The clone gets its own words array, so changing either set's words leaves the other
        // unaffected.
        cloned.words = Arrays.copyOf(words, words.length);
        return cloned;
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        BitSetTO result = (BitSetTO) target;
        BitSetTO baseSet = (BitSetTO) base;
        // With no base the result takes this set's values and shares its words array; otherwise it
        // holds the differences, so cardinality 5 against a base of 3 gives 2.
        result.cardinality = baseSet != null ? cardinality - baseSet.cardinality : cardinality;
        result.words = baseSet != null ? TradingUtils.subtractArrays(baseSet.words, words) : words;
    }

}
