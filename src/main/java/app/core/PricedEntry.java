/*
 * Lets callers read cost figures from any priced entry without knowing its order type.
 */
package app.core;

/**
 * An order entry with a price, and so with margin, commission and prospective cost.
 */
public interface PricedEntry {
    String getMarginText();

    long getCommissionValue();

    long getProspectiveCostValue();
}
