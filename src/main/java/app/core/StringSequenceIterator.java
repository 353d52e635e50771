/*
 * Iterator over a ScriptString's value that yields ScriptString items: mode 0 gives each position
 * as a decimal string, and any other mode gives each char. For the value "ab", mode 0 yields "0"
 * then "1", and mode 1 yields "a" then "b".
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringSequenceIterator implements Iterator {

    public final int mode;
    public int index;
    public final ScriptString source;

    public StringSequenceIterator(ScriptString source, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.source = source;
            this.index = 0;
        } else {
            this.source = source;
            this.index = 0;
        }
    }

    @Override
    public final boolean hasNext() {
        boolean isRemaining = true;
        int mode = this.mode;
        switch (mode) {
            case 0:
                // Both modes end when index reaches the length of the source's value, which is
                // checked again on every call.
                return index >= source.value.length() ? false : isRemaining;
            default:
                return index >= source.value.length() ? false : isRemaining;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0:
                int currentIndex = this.index;
                if (currentIndex >= this.source.value.length()) {
                    throw new NoSuchElementException();
                }
                // The index advances only after the bounds check, so a failed next leaves the
                // iterator where it was.
                this.index = currentIndex + 1;
                String indexString = String.valueOf(currentIndex);
                return new ScriptString(indexString);
            default:
                int currentIndex2 = this.index;
                ScriptString source = this.source;
                if (currentIndex2 >= source.value.length()) {
                    throw new NoSuchElementException();
                }
                String value = source.value;
                this.index = currentIndex2 + 1;
                // charAt works on UTF-16 units, so a character outside the basic plane comes out
                // as two separate halves.
                char charAt = value.charAt(currentIndex2);
                String charString = String.valueOf(charAt);
                return new ScriptString(charString);
        }
    }
}
