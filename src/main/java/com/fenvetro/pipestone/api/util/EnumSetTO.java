/*
 * Implements a mutable Set of enum constants as a bit set indexed by ordinal, with elementType
 * holding a sample constant whose fromOrdinal turns set bits back into constants. add and remove
 * go through updateBit, which grows the word array, keeps the cardinality in step and bumps
 * modCount, so size is read from the cardinality and the inner iterator can detect changes made
 * outside it. Iteration, toArray and toString walk bits upward from ordinal 0, so elements come
 * out in ordinal order. As a transfer object it serializes the bits and the element type, and
 * builds or applies diffs against a base, rejecting element types of different classes.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class EnumSetTO<E extends BaseEnum<E>> extends BaseTransferObject implements Set {
  public BitSetTO bits = new BitSetTO();
  /**
   * Each added element overwrites this field; equals compares only its class, and the set
   * otherwise uses it only as a factory through fromOrdinal.
   */
  public BaseEnum elementType = VoidTO.VALUE;
  public static final Object[] EMPTY;

  static {
    new EnumSetTO<>();
    EMPTY = new Object[0];
  }

  public EnumSetTO() {
  }

  /**
   * A non-empty set needs an element type, because without one its set bits cannot be turned back
   * into constants.
   */
  public final void checkInvariant() {
    if (!isEmpty() && elementType == null) {
      throw new AssertionError("Enum set is broken");
    }
  }

  /**
   * Anything that is not a BaseEnum, null included, is rejected with IllegalArgumentException, so
   * contains on a foreign object throws instead of returning false.
   */
  public final E toEnum(final Object o) {
    if (o instanceof BaseEnum) {
      return (E)o;
    }
    throw new IllegalArgumentException("Illegal object type, expected BaseEnum, but got " + o);
  }

  /**
   * Counts changes to membership; iterators capture it when they are created and fail fast once it
   * moves.
   */
  public transient int modCount;

  /**
   * Returns the previous value of the bit, so callers learn whether the call changed anything;
   * cardinality moves only when the bit actually flips.
   */
  public final boolean updateBit(int index, boolean value) {
    checkMutable();
    modCount++;
    final BitSetTO bits = this.bits;
    bits.checkMutable();
    if (index < 0) {
      throw new IllegalArgumentException("Expected positive integer, but got " + index);
    }
    // Each long word holds 64 bits, so index 70 lands in word 1.
    final int wordIndex = index >> 6;
    bits.checkMutable();
    long[] words = bits.words;
    if (wordIndex >= words.length) {
      // grow the word array by half, but at least up to the needed word
      int required = wordIndex + 1;
      if (words == BitSetTO.EMPTY_WORDS) {
        required = Math.max(required, 1);
      }
      final long[] oldWords = bits.words;
      // The array grows by half its length, but at least up to the needed word: with 2 words and
      // index 200 the needed word is 3, and 1.5 times gives only 3, so 4 words are allocated. With
      // an empty array the required count always wins.
      final int grown = oldWords.length + (oldWords.length >> 1);
      final long[] newWords = new long[grown - required >= 0 ? grown : required];
      System.arraycopy(oldWords, 0, newWords, 0, oldWords.length);
      bits.words = newWords;
    }
    // Java keeps only the low six bits of a long shift distance, so 1L << 70 equals 1L << 6, the
    // bit's position within its word.
    final long mask = 1L << index;
    words = bits.words;
    final boolean old = (words[wordIndex] & mask) != 0L;
    if (value) {
      words[wordIndex] |= mask;
      if (!old) {
        bits.cardinality++;
      }
    } else {
      words[wordIndex] &= ~mask;
      if (old) {
        bits.cardinality--;
      }
    }
    return old;
  }

  @Override
  public boolean add(final Object o) {
    final BaseEnum e = (BaseEnum) o;
    Objects.requireNonNull(e, "Cannot set null value to transfer object field");
    elementType = e;
    // Returns true only when the bit was not already set.
    return !updateBit(e.ordinal, true);
  }

  @Override
  public boolean addAll(final Collection c) {
    boolean result = false;
    checkMutable();
    for (BaseEnum e : (Collection<BaseEnum>) c) {
      Objects.requireNonNull(e, "Cannot set null value to transfer object field");
      elementType = e;
      // The result becomes true if any element was newly added; a null element throws partway
      // through, and the elements added before it stay in the set.
      result |= !updateBit(e.ordinal, true);
    }
    return result;
  }

  @Override
  public void clear() {
    checkMutable();
    final BitSetTO bits = this.bits;
    // Words are zeroed in place, so the array keeps its grown length.
    for (int i = 0; i < bits.words.length; i++) {
      bits.words[i] = 0L;
    }
    bits.cardinality = 0;
    modCount++;
  }

  @Override
  public boolean contains(final Object o) {
    return bits.isSet(toEnum(o).ordinal);
  }

  @Override
  public boolean containsAll(final Collection c) {
    for (Object o : c) {
      if (!contains(o)) return false;
    }
    return true;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    EnumSetTO that = (EnumSetTO) o;
    if (elementType != null && that.elementType != null && elementType.getClass() != that.elementType.getClass()) {
      return false;
    }
    // Element types are compared by class only when both are non-null, so for sets of the same
    // enum class membership alone decides equality.
    return bits != null ? bits.equals(that.bits) : that.bits == null;
  }

  @Override
  public void readFields(TransferInput input) throws IOException {
    super.readFields(input);
    bits = (BitSetTO)input.readObject();
    elementType = (BaseEnum)input.readObject();
  }

  @Override
  public int hashCode() {
    int result = (validated ? 1 : 0);
    result *= 31;
    result += bits != null ? bits.hashCode() : 0;
    result *= 31;
    return result + (elementType != null ? elementType.getClass().hashCode() : 0);
  }

  @Override
  public boolean isEmpty() {
    return bits.cardinality == 0;
  }

  @Override
  public Iterator<E> iterator() {
    return new EnumSetIterator();
  }

  public class EnumSetIterator implements Iterator<E> {
    public int returned;
    public int expectedModCount = modCount;
    public int lastIndex = -1;

    public EnumSetIterator() {
    }

    @Override
    public boolean hasNext() {
      if (modCount != expectedModCount) throw new ConcurrentModificationException();
      // Progress is counted by elements returned rather than by bit position, so the walk ends
      // after size() set bits have been visited.
      return returned < size();
    }

    @Override
    public E next() {
      if (!hasNext()) throw new NoSuchElementException("Iterator reached the end of set");
      // Scans upward from the last returned ordinal to the next set bit; hasNext has already
      // confirmed that one remains.
      do {
        ++lastIndex;
      } while (!bits.isSet(lastIndex));
      ++returned;
      checkInvariant();
      return (E) elementType.fromOrdinal(lastIndex);
    }

    @Override
    public void remove() {
      checkMutable();
      if (modCount != expectedModCount) throw new ConcurrentModificationException();
      // Throws when nothing has been returned yet, or when the last bit is already clear, as after
      // a second remove in a row.
      if (returned == 0 || !updateBit(lastIndex, false)) throw new IllegalStateException();
      // size() has dropped by one, so the returned count drops too and hasNext keeps the right
      // bound.
      --returned;
      // updateBit bumped modCount itself, so the iterator resyncs in order to keep working.
      expectedModCount = modCount;
    }
  }

  @Override
  public TransferObject copy(TransferObject base) {
    checkState();
    final EnumSetTO diff = new EnumSetTO();
    subtractInto(base, diff);
    return diff;
  }

  @Override
  public boolean validate() {
    if (!super.validate()) return false;
    if (bits instanceof TransferObject) {
      @SuppressWarnings("ConstantConditions")
      TransferObject to = (TransferObject)bits;
      to.validate();
    }
    if (elementType instanceof TransferObject) {
      @SuppressWarnings("ConstantConditions")
      TransferObject to = (TransferObject)elementType;
      to.validate();
    }
    return true;
  }

  @Override
  public void writeFields(final MessageWriter output) throws IOException {
    super.writeFields(output);
    output.writeMessage(bits);
    output.writeMessage(elementType);
  }

  @Override
  public void applyDiff(BaseTransferObject base) {
    EnumSetTO that = (EnumSetTO) base;
    // Element types of different enum classes cannot be merged; VoidTO.VALUE on either side means
    // no type yet and skips the check.
    if (elementType != VoidTO.VALUE && that.elementType != VoidTO.VALUE && elementType.getClass() != that.elementType.getClass()) {
      throw new IllegalStateException("Classes of enums do not match, this: " + elementType.getClass() + ", base: " + that.elementType.getClass());
    }
    // An untyped set adopts the base's element type so that its bits can be decoded.
    if (elementType == VoidTO.VALUE && that.elementType != VoidTO.VALUE) {
      elementType = that.elementType;
    }
    bits = (BitSetTO)TradingUtils.mergeChanged(that.bits, bits);
    checkInvariant();
  }

  @Override
  public boolean remove(final Object o) {
    Objects.requireNonNull(o, "Cannot set null value to transfer object field");
    // Returns true only if the element was present.
    return updateBit(toEnum(o).ordinal, false);
  }

  @Override
  public boolean removeAll(final Collection c) {
    boolean result = false;
    checkMutable();
    for (Object o : c) {
      result |= remove(o);
    }
    return result;
  }

  @SuppressWarnings({"SuspiciousMethodCalls", "CollectionDeclaredAsConcreteClass"})
  @Override
  public boolean retainAll(final Collection c) {
    checkMutable();
    boolean result = false;
    Iterator<E> it = iterator();
    while (it.hasNext()) {
      // Removal goes through the iterator so that its modCount check stays in step.
      if (!c.contains(it.next())) {
        it.remove();
        result = true;
      }
    }
    return result;
  }

  @Override
  public int size() {
    return bits.cardinality;
  }

  @SuppressWarnings("UnnecessaryUnboxing")
  @Override
  public Object[] toArray() {
    if (isEmpty()) {
      // Every empty set returns the same shared empty array.
      return EMPTY;
    }
    return toArray(new BaseEnum[size()]);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("EnumSetTO{");
    if (bits != null && elementType != null) {
      int count = 0;
      int c = bits.cardinality;
      // The loop runs until cardinality set bits have been printed, so it stops at the highest set
      // ordinal.
      for (int i = 0; count < c; ++i) {
        if (bits.isSet(i)) {
          builder.append(elementType.fromOrdinal(i));
          if (++count < c) {
            builder.append(", ");
          }
        }
      }
    }
    builder.append("} ").append(super.toString());
    return builder.toString();
  }

  @Override
  public BaseTransferObject clone() {
    final EnumSetTO clone = (EnumSetTO)super.clone();
    // The clone gets the BitSetTO returned by bits.clone() instead of sharing this set's
    // reference.
    clone.bits = (BitSetTO)bits.clone();
    return clone;
  }

  @Override
  public void subtractInto(TransferObject base, final TransferObject diff) {
    super.subtractInto(base, diff);
    final EnumSetTO base1 = (EnumSetTO)base;
    final EnumSetTO diff1 = (EnumSetTO)diff;
    if (elementType != VoidTO.VALUE && base != null && base1.elementType != VoidTO.VALUE
        && elementType.getClass() != base1.elementType.getClass()) {
      throw new IllegalStateException("Classes of enums do not match, this: " + elementType.getClass() + ", base: " + base1.elementType.getClass());
    }
    // The diff always carries the full element type, taken against null rather than against the
    // base's type.
    diff1.elementType = (BaseEnum)TradingUtils.getChangeBetween(null, elementType);
    diff1.bits = (BitSetTO)TradingUtils.getChangeBetween(base == null ? null : base1.bits, bits);
  }

  @Override
  public Object[] toArray(final Object[] a) {
    checkInvariant();
    int size = size();
    // The caller's array is reused when it is big enough; otherwise a new BaseEnum array of
    // exactly size elements is made.
    Object[] result = a.length < size ? new BaseEnum[size] : a;
    for (int i = 0, j = 0; j < size; ++i) {
      if (bits.isSet(i)) {
        result[j++] = elementType.fromOrdinal(i);
      }
    }
    // Every slot after the elements is set to null, so a reused array keeps no stale entries.
    for (int index = size; index < result.length; ++index) {
      result[index] = null;
    }
    return result;
  }

}
