/*
 * Extends a priced order entry with two attached orders: a limit attachment written as take-profit
 * and a stop attachment written as stop-loss. Refresh, change, cost recalculation, validation and
 * update each run the base behaviour first, then forward to both attachments. The
 * limitAttachActive and stopAttachActive toggles decide whether an attachment counts toward
 * isAllowed, gets reset and goes into the order template. Validation parameters can set those
 * toggles from their default fields.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopAttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;

import java.util.Objects;

public abstract class ProtectedOrderEntry extends BasePricedOrder {
    /**
     * Set from takeProfitToggleEnabled on every validate.
     */
    public boolean active;
    /**
     * Change the toggles through their setters, so the context listener hears about each real
     * change.
     */
    public boolean limitAttachActive;
    public boolean stopAttachActive;
    /**
     * While true, validate replaces limitAttachActive with defaultTakeProfitEnabled. copyFrom
     * carries this flag over from the source.
     */
    public boolean applyLimitSetting = true;
    /**
     * While true, validate replaces stopAttachActive with defaultStopLossEnabled. copyFrom carries
     * this flag over from the source.
     */
    public boolean applyStopSetting = true;
    /**
     * Set from stopLossToggleEnabled on every validate.
     */
    public boolean readOnly;

    public LimitAttachOrderController limitAttach;
    public StopAttachOrderEntry stopAttach;

    /**
     * Both attachments are built here with the same presenter and are not reassigned in this
     * class. The toggles only decide whether they take part.
     */
    public ProtectedOrderEntry(OrderEditorPresenter orderEditorPresenter, OrderEntryTypeTO orderEntryTypeTO) {
        super(orderEditorPresenter, orderEntryTypeTO);
        this.limitAttach = new LimitAttachOrderController(orderEditorPresenter);
        this.stopAttach = new StopAttachOrderEntry(orderEditorPresenter);
    }

    /**
     * Unwraps the inner order parameters from the protected wrapper. Any other parameter type
     * fails with ClassCastException.
     */
    @Override
    public PricedOrderValidationParamsTO createValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        return ((ProtectedOrderValidationParamsTO) orderValidationParamsTO).orderParams;
    }

    /**
     * Combines the base result with the check of each active attachment; inactive attachments are
     * ignored. Example: base true, limit active with its quantity unset, stop inactive gives
     * false. The attachment call sits left of &&, so it still runs when the base has already
     * failed.
     */
    @Override
    public boolean isAllowed() {
        boolean isAllowed = super.isAllowed();
        if (this.limitAttachActive) {
            isAllowed = this.limitAttach.isQuantitySetAndAllowed() && isAllowed;
        }
        if (this.stopAttachActive) {
            return this.stopAttach.isQuantitySetAndAllowed() && isAllowed;
        }
        return isAllowed;
    }

    @Override
    public void refreshItems(boolean flag) {
        super.refreshItems(flag);
        // Attachments take the negated flag as their buy side, so refreshItems(true) gives them
        // false.
        this.limitAttach.setBuySideSilently(!flag);
        this.stopAttach.setBuySideSilently(!flag);
    }

    @Override
    public void recalculateCosts() {
        refreshPriceDependent();
        // A single timestamp is shared, so both attachments record the same instant for this
        // recalculation. Price-dependent values are refreshed before either attachment.
        long timestamp = System.currentTimeMillis();
        this.limitAttach.lastTimestamp = timestamp;
        this.limitAttach.refreshAll();
        this.stopAttach.lastTimestamp = timestamp;
        this.stopAttach.refreshAll();
    }

    /**
     * Same unwrapping as createValidationParams, returned as the sized-order parameter type.
     */
    @Override
    public SizedOrderValidationParamsTO buildValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        return ((ProtectedOrderValidationParamsTO) orderValidationParamsTO).orderParams;
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public boolean isActive() {
        return this.active;
    }

    /**
     * Notifies the context listener only on a real change, so setting the current value again does
     * nothing. Both copyFrom and validate go through here.
     */
    public void setStopAttachActive(boolean enabled) {
        if (this.stopAttachActive != enabled) {
            this.stopAttachActive = enabled;
            this.context.listener.onAlertTriggered(this);
        }
    }

    /**
     * Same change-only rule as setStopAttachActive, reporting through onAlertCleared.
     */
    public void setLimitAttachActive(boolean enabled) {
        if (this.limitAttachActive != enabled) {
            this.limitAttachActive = enabled;
            this.context.listener.onAlertCleared(this);
        }
    }

    /**
     * After each change, the parent's current quantity text goes to both attachments so their
     * sizes follow the parent.
     */
    @Override
    public void onChanged() {
        super.onChanged();
        this.limitAttach.applyQuantity(getQuantityText());
        this.stopAttach.applyQuantity(getQuantityText());
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        this.limitAttach.refreshAll();
        this.stopAttach.refreshAll();
    }

    /**
     * Toggles and attachment contents are copied only from another ProtectedOrderEntry; any other
     * source copies base state only. Attachment contents are copied only when active on the
     * source, so an inactive source attachment leaves this one's values unchanged.
     */
    @Override
    public void copyFrom(OrderEntryField orderEntryField) {
        super.copyFrom(orderEntryField);
        if (orderEntryField instanceof ProtectedOrderEntry) {
            ProtectedOrderEntry protectedOrderEntry = (ProtectedOrderEntry) orderEntryField;
            this.applyStopSetting = protectedOrderEntry.applyStopSetting;
            this.applyLimitSetting = protectedOrderEntry.applyLimitSetting;
            if (protectedOrderEntry.limitAttachActive) {
                this.limitAttach.copyFrom(protectedOrderEntry.limitAttach);
            }
            if (protectedOrderEntry.stopAttachActive) {
                this.stopAttach.copyFrom(protectedOrderEntry.stopAttach);
            }
            // Toggles are set after the contents are copied, so a listener fired by a change
            // already sees the copied attachment values.
            setStopAttachActive(protectedOrderEntry.stopAttachActive);
            setLimitAttachActive(protectedOrderEntry.limitAttachActive);
        }
    }

    @Override
    public void resetValidation() {
        super.resetValidation();
        // Only active attachments are reset; an inactive attachment keeps its earlier validation
        // state.
        if (this.stopAttachActive) {
            this.stopAttach.resetValidation();
        }
        if (this.limitAttachActive) {
            this.limitAttach.resetValidation();
        }
    }

    /**
     * Wraps the base priced template in a protected template. compact drops the two enabled flags
     * but not the sub-templates. Example: compact with only stop active sets orderTemplate and
     * stopLossTemplate and nothing else here. The base result must be a non-null
     * PricedOrderTemplateTO, or the cast or requireNonNull throws.
     */
    @Override
    public OrderTemplateTO buildTemplate(boolean compact) {
        PricedOrderTemplateTO pricedOrderTemplateTO = (PricedOrderTemplateTO) super.buildTemplate(compact);
        ProtectedOrderTemplateTO protectedOrderTemplateTO = new ProtectedOrderTemplateTO();
        // checkMutable runs before each field write on the transfer object.
        protectedOrderTemplateTO.checkMutable();
        Objects.requireNonNull(pricedOrderTemplateTO, "Cannot set null value to transfer object field");
        protectedOrderTemplateTO.orderTemplate = pricedOrderTemplateTO;
        if (!compact) {
            boolean stopLossEnabled = this.stopAttachActive;
            protectedOrderTemplateTO.checkMutable();
            protectedOrderTemplateTO.stopLossEnabled = stopLossEnabled;
            boolean takeProfitEnabled = this.limitAttachActive;
            protectedOrderTemplateTO.checkMutable();
            protectedOrderTemplateTO.takeProfitEnabled = takeProfitEnabled;
        }
        // Sub-templates are added only for active toggles, whatever the value of compact.
        if (this.stopAttachActive) {
            StopAttachOrderTemplateTO stopAttachOrderTemplateTO = (StopAttachOrderTemplateTO) this.stopAttach.buildTemplate(compact);
            protectedOrderTemplateTO.checkMutable();
            protectedOrderTemplateTO.stopLossTemplate = stopAttachOrderTemplateTO;
        }
        if (this.limitAttachActive) {
            LimitAttachOrderTemplateTO limitAttachOrderTemplateTO = (LimitAttachOrderTemplateTO) this.limitAttach.buildTemplate(compact);
            protectedOrderTemplateTO.checkMutable();
            Objects.requireNonNull(limitAttachOrderTemplateTO, "Cannot set null value to transfer object field");
            protectedOrderTemplateTO.takeProfitTemplate = limitAttachOrderTemplateTO;
        }
        return protectedOrderTemplateTO;
    }

    /**
     * Runs base validation and applies the default toggles where the apply flags allow. It then
     * copies the two toggle-enabled flags and finally validates each attachment with its own
     * parameter block, so the toggles are set before the attachments validate. Parameters of any
     * other type fail with ClassCastException.
     */
    @Override
    public void validate(OrderValidationParamsTO orderValidationParamsTO) {
        super.validate(orderValidationParamsTO);
        ProtectedOrderValidationParamsTO protectedOrderValidationParamsTO = (ProtectedOrderValidationParamsTO) orderValidationParamsTO;
        if (this.applyLimitSetting) {
            setLimitAttachActive(protectedOrderValidationParamsTO.defaultTakeProfitEnabled);
        }
        if (this.applyStopSetting) {
            setStopAttachActive(protectedOrderValidationParamsTO.defaultStopLossEnabled);
        }
        this.active = protectedOrderValidationParamsTO.takeProfitToggleEnabled;
        this.readOnly = protectedOrderValidationParamsTO.stopLossToggleEnabled;
        this.limitAttach.validate(protectedOrderValidationParamsTO.takeProfitParams);
        this.stopAttach.validate(protectedOrderValidationParamsTO.stopLossParams);
    }

    @Override
    public void update(OrderValidationDetailsTO orderValidationDetailsTO) {
        super.update(orderValidationDetailsTO);
        // Both attachments get the same validation details the parent received.
        this.limitAttach.update(orderValidationDetailsTO);
        this.stopAttach.update(orderValidationDetailsTO);
    }
}
