/*
 * Read-only view of a symbol's price, validity, name and open and close times.
 */
package app.core;

public interface ValueSnapshot {
    double getPrice();
    boolean isValid();
    String getSymbolName();
    long getOpenTime();
    long getCloseTime();
}
