/*
 * Holds one order input as a long Decimal value together with its typed text and a validity flag.
 * Values reach it either from the server through setValue or from typing through applyText. Either
 * path marks directly linked fields invalid when the value actually changes. refresh rewrites the
 * text from the value, and reset empties everything. The label and display text are delegated to
 * the two FieldFormatter instances.
 */
package app.core;

import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * One input of an order entry (quantity, price, offset, cost...). It keeps the decimal value and the
 * text typed for it; linked fields depend on it and turn stale whenever its value changes, until
 * the next validation result refreshes them.
 */
public class FieldEntry {
    /**
     * Display mode 0 shows an editable value, 1 a read-only one (see
     * {@link OrderEntryField#getDisplayMode()}).
     */
    public static final int MODE_EDITABLE = 0;
    /**
     * The only error text recorded, when text matches the pattern but does not parse.
     */
    public static final String INVALID_NUMBER = "Not a number";

    public final String name;
    public final ScaleRule buyRule;
    public final ScaleRule sellRule;
    /**
     * The constructor and setPrecision always set decimals to this same number.
     */
    public int precision;
    public final FieldFormatter source;
    public final FieldFormatter formatter;
    public final DecimalContext decimalContext;
    /**
     * The value as a {@link Decimal}; 0 (N/A) while the field holds none.
     */
    public long value;
    /**
     * Within this class only reset writes it, putting it back to NaN.
     */
    public double cachedValue = Double.NaN;
    /**
     * The value as a double, NaN while the field holds none.
     */
    public double displayValue = Double.NaN;
    /**
     * Fractional digits the typed text may have.
     */
    public int decimals;
    /**
     * When false, applyText rejects every text.
     */
    public boolean editable = true;
    /**
     * Depends on the path: setValue requires a number that is neither zero nor infinite, while
     * applyText requires only non-empty text that parses.
     */
    public boolean valid;
    public String text = "";
    public int displayMode = MODE_EDITABLE;
    public final List<Link> links = new ArrayList<>();
    /**
     * What is wrong with the typed text, for the field's validation notice; empty while the text
     * gives a value.
     */
    public final List<String> errors = new ArrayList<>();

    public FieldEntry(String name, ScaleRule buyRule, ScaleRule sellRule, int precision,
                      FieldFormatter source, FieldFormatter formatter, DecimalContext decimalContext) {
        this.name = name;
        this.buyRule = buyRule;
        this.sellRule = sellRule;
        this.precision = precision;
        this.decimals = precision;
        this.source = source;
        this.formatter = formatter;
        this.decimalContext = decimalContext;
    }

    /**
     * Makes field depend on this one, computed under buyRule or sellRule by the order's side.
     */
    public void link(FieldEntry field, ScaleRule buyRule, ScaleRule sellRule) {
        // Each rule's computed list gets the field at most once; passing the same rule for both
        // sides adds it once thanks to the contains check. Rules that are not ScaleRuleImpl are
        // kept only on the Link. Calling link twice adds two Links.
        links.add(new Link(field, buyRule, sellRule));
        for (ScaleRule rule : new ScaleRule[]{buyRule, sellRule})
            if (rule instanceof ScaleRuleImpl && !((ScaleRuleImpl) rule).computed.contains(field))
                ((ScaleRuleImpl) rule).computed.add(field);
    }

    public void setPrecision(int precision) {
        this.precision = precision;
        this.decimals = precision;
    }

    /**
     * Takes a value from the server; the text follows it.
     */
    public void setValue(long value) {
        boolean changed = this.value != value;
        this.value = value;
        // For example, setValue(0) gives valid false and empty text.
        this.valid = !Decimal.isZero(value) && !Decimal.isInfinite(value);
        this.text = valid ? Decimal.format(value) : "";
        // Links are invalidated only on a real change, so repeating the same value keeps dependent
        // fields valid; errors and displayValue are left untouched.
        if (changed) {
            invalidateLinks();
        }
    }

    /**
     * Takes typed text when it matches pattern and parses; returns whether it was taken. Text that
     * does not match leaves the value as it was.
     */
    public boolean applyText(int mode, String text, String pattern) {
        // The display mode is updated even when the text is then rejected.
        displayMode = mode;
        // Pattern.matches must match the whole text; a mismatch returns false and leaves value,
        // text and errors unchanged.
        if (!editable || text == null || !Pattern.matches(pattern, text)) {
            return false;
        }
        this.text = text;
        long parsed;
        try {
            // Empty text maps to 0 without parsing, which clears the value.
            parsed = text.isEmpty() ? 0 : Decimal.parse(text);
        } catch (NumberFormatException e) {
            // The new text stays while the value is left as before, so hasError is then true.
            valid = false;
            errors.clear();
            errors.add(INVALID_NUMBER);
            return false;
        }
        errors.clear();
        boolean changed = value != parsed;
        value = parsed;
        // Validity depends only on the text being non-empty, not on the parsed number.
        valid = !text.isEmpty();
        displayValue = valid ? Decimal.toDouble(parsed) : Double.NaN;
        if (changed) {
            invalidateLinks();
        }
        return true;
    }

    /**
     * Shows the current value again in the given display mode.
     */
    public void refresh(int mode) {
        // Invalid fields keep their typed text, so a wrong entry stays visible; valid ones get
        // text reformatted from the value.
        applyDisplayMode(mode);
        if (valid) {
            text = Decimal.format(value);
            displayValue = Decimal.toDouble(value);
        }
    }

    public void applyDisplayMode(int mode) {
        displayMode = mode;
    }

    /**
     * Clears the value and the text.
     */
    public void reset() {
        // Unlike setValue and applyText, reset does not invalidate links even though the value
        // changes.
        errors.clear();
        value = 0;
        valid = false;
        text = "";
        cachedValue = Double.NaN;
        displayValue = Double.NaN;
    }

    public boolean isEmpty() {
        return text.isEmpty();
    }

    /**
     * Text was typed but gave no value.
     */
    public boolean hasError() {
        return !text.isEmpty() && !valid;
    }

    /**
     * A field is held back while its typed text gives no value; an empty one (a market order's
     * price) is left to the server.
     */
    public boolean isHidden() {
        return hasError();
    }

    public String getLabel() {
        return source.format(this, text);
    }

    public String getDisplayText() {
        return formatter.format(this, text);
    }

    /**
     * Only the directly linked fields are marked invalid; their own links are not followed, so
     * staleness goes one level deep.
     */
    private void invalidateLinks() {
        for (Link link : links) {
            link.field.valid = false;
        }
    }

    /**
     * A dependent field and the rules it is computed under for each side.
     */
    public static final class Link {
        public final FieldEntry field;
        public final ScaleRule buyRule;
        public final ScaleRule sellRule;

        public Link(FieldEntry field, ScaleRule buyRule, ScaleRule sellRule) {
            this.field = field;
            this.buyRule = buyRule;
            this.sellRule = sellRule;
        }
    }
}
