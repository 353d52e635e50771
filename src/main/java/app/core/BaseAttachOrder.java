/*
 * Edits an order attached to a priced order, letting the user drive it from one of four master
 * entries: an absolute price (priceItem, step 1), a price offset (step 2), an amount (priceField,
 * step 3) or a percent of balance (step 4). setStep puts only the master entry into entries and
 * resets the other three, while the link graph built in the constructor lets each entry derive the
 * others through pairs of scale rules. validate installs the server's rules into those scale rules
 * and, on its first run, picks the starting step. buildTemplate then sends either the absolute
 * price (step 1) or the offset (any other step).
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.AttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.AttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class BaseAttachOrder extends BasePricedOrder {

    /**
     * Current master entry: 1 price, 2 offset, 3 amount, 4 percent of balance. It is 0 until
     * setStep first runs, so that first call always counts as a change.
     */
    public int step;
    public long reservedValue;
    /**
     * True until validate or copyFrom has chosen the starting step; while it is true, the next
     * validate call sets the step from priceOffsetMasterByDefault and clears it.
     */
    public boolean pendingInit = true;
    /**
     * When the costs this attach shows were last recalculated.
     */
    public long lastTimestamp;

    /**
     * Read once from the order factory; when true, offset values are rounded by scale before they
     * are shown in formatValue and formatLabel.
     */
    public final boolean percentMode;

    /**
     * Twenty-one scale rules, all created with the factory's decimals. Three are the own rules of
     * offsetField, priceField and percentField; the other eighteen form nine buy/sell pairs used
     * by the links. validate fills every one from the validation params.
     */
    public final ScaleRule offsetInput;
    public final ScaleRule offsetSecondaryInput;
    public final ScaleRule offsetTertiaryInput;
    public final ScaleRule offsetQuantityInput;
    public final ScaleRule offsetLimitInput;
    public final ScaleRule balanceInput;
    public final ScaleRule balanceLimitInput;
    public final ScaleRule priceInput2;
    public final ScaleRule priceLimitInput;
    public final ScaleRule stopInput;
    public final ScaleRule stopLimitInput;
    public final ScaleRule takeProfitInput;
    public final ScaleRule takeProfitLimitInput;
    public final ScaleRule sizeInput;
    public final ScaleRule sizeLimitInput;
    public final ScaleRule triggerInput;
    public final ScaleRule triggerLimitInput;
    public final ScaleRule expiryInput;
    public final ScaleRule expiryLimitInput;
    public final ScaleRule quantityInput2;
    public final ScaleRule percentInput;

    /**
     * The three entries added on top of the inherited priceItem; only the one matching step sits
     * in entries at a time.
     */
    public final FieldEntry offsetField;
    public final FieldEntry priceField;
    public final FieldEntry percentField;

    public BaseAttachOrder(OrderEditorPresenter presenter, OrderEntryTypeTO orderType) {
        super(presenter, orderType);

        percentMode = context.orderFactory.isPercentMode();

        // Every scale rule below shares this decimal count, which is read once here.
        int vd = context.orderFactory.getDecimals();

        offsetInput = createField(vd);
        offsetSecondaryInput = createField(vd);
        offsetTertiaryInput = createField(vd);
        offsetQuantityInput = createField(vd);
        offsetLimitInput = createField(vd);
        balanceInput = createField(vd);
        balanceLimitInput = createField(vd);
        priceInput2 = createField(vd);
        priceLimitInput = createField(vd);
        stopInput = createField(vd);
        stopLimitInput = createField(vd);
        takeProfitInput = createField(vd);
        takeProfitLimitInput = createField(vd);
        sizeInput = createField(vd);
        sizeLimitInput = createField(vd);
        triggerInput = createField(vd);
        triggerLimitInput = createField(vd);
        expiryInput = createField(vd);
        expiryLimitInput = createField(vd);
        quantityInput2 = createField(vd);
        percentInput = createField(vd);

        offsetField = new FieldEntry("offset", offsetInput, offsetInput, 1, new OffsetListener(this, 0), this.formatter, getDecimalContext());
        priceField = new FieldEntry("", quantityInput2, quantityInput2, resolveDefault(2), new OffsetListener(this,2), this.formatter, getDecimalContext());
        percentField = new FieldEntry("percentOfBalance", percentInput, percentInput, 2, new OffsetListener(this, 1), this.formatter, getDecimalContext());

        // Each item recalculates the others through the given buy/sell rule pair.
        priceField.link(offsetField, priceInput2, priceLimitInput);
        priceField.link(priceItem, balanceInput, balanceLimitInput);
        // Links that end in percentField use percentInput for both buy and sell, the same rule
        // object that validate fills from percentOfBalanceRule.
        priceField.link(percentField, percentInput, percentInput);

        // Together with the blocks around it, every one of the four entries links to each of the
        // other three, so whichever entry is master can derive all the others.
        offsetField.link(priceItem, offsetSecondaryInput, offsetTertiaryInput);
        offsetField.link(priceField, stopInput, stopLimitInput);
        offsetField.link(percentField, percentInput, percentInput);

        priceItem.link(offsetField, offsetQuantityInput, offsetLimitInput);
        priceItem.link(priceField, takeProfitInput, takeProfitLimitInput);
        priceItem.link(percentField, percentInput, percentInput);

        percentField.link(priceField, triggerInput, triggerLimitInput);
        percentField.link(offsetField, expiryInput, expiryLimitInput);
        percentField.link(priceItem, sizeInput, sizeLimitInput);
    }

    /**
     * Only the scale is set here; the rule itself stays unset until validate calls setRule.
     */
    public final ScaleRule createField(int vd) {
        ScaleRuleImpl field = new ScaleRuleImpl(getDecimalContext());
        field.scale = vd;
        return field;
    }

    @Override
    public boolean isAllowed() {
        // All three attach entries must be error-free besides the base checks, including those
        // that are not currently master.
        return super.isAllowed() && !offsetField.hasError() &&
                !priceField.hasError() &&
                !percentField.hasError();
    }

    @Override
    public void onStateChanged() {
        // Any state change puts the editor back on the absolute price master.
        setStep(1);
    }

    @Override
    public void removePriceItem() {
        super.removePriceItem();
        // Removing all three attach entries lets setStep add back just the chosen one.
        entries.remove(offsetField);
        entries.remove(priceField);
        entries.remove(percentField);
    }

    @Override
    public PricedOrderValidationParamsTO createValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        // Only casts: a params object that is not a PricedOrderValidationParamsTO fails with
        // ClassCastException.
        return (PricedOrderValidationParamsTO) orderValidationParamsTO;
    }

    @Override
    public List<FieldEntry> getItems() {
        // Fixed-size list of the offset and price entries only; the amount and percent entries are
        // not included.
        return Arrays.asList(offsetField, priceItem);
    }

    @Override
    public String formatPriceValue() {
        return formatIfValid(priceItem.value, getPrecision());
    }

    @Override
    public void refreshItems(boolean inputOnly) {
        // setStep with the same step resets the non-master entries again without notifying the
        // listener, then only the master entry is refreshed. In step 1, priceItem is also reset
        // before it is refreshed.
        setStep(step);
        switch (step) {
            case 2:
                offsetField.refresh(getDisplayMode());
                break;
            case 3:
                priceField.refresh(getDisplayMode());
                break;
            case 1:
                priceItem.reset();
                priceItem.refresh(getDisplayMode());
                break;
            case 4:
                percentField.refresh(getDisplayMode());
                break;
        }
    }

    public String formatValue() {
        long valueDecimal = offsetField.value;
        // In percent mode the offset is rounded by scale and printed with scale fewer digits, e.g.
        // precision 5 and scale 2 give 3 digits; otherwise it is printed at full precision.
        return percentMode
                ? formatIfValid(DecimalFormatter.DecimalRounder.roundScaled(valueDecimal, scale, getPrecision()), (getPrecision() - scale))
                : formatIfValid(valueDecimal, getPrecision());
    }

    // Shows the master item of the given step and resets the other items.
    public void setStep(int step) {
        // Compared before the assignment so the listener below fires only on a real change; a step
        // outside 1 to 4 adds no entry and resets nothing.
        boolean stepChanged = this.step != step;
        this.step = step;
        // Clears the previous master entry so that only the one chosen below is added back.
        removePriceItem();
        switch (step) {
            case 2:
                entries.add(offsetField);
                priceItem.reset();
                priceField.reset();
                percentField.reset();
                break;
            case 3:
                entries.add(priceField);
                offsetField.reset();
                priceItem.reset();
                percentField.reset();
                break;
            case 4:
                entries.add(percentField);
                offsetField.reset();
                priceItem.reset();
                priceField.reset();
                break;
            case 1:
                entries.add(priceItem);
                offsetField.reset();
                priceField.reset();
                percentField.reset();
                break;
        }
        if (stepChanged) {
            context.listener.onOrderChanged(this);
        }
    }

    @Override
    public String formatLabel(FieldEntry item, String value) {
        StringProvider sp = context.stringProvider;
        if (item == offsetField) {
            String label = formatOperation(sp) + " ";
            // Empty text skips Decimal.parse and is shown as is; non-empty text in percent mode is
            // parsed, rounded by scale and reformatted.
            String amount = percentMode && !value.isEmpty()
                    ? Decimal.format(DecimalFormatter.DecimalRounder.roundScaled(Decimal.parse(value), scale, getPrecision()))
                    : value;
            return label + amount;
        } else if (item == priceField) {
            return sp.getAmountLabel() + " " + sp.formatPlain(value);
        } else if (item == percentField) {
            return sp.getPercentLabel() + " " + sp.formatPlain(value) + "%";
        } else return super.formatLabel(item, value);
    }

    public abstract String formatOperation(StringProvider sp);

    /**
     * Text of the attached order's price, short or long.
     */
    public abstract String getPriceText(boolean shortFormat, StringProvider sp);

    @Override
    public SizedOrderValidationParamsTO buildValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        // Compiles because a PricedOrderValidationParamsTO can be returned as a
        // SizedOrderValidationParamsTO; like createValidationParams, it only casts.
        return (PricedOrderValidationParamsTO) orderValidationParamsTO;
    }

    @Override
    public void onChanged() {
        // Same as refreshItems, except that in step 1 priceItem is refreshed without being reset
        // first.
        setStep(step);
        switch (step) {
            case 2:
                offsetField.refresh(getDisplayMode());
                break;
            case 3:
                priceField.refresh(getDisplayMode());
                break;
            case 4:
                percentField.refresh(getDisplayMode());
                break;
            case 1:
                priceItem.refresh(getDisplayMode());
        }
    }

    @Override
    public void copyFrom(OrderEntryField item) {
        super.copyFrom(item);
        if (item instanceof BaseAttachOrder) {
            BaseAttachOrder o = (BaseAttachOrder) item;
            // Only an offset-master source carries its state over: the offset text is copied, step
            // 2 is set and pendingInit is cleared, so validate keeps that step instead of the
            // server default. Other sources leave pendingInit set.
            if (o.step == 2) {
                pendingInit = false;
                // Precision is set before the text is applied, so the copied value is read at this
                // order's precision.
                offsetField.setPrecision(getPrecision());
                offsetField.applyText(getDisplayMode(), Decimal.format(o.offsetField.value),
                        formatPrecision());
                setStep(2);
            }
        }
    }

    @Override
    public OrderTemplateTO buildTemplate(boolean base) {
        final AttachOrderTemplateTO attachOrderTemplateTO = (AttachOrderTemplateTO) createTemplate();
        // With base true, the created template is returned without operation, quantity or prices.
        if (!base) {
            final OrderOperationEnum operation = buySide ? OrderOperationEnum.BUY : OrderOperationEnum.SELL;
            attachOrderTemplateTO.checkMutable();
            attachOrderTemplateTO.operation = Objects.requireNonNull(operation, "Cannot set null value to transfer object field");
            final long quantity = quantityField.value;
            attachOrderTemplateTO.checkMutable();
            attachOrderTemplateTO.quantity = quantity;
            attachOrderTemplateTO.checkMutable();
            // Both price fields are zeroed first so that only one of them carries a value. For
            // example, in step 3 price stays 0 and priceOffset gets offsetField.value.
            attachOrderTemplateTO.priceOffset = 0L;
            attachOrderTemplateTO.checkMutable();
            attachOrderTemplateTO.price = 0L;
            if (step == 1) {
                final long price = priceItem.value;
                attachOrderTemplateTO.checkMutable();
                attachOrderTemplateTO.price = price;
            } else {
                final long priceOffset = offsetField.value;
                attachOrderTemplateTO.checkMutable();
                attachOrderTemplateTO.priceOffset = priceOffset;
            }
        }
        return attachOrderTemplateTO;
    }

    @Override
    public void validate(OrderValidationParamsTO params) {
        offsetField.setPrecision(getPrecision());
        final AttachOrderValidationParamsTO v = (AttachOrderValidationParamsTO) params;
        // The offset precision is set first, and all twenty-one rules are installed before
        // super.validate runs.
        offsetInput.setRule(v.priceOffsetRule);
        quantityInput2.setRule(v.plRule);
        percentInput.setRule(v.percentOfBalanceRule);
        priceInput2.setRule(v.slaveBuyOffsetRuleOfPl);
        priceLimitInput.setRule(v.slaveSellOffsetRuleOfPl);
        balanceInput.setRule(v.slaveBuyPriceRuleOfPl);
        balanceLimitInput.setRule(v.slaveSellPriceRuleOfPl);
        offsetSecondaryInput.setRule(v.slaveBuyPriceRuleOfOffset);
        offsetTertiaryInput.setRule(v.slaveSellPriceRuleOfOffset);
        stopInput.setRule(v.slaveBuyPlRuleOfOffset);
        stopLimitInput.setRule(v.slaveSellPlRuleOfOffset);
        offsetQuantityInput.setRule(v.slaveBuyOffsetRuleOfPrice);
        offsetLimitInput.setRule(v.slaveSellOffsetRuleOfPrice);
        takeProfitInput.setRule(v.slaveBuyPlRuleOfPrice);
        takeProfitLimitInput.setRule(v.slaveSellPlRuleOfPrice);
        triggerInput.setRule(v.slaveBuyPlRuleOfPercentOfBalance);
        triggerLimitInput.setRule(v.slaveSellPlRuleOfPercentOfBalance);
        expiryInput.setRule(v.slaveBuyOffsetRuleOfPercentOfBalance);
        expiryLimitInput.setRule(v.slaveSellOffsetRuleOfPercentOfBalance);
        sizeInput.setRule(v.slaveBuyPriceRuleOfPercentOfBalance);
        sizeLimitInput.setRule(v.slaveSellPriceRuleOfPercentOfBalance);
        super.validate(params);
        // Runs once. The server's priceOffsetMasterByDefault picks offset (2) or price (1) as the
        // starting master, unless copyFrom has already cleared the flag.
        if (pendingInit) {
            setStep(v.priceOffsetMasterByDefault ? 2 : 1);
            pendingInit = false;
        }
    }

}
