/*
 * Describes one call to the order editor: the action to perform, the context ids, the order
 * template and the editor parameters. Each field defaults to a shared DEFAULT instance or to
 * UNDEFINED. assign replaces all four fields after checkMutable and rejects null. Every field is a
 * nested message, written and read in alphabetical order, action, context, parameters, template,
 * which is not the declaration order and must match on both sides. copy fills a new request
 * through subtractInto, which diffs each nested value against a delta with
 * TradingUtils.getChangeBetween, and applyDiff merges such a diff back with
 * TradingUtils.mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

public class OrderEditorRequest extends BaseTransferObject {

    static {
        new OrderEditorRequest().validate();
    }

    /**
     * Editor action
     */
    public OrderEditorActionEnum action = OrderEditorActionEnum.UNDEFINED;

    /**
     * Editor context
     */
    public OrderEditorContextTO context = OrderEditorContextTO.DEFAULT;

    /**
     * Order template
     */
    public OrderTemplateTO template = MarketOrderTemplateTO.DEFAULT;

    /**
     * Editor parameters
     */
    public OrderEditorParametersTO parameters = OrderEditorParametersTO.DEFAULT;

    public final void assign(final OrderEditorContextTO context,
            final OrderTemplateTO template, final OrderEditorParametersTO parameters,
            final OrderEditorActionEnum action) {
        // checkMutable runs before any field changes. The arguments are then checked one at a
        // time, so a null template, for example, throws after context has already been replaced.
        checkMutable();
        this.context = Objects.requireNonNull(context, "Cannot set null value to transfer object field");
        this.template = Objects.requireNonNull(template, "Cannot set null value to transfer object field");
        this.parameters = Objects.requireNonNull(parameters, "Cannot set null value to transfer object field");
        this.action = Objects.requireNonNull(action, "Cannot set null value to transfer object field");
    }

    @Override public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderEditorRequest)) return false;
        final OrderEditorRequest other = (OrderEditorRequest) o;
        // Base state is compared first, then action, context, template and parameters, each by
        // null-safe equals.
        if (!super.equals(o)) return false;
        final Object this$action = this.action;
        final Object other$action = other.action;
        if (this$action == null ?
            other$action != null :
            !this$action.equals(other$action))
            return false;
        final Object this$context = this.context;
        final Object other$context = other.context;
        if (this$context == null ?
            other$context != null :
            !this$context.equals(other$context))
            return false;
        final Object this$template = this.template;
        final Object other$template = other.template;
        if (this$template == null ?
            other$template != null :
            !this$template.equals(other$template))
            return false;
        final Object this$parameters = this.parameters;
        final Object other$parameters = other.parameters;
        if (this$parameters == null ?
            other$parameters != null :
            !this$parameters.equals(other$parameters))
            return false;
        return true;
    }

    @Override public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        // Each cast relies on the stream holding objects of these types in this order; any other
        // order breaks decoding or throws ClassCastException.
        this.action = (OrderEditorActionEnum) in.readObject();
        this.context = (OrderEditorContextTO) in.readObject();
        this.parameters = (OrderEditorParametersTO) in.readObject();
        this.template = (OrderTemplateTO) in.readObject();
    }

    @Override public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // validated is part of the hash, and the action contributes its ordinal rather than its
        // hashCode; ISSUE, for example, adds 1.
        result = result * PRIME + (this.validated ? 1 : 0);
        final BaseEnum $action = this.action;
        result = result * PRIME + ($action == null ? 0 : $action.ordinal);
        final Object $context = this.context;
        result = result * PRIME + ($context == null ? 0 : $context.hashCode());
        final Object $template = this.template;
        result = result * PRIME + ($template == null ? 0 : $template.hashCode());
        final Object $parameters = this.parameters;
        result = result * PRIME + ($parameters == null ? 0 : $parameters.hashCode());
        return result;
    }

    @Override public TransferObject copy(TransferObject delta) {
        checkState();
        OrderEditorRequest copy = new OrderEditorRequest();
        subtractInto(delta, copy);
        return copy;
    }

    @Override public boolean validate() {
        // Nested values are validated only after the base validation passes. Each instanceof check
        // guards its cast, so the action is validated only if it is itself a TransferObject.
        if (super.validate()) {
            if (action instanceof TransferObject)
                ((TransferObject) action).validate();
            if (context instanceof TransferObject)
                ((TransferObject) context).validate();
            if (parameters instanceof TransferObject)
                ((TransferObject) parameters).validate();
            if (template instanceof TransferObject)
                ((TransferObject) template).validate();
            return true;
        }
        return false;
    }

    @Override public void writeFields(final MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.action);
        out.writeMessage(this.context);
        out.writeMessage(this.parameters);
        out.writeMessage(this.template);
    }

    @Override public void applyDiff(final BaseTransferObject object) {
        final OrderEditorRequest d = (OrderEditorRequest) object;
        // Each nested value is merged on its own with TradingUtils.mergeChanged, the diff's value
        // first and the current value second, then cast back to its field type.
        this.action = (OrderEditorActionEnum) TradingUtils.mergeChanged(d.action, this.action);
        this.context = (OrderEditorContextTO) TradingUtils.mergeChanged(d.context, this.context);
        this.parameters = (OrderEditorParametersTO) TradingUtils.mergeChanged(d.parameters, this.parameters);
        this.template = (OrderTemplateTO) TradingUtils.mergeChanged(d.template, this.template);
    }

    @Override public String toString() {
        return StringBuilders.create("OrderEditorRequest(super=").append(super.toString())
                .append(", action=").append(this.action)
                .append(", context=")
                .append(this.context)
                .append(", template=")
                .append(this.template)
                .append(", parameters=")
                .append(this.parameters).append(")").toString();
    }

    @Override public void subtractInto(TransferObject delta, TransferObject result) {
        super.subtractInto(delta, result);
        final OrderEditorRequest dResult = (OrderEditorRequest) result;
        final OrderEditorRequest dDelta = (OrderEditorRequest) delta;
        // With a null delta all four references are copied as they are, so copy(null) shares the
        // nested objects with this request. Otherwise each one is diffed against the delta's
        // value.
        dResult.action = dDelta != null ?
                (OrderEditorActionEnum) TradingUtils.getChangeBetween(dDelta.action, this.action) :
                this.action;
        dResult.context = dDelta != null ?
                (OrderEditorContextTO) TradingUtils.getChangeBetween(dDelta.context, this.context) :
                this.context;
        dResult.parameters = dDelta != null ?
                (OrderEditorParametersTO) TradingUtils.getChangeBetween(dDelta.parameters, this.parameters) :
                this.parameters;
        dResult.template = dDelta != null ?
                (OrderTemplateTO) TradingUtils.getChangeBetween(dDelta.template, this.template) :
                this.template;
    }
}
