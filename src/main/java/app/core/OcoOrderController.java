/*
 * Order entry field for an OCO order. It holds one priced order editor per leg and, for each leg,
 * the entry types offered and their matching validation params. validate replaces both lists and
 * re-validates each leg with the params at the index of its selected type; selectEntryType does
 * the same for one leg on demand. Quantity edits, refreshes, side copies and validation details
 * fan out to every leg, and buildTemplate gathers each leg's template into one OCO template.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OcoOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OcoOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.List;

public class OcoOrderController extends OrderEntryField {
    /**
     * editors, entryTypes and validationParams are parallel by leg index, and within a leg the
     * type list and the params list are parallel too.
     */
    public List<PricedOrderEditor> editors = new ArrayList<>();
    public ListTO<ListTO<OrderEntryTypeTO>> entryTypes = new ListTO<>();
    public ListTO<ListTO<PricedOrderValidationParamsTO>> validationParams = new ListTO<>();

    @Override
    public boolean isAllowed() {
        // &= is used instead of stopping early, so every leg's isAllowed runs; with no legs the
        // result is true.
        boolean z = true;
        for (BasePricedOrder baseCreateOrder : this.editors) {
            z &= baseCreateOrder.isAllowed();
        }
        return z;
    }

    public boolean selectEntryType(int i, OrderEntryTypeTO orderEntryTypeTO) {
        // Returns false for a type not offered to leg i and for the type already selected; for
        // example, if leg i is offered [STOP, LIMIT], picking LIMIT uses index 1 for both the
        // stored type and its params.
        int indexOf = this.entryTypes.get(i).indexOf(orderEntryTypeTO);
        if (indexOf < 0) {
            return false;
        }
        PricedOrderEditor editor = this.editors.get(i);
        if (editor.selectedEntryType.equals(orderEntryTypeTO)) {
            return false;
        }
        // The stored type is the list's own instance, not the argument passed in.
        editor.selectedEntryType = this.entryTypes.get(i).get(indexOf);
        editor.validate(this.validationParams.get(i).get(indexOf));
        editor.refreshItems(editor.buySide);
        // Notifies the context listener with this field and the index of the changed leg.
        this.context.listener.onHistoryLoaded(this, i);
        return true;
    }

    public BasePricedOrder getEditor(int i) {
        return this.editors.get(i);
    }

    @Override
    public boolean supports(OrderEntryTypeTO orderEntryTypeTO) {
        return OrderEntryTypeEnum.OCO.equals(orderEntryTypeTO.type);
    }

    @Override
    public SizedOrderValidationParamsTO buildValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        // Performs no conversion; the params object is only cast to its sized type.
        return (SizedOrderValidationParamsTO) orderValidationParamsTO;
    }

    /**
     * i is the leg count; each leg gets an editor plus empty type and params lists until validate
     * fills them.
     */
    public OcoOrderController(OrderEditorPresenter orderEditorPresenter, OrderEntryTypeTO orderEntryTypeTO, int i) {
        super(orderEditorPresenter, orderEntryTypeTO);
        for (int i2 = 0; i2 < i; i2++) {
            this.editors.add(new PricedOrderEditor(orderEditorPresenter));
            this.entryTypes.add(new ListTO<>());
            this.validationParams.add(new ListTO<>());
        }
    }

    @Override
    public void onChanged() {
        for (BasePricedOrder basePricedOrder : this.editors) {
            basePricedOrder.applyQuantity(getQuantityText());
        }
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        for (BasePricedOrder basePricedOrder : this.editors) {
            basePricedOrder.refreshAll();
        }
    }

    @Override
    public void copyFrom(OrderEntryField abstractOrderEntryController) {
        super.copyFrom(abstractOrderEntryController);
        // The side is copied to every leg only when the source is itself a priced order; otherwise
        // only super.copyFrom applies.
        if (abstractOrderEntryController instanceof BasePricedOrder) {
            for (BasePricedOrder basePricedOrder : this.editors) {
                basePricedOrder.setBuySideSilently(((BasePricedOrder) abstractOrderEntryController).buySide);
            }
        }
    }

    @Override
    public OrderTemplateTO buildTemplate(boolean z) {
        OcoOrderTemplateTO ocoOrderTemplateTO = new OcoOrderTemplateTO();
        ListTO listTO = new ListTO<>();
        for (PricedOrderEditor editor : this.editors) {
            listTO.add((PricedOrderTemplateTO) editor.buildTemplate(z));
        }
        // checkMutable is called before each field write on the template.
        ocoOrderTemplateTO.checkMutable();
        ocoOrderTemplateTO.orders = listTO;
        // With z true, quantity is left unset on the OCO template, and each leg builds its own
        // template with the same flag.
        if (!z) {
            long value = this.quantityField.value;
            ocoOrderTemplateTO.checkMutable();
            ocoOrderTemplateTO.quantity = value;
        }
        return ocoOrderTemplateTO;
    }

    @Override
    public void validate(OrderValidationParamsTO orderValidationParamsTO) {
        OcoOrderValidationParamsTO ocoOrderValidationParamsTO = (OcoOrderValidationParamsTO) orderValidationParamsTO;
        this.entryTypes = ocoOrderValidationParamsTO.availableTypes;
        this.validationParams = ocoOrderValidationParamsTO.params;
        // Iterates over the number of legs in the new params, not over the editors.
        for (int i = 0; i < this.validationParams.size(); i++) {
            PricedOrderEditor editor = this.editors.get(i);
            List<OrderEntryTypeTO> list = this.entryTypes.get(i);
            int indexOf = list.indexOf(editor.selectedEntryType);
            if (indexOf < 0) {
                // The selected type is no longer offered: pick this leg's default type, or the first one.
                BaseEnum orderEntryTypeEnum = i == 0 ? OrderEntryTypeEnum.STOP : OrderEntryTypeEnum.LIMIT;
                // Example: for leg 0, a list whose second entry is STOP gives index 1; for leg 1,
                // a list with no LIMIT scans to the end and falls back to index 0.
                int index = 0;
                while (true) {
                    if (index >= list.size()) {
                        index = 0;
                        break;
                    } else if (orderEntryTypeEnum.equals(list.get(index).type)) {
                        break;
                    } else {
                        index++;
                    }
                }
                editor.selectedEntryType = list.get(index);
                editor.validate(this.validationParams.get(i).get(index));
                // The listener is told only when the selection had to change, not when the old
                // type is still offered.
                this.context.listener.onHistoryLoaded(this, i);
            } else {
                editor.validate(this.validationParams.get(i).get(indexOf));
            }
        }
    }

    @Override
    public void update(OrderValidationDetailsTO orderValidationDetailsTO) {
        super.update(orderValidationDetailsTO);
        for (BasePricedOrder basePricedOrder : this.editors) {
            basePricedOrder.update(orderValidationDetailsTO);
        }
    }
}
