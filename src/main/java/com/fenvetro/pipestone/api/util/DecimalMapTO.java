/*
 * Stores one long per enum ordinal, printed through Decimal.format, together with a count and a
 * key type, as a transfer object that can be serialized and exchanged as diffs. getValue reads a
 * slot by the key's ordinal and treats slots past the end of the array as zero. subtractInto
 * builds a diff whose count is this count minus the base's count, and applyDiff adds the base's
 * count back. equals and hashCode both stop after count non-zero slots, so they agree on which
 * slots matter.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Arrays;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class DecimalMapTO<K extends BaseEnum> extends BaseTransferObject {
  public static final long[] EMPTY;
  /**
   * Nothing in this class updates count when slots change; equals and hashCode read it as the
   * number of non-zero slots to compare, and diffs subtract and add it.
   */
  public int count;
  public long[] values = EMPTY;
  public BaseEnum keyType = VoidTO.VALUE;

  static {
    new DecimalMapTO<>().validate();
    EMPTY = new long[0];
  }

  public DecimalMapTO() {
  }

  public DecimalMapTO(int size) {
    if (size < 0) {
      throw new IllegalArgumentException("Expected positive integer, but got " + size);
    }
    // One slot more than size is allocated, so size 3 gives four slots and ordinals 0 to 3 are
    // readable; size 0 keeps the shared empty array.
    if (size > 0) {
      values = new long[size + 1];
    }
  }

  public long getValue(final K key) {
    checkState();
    // Ordinals past the end read as zero, so a map built with the no-argument constructor returns
    // 0 for every key.
    final int idx = key.ordinal;
    return idx >= values.length ? 0L : values[idx];
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    DecimalMapTO that = (DecimalMapTO) o;
    if (count != that.count) return false;
    if (keyType != null && that.keyType != null && keyType.getClass() != that.keyType.getClass()) {
      return false;
    }
    // The walk ends once count non-zero slots have been seen, so later slots are ignored: with
    // count 2, [5, 0, 7, 9] equals [5, 0, 7, 1] because the loop stops after 7.
    for (int i = 0, n = 0; i < values.length && n < count; i++) {
      final long a = values[i];
      final long b = that.values[i];
      if (a != b) return false;
      if (a != 0L) ++n;
    }
    return true;
  }

  @Override
  public void readFields(final TransferInput input) throws IOException {
    super.readFields(input);
    // Fields are read in the order writeFields writes them: key type, then count, then values.
    keyType = (BaseEnum)input.readObject();
    count = input.readInt();
    values = TradingUtils.readLongArray(input);
  }

  @Override
  public int hashCode() {
    int result = (validated ? 1 : 0);
    result *= 31;
    int valuesHash = 1;
    if (values != null) {
      int n = 0;
      // Uses the same stopping rule as equals, so two maps that compare equal also hash alike.
      for (int i = 0; i < values.length && n < count; i++) {
        final long a = values[i];
        if (a != 0L) ++n;
        valuesHash *= 31;
        valuesHash += (int)(a ^ (a >>> 32));
      }
    }
    result += valuesHash;
    result *= 31;
    result += count;
    result *= 31;
    return result + (keyType != null ? keyType.getClass().hashCode() : 0);
  }

  @Override
  public TransferObject copy(TransferObject base) {
    checkState();
    final DecimalMapTO diff = new DecimalMapTO();
    subtractInto(base, diff);
    return diff;
  }

  @Override
  public boolean validate() {
    if (!super.validate()) return false;
    if (keyType instanceof TransferObject) {
      @SuppressWarnings("ConstantConditions")
      TransferObject to = (TransferObject)keyType;
      to.validate();
    }
    return true;
  }

  @Override
  public void writeFields(final MessageWriter output) throws IOException {
    super.writeFields(output);
    output.writeMessage(keyType);
    output.writeInt(count);
    TradingUtils.writeLongArray(output, values);
  }

  @Override
  public void applyDiff(BaseTransferObject base) {
    DecimalMapTO that = (DecimalMapTO) base;
    keyType = (BaseEnum)TradingUtils.mergeChanged(that.keyType, keyType);
    // Undoes the subtraction in subtractInto: a diff holding count 5 - 3 = 2, taken against a base
    // with count 3, gets 2 + 3 = 5 back here.
    count += that.count;
    values = TradingUtils.addArrays(that.values, values);
  }

  @Override
  public String toString() {
    String valuesText;
    if (values == null) {
      valuesText = "null";
    } else {
      StringBuilder builder = new StringBuilder("[");
      for (int i = 0; i < values.length; i++) {
        builder.append(Decimal.format(values[i]));
        if (i < values.length - 1) {
          builder.append(", ");
        }
      }
      valuesText = builder.append(']').toString();
    }
    return "DecimalMapTO{" + "values=" + valuesText + ", size=" + count
      + "} " + super.toString();
  }

  @Override
  public BaseTransferObject clone() {
    final DecimalMapTO clone = (DecimalMapTO)super.clone();
    // The values array is duplicated, so writes to the clone's slots do not reach this object.
    clone.values = Arrays.copyOf(values, values.length);
    return clone;
  }

  @Override
  public void subtractInto(TransferObject base, final TransferObject diff) {
    super.subtractInto(base, diff);
    final DecimalMapTO diff1 = (DecimalMapTO)diff;
    final DecimalMapTO base1 = (DecimalMapTO)base;
    diff1.keyType = base1 != null ? (BaseEnum)TradingUtils.getChangeBetween(base1.keyType, keyType) : keyType;
    diff1.count = base1 != null ? count - base1.count : count;
    // With no base, the diff holds this object's own array rather than a copy, so later writes
    // through either object are seen by both.
    diff1.values = base1 != null ? TradingUtils.subtractArrays(base1.values, values) : values;
  }

}
