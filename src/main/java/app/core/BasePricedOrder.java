/*
 * Models a priced order entry: a price field, a buy/sell side and three derived fields
 * (prospective cost, commission, margin) whose inputs carry validation rules. The constructor
 * wires the quantity and price fields to the derived fields through link calls, so edits there
 * reach them. validate copies the rules from the params into the six inputs and, until a side has
 * been chosen, applies the default side. setBuySide, setBuySideSilently and copyFrom clear
 * updateOnChange, so later validate calls keep the chosen side. Price edits go through
 * setPriceText, which refreshes the dependents and triggers revalidation; buildTemplate turns the
 * state into a template.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class BasePricedOrder extends OrderEntryField implements PricedEntry {
    /**
     * The chosen side: true becomes BUY in templates, false becomes SELL, and the value also picks
     * the sign text shown in the price label.
     */
    public boolean buySide;
    public final ScaleRule commissionInput;
    public final FieldEntry commissionItem;
    public final ScaleRule costInput;
    public boolean needsConfirmation;
    public final ScaleRule prospectiveCostInput;
    public final FieldEntry prospectiveCostItem;
    /**
     * Field initializers run before the constructor body, so the constructor reads 2 here when it
     * sizes the cost and commission items; a later change does not resize those items.
     */
    public int precision = 2;
    /**
     * While true, validate overwrites buySide with the default side from the params; every side
     * setter sets it to false.
     */
    public boolean updateOnChange = true;
    public final FieldEntry priceItem;
    public final ScaleRule priceInput;
    public final ScaleRule quantityInput;
    public final ScaleRule marginInput;
    public final FieldEntry marginItem;

    /**
     * Subclasses supply the template that buildTemplate fills with quantity, side and price.
     */
    public abstract PricedOrderTemplateTO createTemplate();

    /**
     * Both validate and buildValidationParams call this, so it runs once per call of either.
     */
    public abstract PricedOrderValidationParamsTO createValidationParams(OrderValidationParamsTO orderValidationParamsTO);

    /**
     * Hook run by setPriceText before the new text is applied; empty by default.
     */
    public void onStateChanged() {
    }

    @Override
    public String formatLabel(FieldEntry orderField, String str) {
        // Only the price item gets the side prefix, and the test compares identity, so an equal
        // but distinct entry goes to the parent. For example, a buy order with text "1.25" shows
        // the buy sign text, a space, then the plain-formatted "1.25".
        if (orderField != this.priceItem) {
            return super.formatLabel(orderField, str);
        }
        StringProvider stringProvider = this.context.stringProvider;
        return formatSign(this.buySide, stringProvider) + " " + stringProvider.formatPlain(str);
    }

    @Override
    public String formatValue(FieldEntry orderField, String str) {
        if (orderField != this.priceItem) {
            return super.formatValue(orderField, str);
        }
        return this.context.stringProvider.formatPlain(str);
    }

    public String formatSign(boolean z, StringProvider stringProvider) {
        return stringProvider.signText(z);
    }

    @Override
    public String getMarginText() {
        return formatOrZero(this.marginItem.value, resolveDefault(2));
    }

    public BasePricedOrder(OrderEditorPresenter orderEditorPresenter, OrderEntryTypeTO orderEntryTypeTO) {
        super(orderEditorPresenter, orderEntryTypeTO);
        // All six inputs share the factory's default scale.
        int scale = this.context.orderFactory.defaultScale();
        this.priceInput = new ScaleRuleImpl(getDecimalContext());
        this.quantityInput = new ScaleRuleImpl(getDecimalContext());
        this.costInput = new ScaleRuleImpl(getDecimalContext());
        this.prospectiveCostInput = new ScaleRuleImpl(getDecimalContext());
        this.commissionInput = new ScaleRuleImpl(getDecimalContext());
        this.marginInput = new ScaleRuleImpl(getDecimalContext());
        ((ScaleRuleImpl) this.priceInput).scale = scale;
        ((ScaleRuleImpl) this.quantityInput).scale = scale;
        ((ScaleRuleImpl) this.marginInput).scale = scale;
        ((ScaleRuleImpl) this.costInput).scale = scale;
        ((ScaleRuleImpl) this.prospectiveCostInput).scale = scale;
        ((ScaleRuleImpl) this.commissionInput).scale = scale;
        // The price entry is built over priceInput and quantityInput; it passes 0 where the
        // derived items pass a resolveDefault value.
        this.priceItem = new FieldEntry("price", this.priceInput, this.quantityInput, 0, new FieldFormatter(this, 1), this.formatter, getDecimalContext());
        ScaleRule margin = this.marginInput;
        ScaleRule commission = this.commissionInput;
        ScaleRule prospectiveCost = this.prospectiveCostInput;
        ScaleRule cost = this.costInput;
        this.prospectiveCostItem = new FieldEntry("prospectiveCost", cost, prospectiveCost, resolveDefault(this.precision), new OrderCostFormatter(this.context, this, 1), this.formatter, getDecimalContext());
        this.commissionItem = new FieldEntry("commission", commission, commission, resolveDefault(this.precision), new OrderCostFormatter(this.context, this, 0), this.formatter, getDecimalContext());
        this.marginItem = new FieldEntry("margin", margin, margin, resolveDefault(2), new MarginFormatter(this.context, this), this.formatter, getDecimalContext());
        // Only the price item joins entries; the derived items stay outside that list and are
        // reached through the links below.
        this.entries.add(this.priceItem);
        // Quantity feeds margin, prospective cost and commission; price feeds prospective cost and
        // commission but not margin.
        this.quantityField.link(this.marginItem, margin, margin);
        this.quantityField.link(this.prospectiveCostItem, cost, prospectiveCost);
        this.priceItem.link(this.prospectiveCostItem, cost, prospectiveCost);
        this.quantityField.link(this.commissionItem, commission, commission);
        this.priceItem.link(this.commissionItem, commission, commission);
    }

    public String formatPrecision() {
        return this.context.orderFactory.patternFor(getPrecision());
    }

    public List<FieldEntry> getItems() {
        // The default list walked by refreshPriceDependent holds only the price item, and
        // Arrays.asList makes it fixed-size.
        return Arrays.asList(this.priceItem);
    }

    public String formatPriceValue() {
        return formatIfValid(this.priceItem.value, getPrecision());
    }

    @Override
    public long getCommissionValue() {
        long j2 = this.commissionItem.value;
        int resolveDefault = resolveDefault(2);
        // An invalid stored value is replaced by a zero built at the scale resolveDefault(2)
        // gives, so callers always get a usable decimal.
        return !isValidDecimal(j2) ? Decimal.fromDoubleScaled(0.0d, resolveDefault, resolveDefault) : j2;
    }

    @Override
    public long getProspectiveCostValue() {
        long j2 = this.prospectiveCostItem.value;
        int resolveDefault = resolveDefault(2);
        // Same zero fallback as the commission getter.
        return !isValidDecimal(j2) ? Decimal.fromDoubleScaled(0.0d, resolveDefault, resolveDefault) : j2;
    }

    @Override
    public boolean isAllowed() {
        // The order is allowed exactly when the price item is not hidden.
        return !this.priceItem.isHidden();
    }

    public void refreshItems(boolean z) {
        // Removing before adding keeps a single copy of the price item in entries, placed at the
        // end, even if it was already present.
        removePriceItem();
        this.entries.add(this.priceItem);
        this.priceItem.reset();
        this.priceItem.applyDisplayMode(getDisplayMode());
        this.prospectiveCostItem.reset();
        this.prospectiveCostItem.applyDisplayMode(getDisplayMode());
        this.marginItem.reset();
        this.marginItem.applyDisplayMode(getDisplayMode());
        this.commissionItem.reset();
        this.commissionItem.applyDisplayMode(getDisplayMode());
    }

    public void recalculateCosts() {
        refreshPriceDependent();
    }

    public void refreshPriceDependent() {
        // The price is compared as a double with each item's cachedValue, so an unchanged price
        // sends no notification. Each changed item stores the new value, takes the current
        // precision and triggers onQuoteAdded once.
        double value = Decimal.toDouble(this.priceItem.value);
        for (FieldEntry orderField : getItems()) {
            if (orderField.cachedValue != value) {
                orderField.cachedValue = value;
                orderField.setPrecision(getPrecision());
                this.context.listener.onQuoteAdded(this);
            }
        }
    }

    @Override
    public boolean isEnabled() {
        return this.buySide;
    }

    public boolean isPriceOverridden() {
        return this.priceItem.editable;
    }

    public void removePriceItem() {
        this.entries.remove(this.priceItem);
    }

    public void setBuySideSilently(boolean z) {
        // Same steps as setBuySide, except that it notifies the listener with onQuoteUpdated
        // instead of running updateValidity, and it returns nothing.
        this.updateOnChange = false;
        this.buySide = z;
        refreshItems(z);
        this.context.listener.onQuoteUpdated(this);
    }

    public boolean setPriceText(String str) {
        // Same remove-then-add as refreshItems, so the price item is in entries before the text is
        // applied.
        removePriceItem();
        this.entries.add(this.priceItem);
        onStateChanged();
        // The text is parsed with the display mode and the pattern from formatPrecision. Costs are
        // recalculated and validity updated only when the text is accepted, so rejected text
        // leaves the dependents untouched.
        boolean applyText = this.priceItem.applyText(getDisplayMode(), str, formatPrecision());
        if (applyText) {
            recalculateCosts();
            this.context.updateValidity();
        }
        return applyText;
    }

    public boolean setBuySide(boolean z) {
        // Computed before the assignment. For example, setBuySide(true) on a buy order still
        // resets the items and revalidates, but returns false.
        boolean z2 = this.buySide != z;
        this.updateOnChange = false;
        this.buySide = z;
        refreshItems(z);
        this.context.updateValidity();
        return z2;
    }

    public void setPriceValue(long j2) {
        // Throws NullPointerException when there is no decimal context; otherwise the value is
        // turned into text and goes through the same path as typed input.
        Objects.requireNonNull(getDecimalContext());
        setPriceText(Decimal.format(j2));
    }

    @Override
    public SizedOrderValidationParamsTO buildValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        return createValidationParams(orderValidationParamsTO);
    }

    @Override
    public void onChanged() {
        // Keeps the price item in entries and reapplies the display mode without resetting its
        // value, unlike refreshItems.
        removePriceItem();
        this.entries.add(this.priceItem);
        this.priceItem.applyDisplayMode(getDisplayMode());
    }

    @Override
    public void copyFrom(OrderEntryField other) {
        super.copyFrom(other);
        if (other instanceof BasePricedOrder) {
            BasePricedOrder basePricedOrder = (BasePricedOrder) other;
            // Cleared before copying so the next validate does not overwrite the copied side.
            this.updateOnChange = false;
            setBuySideSilently(basePricedOrder.buySide);
        }
    }

    @Override
    public OrderTemplateTO buildTemplate(boolean z) {
        PricedOrderTemplateTO template = createTemplate();
        // When the flag is true, the template is returned as created, without quantity, side or
        // price; each write below is preceded by checkMutable.
        if (!z) {
            long quantity = this.quantityField.value;
            template.checkMutable();
            template.quantity = quantity;
            OrderOperationEnum orderOperationEnum = this.buySide ? OrderOperationEnum.BUY : OrderOperationEnum.SELL;
            template.checkMutable();
            Objects.requireNonNull(orderOperationEnum, "Cannot set null value to transfer object field");
            template.operation = orderOperationEnum;
            long price = this.priceItem.value;
            template.checkMutable();
            template.price = price;
        }
        return template;
    }

    @Override
    public void validate(OrderValidationParamsTO orderValidationParamsTO) {
        PricedOrderValidationParamsTO params = createValidationParams(orderValidationParamsTO);
        // Each input gets one rule from the params; cashAccountOrderValidation must be non-null
        // because three rules are read from it.
        this.priceInput.setRule(params.buyPriceRule);
        this.quantityInput.setRule(params.sellPriceRule);
        this.prospectiveCostInput.setRule(params.cashAccountOrderValidation.sellProspectiveCostRule);
        this.costInput.setRule(params.cashAccountOrderValidation.buyProspectiveCostRule);
        this.commissionInput.setRule(params.cashAccountOrderValidation.commissionRule);
        this.marginInput.setRule(params.requiredMarginRule);
        this.priceItem.editable = params.priceEditable;
        this.needsConfirmation = params.sideEditable;
        // Runs only until a side has been chosen explicitly; params.defaultSide must be non-null,
        // and any value other than BUY selects sell.
        if (this.updateOnChange) {
            setBuySideSilently(params.defaultSide.equals(OrderOperationEnum.BUY));
        }
    }

    @Override
    public void update(OrderValidationDetailsTO orderValidationDetailsTO) {
        super.update(orderValidationDetailsTO);
        // After the parent update the precision may differ, so the price precision is reset before
        // the dependents compare their cache.
        this.priceItem.setPrecision(getPrecision());
        refreshPriceDependent();
    }
}
