/*
 * Bundles a main priced order template with an optional take-profit limit attachment and an
 * optional stop-loss stop attachment, each gated by its own enabled flag. It carries the bundle
 * through equality, hashing, binary transfer and delta handling. copy builds a new instance and
 * fills it through subtractInto, which delegates to OrderTemplateTO and then stores, per nested
 * template, either the full value or the change reported by TradingUtils.getChangeBetween. The two
 * flags are copied as they stand. applyDiff merges the three nested templates back with
 * TradingUtils.mergeChanged. The binary layout puts each flag before its template and stop-loss
 * before take-profit, so readFields and writeFields must change together.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ProtectedOrderTemplateTO extends OrderTemplateTO {
    /**
     * Starts as the shared MarketOrderTemplateTO.DEFAULT object, so a change made to it in place
     * would reach every template still pointing at it.
     */
    public PricedOrderTemplateTO orderTemplate = MarketOrderTemplateTO.DEFAULT;
    public boolean takeProfitEnabled;
    /**
     * Also starts as a shared DEFAULT object, like the other nested templates.
     */
    public LimitAttachOrderTemplateTO takeProfitTemplate = LimitAttachOrderTemplateTO.DEFAULT;
    public boolean stopLossEnabled;
    /**
     * Starts as StopAttachOrderTemplateTO.DEFAULT, the single instance that class builds and
     * validates at load time.
     */
    public StopAttachOrderTemplateTO stopLossTemplate = StopAttachOrderTemplateTO.DEFAULT;

    static {
        ProtectedOrderTemplateTO def = new ProtectedOrderTemplateTO();
        def.validate();
    }


    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProtectedOrderTemplateTO)) return false;
        final ProtectedOrderTemplateTO other = (ProtectedOrderTemplateTO) o;
        if (!super.equals(o)) return false;
        final PricedOrderTemplateTO this$orderTemplate = this.orderTemplate;
        final PricedOrderTemplateTO other$orderTemplate = other.orderTemplate;
        if (this$orderTemplate == null ? other$orderTemplate != null : !this$orderTemplate.equals(other$orderTemplate)) return false;
        if (this.takeProfitEnabled != other.takeProfitEnabled) return false;
        final LimitAttachOrderTemplateTO this$takeProfitTemplate = this.takeProfitTemplate;
        final LimitAttachOrderTemplateTO other$takeProfitTemplate = other.takeProfitTemplate;
        if (this$takeProfitTemplate == null ? other$takeProfitTemplate != null : !this$takeProfitTemplate.equals(other$takeProfitTemplate)) return false;
        if (this.stopLossEnabled != other.stopLossEnabled) return false;
        final StopAttachOrderTemplateTO this$stopLossTemplate = this.stopLossTemplate;
        final StopAttachOrderTemplateTO other$stopLossTemplate = other.stopLossTemplate;
        if (this$stopLossTemplate == null ? other$stopLossTemplate != null : !this$stopLossTemplate.equals(other$stopLossTemplate)) return false;
        return true;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        // Read order must mirror writeFields, not field declaration order: main template,
        // stop-loss flag and template, then take-profit flag and template; one mismatch shifts
        // every field after it.
        this.orderTemplate = input.readObject();
        this.stopLossEnabled = input.readBoolean();
        this.stopLossTemplate = input.readObject();
        this.takeProfitEnabled = input.readBoolean();
        this.takeProfitTemplate = input.readObject();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        final PricedOrderTemplateTO $orderTemplate = this.orderTemplate;
        result = result * 59 + ($orderTemplate == null ? 0 : $orderTemplate.hashCode());
        // Booleans hash to 79 or 97, two distinct primes, so true and false add different terms.
        result = result * 59 + (this.takeProfitEnabled ? 79 : 97);
        final LimitAttachOrderTemplateTO $takeProfitTemplate = this.takeProfitTemplate;
        result = result * 59 + ($takeProfitTemplate == null ? 0 : $takeProfitTemplate.hashCode());
        result = result * 59 + (this.stopLossEnabled ? 79 : 97);
        final StopAttachOrderTemplateTO $stopLossTemplate = this.stopLossTemplate;
        result = result * 59 + ($stopLossTemplate == null ? 0 : $stopLossTemplate.hashCode());
        return result;
    }


    @Override
    public TransferObject copy(final TransferObject prev) {
        // With a null prev the copy carries every field in full; with a previous snapshot it
        // carries only what subtractInto finds changed.
        checkState();
        ProtectedOrderTemplateTO copy = new ProtectedOrderTemplateTO();
        this.subtractInto(prev, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The instanceof test also skips null templates, so an absent attachment is not
            // validated.
            if (orderTemplate instanceof TransferObject) orderTemplate.validate();
            if (stopLossTemplate instanceof TransferObject) stopLossTemplate.validate();
            if (takeProfitTemplate instanceof TransferObject) takeProfitTemplate.validate();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.orderTemplate);
        output.writeBoolean(this.stopLossEnabled);
        output.writeMessage(this.stopLossTemplate);
        output.writeBoolean(this.takeProfitEnabled);
        output.writeMessage(this.takeProfitTemplate);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        // The argument must be a ProtectedOrderTemplateTO or the cast throws ClassCastException;
        // each nested template is merged with the delta's value passed first and the stored value
        // second.
        ProtectedOrderTemplateTO other = (ProtectedOrderTemplateTO) _o;
        this.orderTemplate = TradingUtils.mergeChanged(other.orderTemplate, this.orderTemplate);
        this.stopLossTemplate = TradingUtils.mergeChanged(other.stopLossTemplate, this.stopLossTemplate);
        this.takeProfitTemplate = TradingUtils.mergeChanged(other.takeProfitTemplate, this.takeProfitTemplate);
    }


    @Override
    public String toString() {
        return new StringBuilder().append("ProtectedOrderTemplateTO(super=").append(super.toString()).append(", orderTemplate=").append(this.orderTemplate).append(", takeProfitEnabled=").append(this.takeProfitEnabled).append(", takeProfitTemplate=").append(this.takeProfitTemplate).append(", stopLossEnabled=").append(this.stopLossEnabled).append(", stopLossTemplate=").append(this.stopLossTemplate).append(")").toString();
    }

    @Override
    public void subtractInto(final TransferObject prev, final TransferObject _to) {
        super.subtractInto(prev, _to);
        ProtectedOrderTemplateTO to = (ProtectedOrderTemplateTO) _to;
        ProtectedOrderTemplateTO pt = (ProtectedOrderTemplateTO) prev;
        to.orderTemplate = (pt != null) ? TradingUtils.getChangeBetween(pt.orderTemplate, this.orderTemplate) : this.orderTemplate;
        // Flags are not deltas: they are sent as they are even when prev is given, e.g.
        // stopLossEnabled true is sent as true whether or not it changed.
        to.stopLossEnabled = this.stopLossEnabled;
        to.stopLossTemplate = (pt != null) ? TradingUtils.getChangeBetween(pt.stopLossTemplate, this.stopLossTemplate) : this.stopLossTemplate;
        to.takeProfitEnabled = this.takeProfitEnabled;
        to.takeProfitTemplate = (pt != null) ? TradingUtils.getChangeBetween(pt.takeProfitTemplate, this.takeProfitTemplate) : this.takeProfitTemplate;
    }
}
