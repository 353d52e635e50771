/*
 * Abstract base for one kind of order entry in an order editor. The constructor checks the type,
 * builds a formatter and a scale rule from the presenter's order factory, and registers a quantity
 * field as the first entry. update applies validation details and seeds an empty quantity with the
 * minimum increment. applyQuantity checks typed text against a digit pattern and, if accepted,
 * asks the presenter to refresh and re-check validity. Subclasses supply templates, validation
 * parameters and the allowed check.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;
import java.util.Objects;

public abstract class OrderEntryField {
    public final OrderEditorPresenter context;
    public final FieldFormatter formatter;
    public final FieldEntry quantityField;
    public final ScaleRule scaleRule;
    public int scale;
    public final OrderEntryTypeTO type;
    public final ArrayList<FieldEntry> entries;
    public long validatedAmount;

    /**
     * entries is created before the supports check; an unsupported type throws with a message
     * naming the type and the concrete class.
     */
    public OrderEntryField(OrderEditorPresenter context, OrderEntryTypeTO type) {
        this.entries = new ArrayList<>();
        if (supports(type)) {
            this.type = type;
            this.context = context;
            this.formatter = context.orderFactory.createFormatter(this);
            // getDecimalContext reads this.context, so context must be assigned above this line.
            this.scaleRule = new ScaleRuleImpl(this.getDecimalContext());
            ScaleRule scaleRule0 = this.scaleRule;
            this.quantityField = new FieldEntry(
                    "quantity", scaleRule0, scaleRule0, 0, new FieldFormatter(this, 1), this.formatter, this.getDecimalContext());
            this.entries.add(this.quantityField);
            return;
        }
        throw new IllegalStateException(type + " is incorrect for class " + this.getClass().getName());
    }

    public boolean supports(OrderEntryTypeTO type) {
        return true;
    }

    public void onChanged() {
    }

    public void update(OrderValidationDetailsTO details) {
        scale = details.quote.instrument.pipCount;

        long minIncrement = details.minIncrement;
        // An unchanged minimum increment returns here, after scale has already been updated, so
        // the listener is told only on a change.
        if (validatedAmount == minIncrement)
            return;

        validatedAmount = minIncrement;
        // A quantity the entry already holds (an edited order's) is kept.
        if (quantityField.isEmpty()) {
            quantityField.setValue(minIncrement);
            quantityField.displayValue = Decimal.toDouble(minIncrement);
        }

        context.listener.onInstrumentUpdated(this);
    }

    public abstract OrderTemplateTO buildTemplate(boolean create);

    public abstract SizedOrderValidationParamsTO buildValidationParams(OrderValidationParamsTO validationParams);

    public String formatLabel(FieldEntry field, String value) {
        if (field == quantityField) {
            // Label and value depend on whether the instrument states quantity in currency; any
            // other field gets an empty string.
            boolean showSign = context.validationDetails.quote.instrument.qtyInCurrency;
            StringProvider provider = context.stringProvider;
            return provider.getPrefix(showSign) + " " + provider.formatPlain(value);
        }

        return "";
    }

    public String formatValue(FieldEntry field, String value) {
        if (field == quantityField) {
            boolean showSign = context.validationDetails.quote.instrument.qtyInCurrency;
            return context.stringProvider.format(showSign, value);
        }

        return "";
    }

    /**
     * Uses the currency precision of the first available account, or else the fallback; for
     * example, no accounts with fallback 2 gives 2.
     */
    public int resolveDefault(int fallback) {
        return !context.validationDetails.availableAccounts.isEmpty()
                ? ((AccountTO) context.validationDetails.availableAccounts.get(0)).currency.precision
                : fallback;
    }

    public DecimalContext getDecimalContext() {
        return context.orderFactory.getContext();
    }

    public int getPrecision() {
        return context.validationDetails.quote.instrument.precision;
    }

    public OrderEntryTypeTO getType() {
        return type;
    }

    public String getQuantityText() {
        DecimalContext ctx = getDecimalContext();
        long quantity = quantityField.value;
        Objects.requireNonNull(ctx);
        return Decimal.format(quantity);
    }

    /**
     * Zero or infinite values print as a zero built with the fallback for both scale arguments;
     * all other values print as they are.
     */
    public String formatOrZero(long value, int fallback) {
        if (!isValidDecimal(value)) {
            DecimalContext ctx = getDecimalContext();
            long zero = Decimal.fromDoubleScaled(0.0, fallback, fallback);
            Objects.requireNonNull(ctx);
            return Decimal.format(zero);
        }
        Objects.requireNonNull(getDecimalContext());
        return Decimal.format(value);
    }

    public String formatIfValid(long v, int scale) {
        // v >> 5 is non-negative exactly when v is, so negative values also fall through to the
        // zero result.
        if (isValidDecimal(v) && v >> 5L >= 0L) {
            Objects.requireNonNull(getDecimalContext());
            return Decimal.format(v);
        }
        DecimalContext ctx = getDecimalContext();
        long zero = Decimal.fromDoubleScaled(0.0, scale, scale);
        Objects.requireNonNull(ctx);
        return Decimal.format(zero);
    }

    public final boolean isValidDecimal(long value) {
        return !Decimal.isZero(value) && !Decimal.isInfinite(value);
    }

    public void resetValidation() {
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).valid = false;
        }
    }

    public void refreshAll() {
        for (int i = 0; i < entries.size(); i++) {
            // Display mode is 1 when disabled and 0 otherwise.
            entries.get(i).refresh(getDisplayMode());
        }
    }

    public void copyFrom(OrderEntryField other) {
        // A null other fails instanceof and is skipped. Otherwise the quantity goes through
        // applyQuantity as text, so it is pattern-checked and triggers the same refresh.
        if (other instanceof OrderEntryField) {
            DecimalContext ctx = getDecimalContext();
            long quantity = other.quantityField.value;
            Objects.requireNonNull(ctx);
            applyQuantity(Decimal.format(quantity));
        }
    }

    public boolean applyQuantity(String value) {
        FieldEntry field = quantityField;
        int displayMode = getDisplayMode();
        // The default pattern needs one or more digits. With decimals above 0 it allows an
        // optional plus, a dot and at most that many fraction digits: for example, decimals 2
        // accepts "+1.25" and ".5", rejects "1.255", and also accepts empty text.
        String pattern = "^[0-9]+[0-9]*$";

        if (quantityField.decimals > 0) {
            Objects.requireNonNull(getDecimalContext());
            pattern =
                    "^[+]?[0-9]*(\\"
                            + "."
                            + "[0-9]{0,"
                            + quantityField.decimals
                            + "})?$";
        }

        boolean validationResult = field.applyText(displayMode, value, pattern);
        // Refresh, onChanged and the validity update run only for accepted text, in that order.
        if (validationResult) {
            context.requestRefresh(false);
            onChanged();
            context.updateValidity();
        }
        return validationResult;
    }

    public int getDisplayMode() {
        return !isEnabled() ? 1 : 0;
    }

    public boolean isEnabled() {
        return true;
    }

    public abstract boolean isAllowed();

    public final boolean isQuantitySetAndAllowed() {
        // The non-short-circuit & calls isAllowed even when the quantity is empty.
        return !quantityField.isEmpty() & isAllowed();
    }

    public abstract void validate(OrderValidationParamsTO p);


    public static OrderEntryTypeTO createType(OrderEntryTypeEnum type) {
        // checkMutable runs before the type is set; a null type throws with the given message.
        OrderEntryTypeTO transferObject = new OrderEntryTypeTO();
        transferObject.checkMutable();
        Objects.requireNonNull(type, "Cannot set null value to transfer object field");
        transferObject.type = type;
        return transferObject;
    }
}
