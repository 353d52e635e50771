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

    public int step;
    public long reservedValue;
    public boolean pendingInit = true;

    public final boolean percentMode;

    public final RuleHolder offsetInput;
    public final RuleHolder offsetSecondaryInput;
    public final RuleHolder offsetTertiaryInput;
    public final RuleHolder offsetQuantityInput;
    public final RuleHolder offsetLimitInput;
    public final RuleHolder balanceInput;
    public final RuleHolder balanceLimitInput;
    public final RuleHolder priceInput2;
    public final RuleHolder priceLimitInput;
    public final RuleHolder stopInput;
    public final RuleHolder stopLimitInput;
    public final RuleHolder takeProfitInput;
    public final RuleHolder takeProfitLimitInput;
    public final RuleHolder sizeInput;
    public final RuleHolder sizeLimitInput;
    public final RuleHolder triggerInput;
    public final RuleHolder triggerLimitInput;
    public final RuleHolder expiryInput;
    public final RuleHolder expiryLimitInput;
    public final RuleHolder quantityInput2;
    public final RuleHolder percentInput;

    public final EditorItem offsetField;
    public final EditorItem priceField;
    public final EditorItem percentField;

    public BaseAttachOrder(OrderEditorPresenter presenter, OrderEntryTypeTO orderType) {
        super(presenter, orderType);

        percentMode = presenter.orderFactory.isPercentMode();

        int vd = presenter.orderFactory.getDecimals();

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

        offsetField = new EditorItem("offset", offsetInput, offsetInput, 1, new OffsetListener(this, 0), itemCallbacks, getSupport());
        priceField = new EditorItem("", quantityInput2, quantityInput2, getPrecision(2), new OffsetListener(this,2), itemCallbacks, getSupport());
        percentField = new EditorItem("percentOfBalance", percentInput, percentInput, 2, new OffsetListener(this, 1), itemCallbacks, getSupport());

        // Each item recalculates the others through the given buy/sell rule pair.
        priceField.link(offsetField, priceInput2, priceLimitInput);
        priceField.link(priceItem, balanceInput, balanceLimitInput);
        priceField.link(percentField, percentInput, percentInput);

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

    public final RuleHolder createField(int vd) {
        DecimalRuleHolder field = new DecimalRuleHolder(getSupport());
        field.decimals = vd;
        return field;
    }

    @Override
    public boolean isAllowed() {
        return super.isAllowed() && !offsetField.hasError() &&
                !priceField.hasError() &&
                !percentField.hasError();
    }

    @Override
    public void onStateChanged() {
        setStep(1);
    }

    @Override
    public void removePriceItem() {
        super.removePriceItem();
        activeItems.remove(offsetField);
        activeItems.remove(priceField);
        activeItems.remove(percentField);
    }

    @Override
    public PricedOrderValidationParamsTO createValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        return (PricedOrderValidationParamsTO) orderValidationParamsTO;
    }

    @Override
    public List<EditorItem> getItems() {
        return Arrays.asList(offsetField, priceItem);
    }

    @Override
    public String formatPriceValue() {
        return formatDecimal(priceItem.value, getPricePrecision());
    }

    @Override
    public void refreshItems(boolean inputOnly) {
        setStep(step);
        switch (step) {
            case 2:
                offsetField.refresh(getInputMode());
                break;
            case 3:
                priceField.refresh(getInputMode());
                break;
            case 1:
                priceItem.reset();
                priceItem.refresh(getInputMode());
                break;
            case 4:
                percentField.refresh(getInputMode());
                break;
        }
    }

    public String formatValue() {
        long valueDecimal = offsetField.value;
        return percentMode
                ? formatDecimal(DecimalFormatter.INSTANCE.roundScaled(valueDecimal, offsetPrecision, getPricePrecision()), (getPricePrecision() - offsetPrecision))
                : formatDecimal(valueDecimal, getPricePrecision());
    }

    // Shows the master item of the given step and resets the other items.
    public void setStep(int step) {
        boolean stepChanged = this.step != step;
        this.step = step;
        removePriceItem();
        switch (step) {
            case 2:
                activeItems.add(offsetField);
                priceItem.reset();
                priceField.reset();
                percentField.reset();
                break;
            case 3:
                activeItems.add(priceField);
                offsetField.reset();
                priceItem.reset();
                percentField.reset();
                break;
            case 4:
                activeItems.add(percentField);
                offsetField.reset();
                priceItem.reset();
                priceField.reset();
                break;
            case 1:
                activeItems.add(priceItem);
                offsetField.reset();
                priceField.reset();
                percentField.reset();
                break;
        }
        if (stepChanged) {
            presenter.listener.onOrderChanged(this);
        }
    }

    @Override
    public String formatLabel(EditorItem item, String value) {
        StringProvider sp = presenter.stringProvider;
        if (item == offsetField) {
            String label = formatOperation(sp) + " ";
            DefaultValueFormatter os = (DefaultValueFormatter) presenter.orderFactory.getValueFormatter();
            String[] parts = value.split(" ");
            String amount = percentMode
                    ? Decimal.n(DecimalFormatter.INSTANCE.roundScaled(Decimal.l(parts[1]), offsetPrecision, getPricePrecision()))
                    : parts[1];
            return label + os.formatPrefix(sp, parts[0]) + " " + amount;
        } else if (item == priceField) {
            ValueFormatter ps = presenter.orderFactory.getValueFormatter();
            return sp.getAmountLabel() + " " + (String) ((DefaultValueFormatter) ps).formatAmount(value, sp, getPrecision(2), 0).first;
        } else if (item == percentField) {
            ValueFormatter pS = presenter.orderFactory.getValueFormatter();
            return sp.getPercentLabel() + " " + ((DefaultValueFormatter) pS).formatPercent(value, sp);
        } else return super.formatLabel(item, value);
    }

    public abstract String formatOperation(StringProvider sp);

    @Override
    public SizedOrderValidationParamsTO buildValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        return (PricedOrderValidationParamsTO) orderValidationParamsTO;
    }

    @Override
    public void onChanged() {
        setStep(step);
        switch (step) {
            case 2:
                offsetField.refresh(getInputMode());
                break;
            case 3:
                priceField.refresh(getInputMode());
                break;
            case 4:
                percentField.refresh(getInputMode());
                break;
            case 1:
                priceItem.refresh(getInputMode());
        }
    }

    @Override
    public void copyFrom(BaseOrder item) {
        super.copyFrom(item);
        if (item instanceof BaseAttachOrder) {
            BaseAttachOrder o = (BaseAttachOrder) item;
            if (o.step == 2) {
                pendingInit = false;
                offsetField.setPrecision(getPricePrecision());
                offsetField.setValue(getInputMode(), Decimal.n(o.offsetField.value),
                        getEditFlags());
                setStep(2);
            }
        }
    }

    @Override
    public OrderTemplateTO buildTemplate(boolean base) {
        final AttachOrderTemplateTO attachOrderTemplateTO = (AttachOrderTemplateTO) createTemplate();
        if (!base) {
            final OrderOperationEnum operation = buySide ? OrderOperationEnum.w : OrderOperationEnum.x;
            attachOrderTemplateTO.C();
            attachOrderTemplateTO.u_2 = Objects.requireNonNull(operation, "Cannot set null value to transfer object field");
            final long quantity = quantityItem.value;
            attachOrderTemplateTO.C();
            attachOrderTemplateTO.t = quantity;
            attachOrderTemplateTO.C();
            attachOrderTemplateTO.w = 0L;
            attachOrderTemplateTO.C();
            attachOrderTemplateTO.v = 0L;
            if (step == 1) {
                final long price = priceItem.value;
                attachOrderTemplateTO.C();
                attachOrderTemplateTO.v = price;
            } else {
                final long priceOffset = offsetField.value;
                attachOrderTemplateTO.C();
                attachOrderTemplateTO.w = priceOffset;
            }
        }
        return attachOrderTemplateTO;
    }

    @Override
    public void validate(OrderValidationParamsTO params) {
        offsetField.setPrecision(getPricePrecision());
        final AttachOrderValidationParamsTO v = (AttachOrderValidationParamsTO) params;
        offsetInput.setRule(v.C);
        offsetQuantityInput.setRule(v.F);
        offsetLimitInput.setRule(v.G);
        offsetSecondaryInput.setRule(v.L);
        offsetTertiaryInput.setRule(v.M);
        priceInput2.setRule(v.H);
        priceLimitInput.setRule(v.I);
        stopInput.setRule(v.T);
        stopLimitInput.setRule(v.U);
        balanceInput.setRule(v.N);
        balanceLimitInput.setRule(v.O);
        takeProfitInput.setRule(com.taldalin.dx.R);
        takeProfitLimitInput.setRule(v.S);
        expiryInput.setRule(v.J);
        expiryLimitInput.setRule(v.K);
        sizeInput.setRule(v.P);
        sizeLimitInput.setRule(v.Q);
        triggerInput.setRule(v.V);
        triggerLimitInput.setRule(v.W);
        quantityInput2.setRule(v.D);
        percentInput.setRule(v.E);
        super.validate(params);
        if (pendingInit) {
            setStep(v.Y ? 2 : 1);
            pendingInit = false;
        }
    }

}
