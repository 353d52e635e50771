/*
 * Represents the order-editor field for closing a position, built on the inherited quantity field.
 * The constructor creates one decimal scale rule, sets its scale to the instrument precision, and
 * hands that same object to the text input and to the quantity link. As a result, the rule
 * installed later by validate is already held by both. buildTemplate copies the linked quantity
 * into a close-order template unless the caller asks to skip it.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.template.CloseOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.CloseOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.SizedOrderValidationParamsTO;

public class CloseOrderEntry extends OrderEntryField implements SizedOrderEntry {
    public final FieldEntry input;
    public final ScaleRuleImpl form;

    public CloseOrderEntry(OrderEditorPresenter orderEditorPresenter) {
        super(orderEditorPresenter, OrderEntryField.createType(OrderEntryTypeEnum.POSITION_CLOSE));
        int precision = getPrecision();
        // quantityForm and editableForm name one object, so setting the scale below also sets it
        // on form; precision 2 gives both a scale of 2.
        ScaleRuleImpl quantityForm = new ScaleRuleImpl(getDecimalContext());
        ScaleRuleImpl editableForm = quantityForm;
        editableForm.scale = precision;
        this.form = quantityForm;
        // The input starts with empty text and uses the shared scale rule for both of its rule
        // slots.
        this.input = new FieldEntry("", editableForm, editableForm, resolveDefault(2), new FieldFormatter(this, 0), this.formatter, getDecimalContext());
        // Binds the inherited quantity field to the input, so that buildTemplate can read the
        // typed amount from quantityField.value.
        this.quantityField.link(this.input, this.form, this.form);
    }

    @Override
    public SizedOrderValidationParamsTO buildValidationParams(OrderValidationParamsTO orderValidationParamsTO) {
        // Only casts the argument, so any params object that is not sized throws
        // ClassCastException.
        return (SizedOrderValidationParamsTO) orderValidationParamsTO;
    }

    @Override
    public String getTitle() {
        return formatOrZero(this.input.value, resolveDefault(2));
    }

    @Override
    public OrderTemplateTO buildTemplate(boolean skipQuantity) {
        CloseOrderTemplateTO closeOrderTemplateTO = new CloseOrderTemplateTO();
        if (!skipQuantity) {
            long quantity = this.quantityField.value;
            // The template is checked as mutable before its quantity is written.
            closeOrderTemplateTO.checkMutable();
            closeOrderTemplateTO.quantity = quantity;
        }
        return closeOrderTemplateTO;
    }

    @Override
    public void validate(OrderValidationParamsTO orderValidationParamsTO) {
        // The cast fails for params that are not close-order params.
        this.form.setRule(((CloseOrderValidationParamsTO) orderValidationParamsTO).quantityRule);
    }

    @Override
    public boolean isAllowed() {
        return true;
    }
}
