/*
 * Sink interface: implementers accept a String through writeString and a long through writeLong.
 */
package app.core;

public interface ValueWriter2 {
    void writeString(String name);

    void writeLong(long index);

}
