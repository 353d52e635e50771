/*
 * Requests heat map data through a list of subscription strings and a list of
 * HeatMapParametersEnum values to report. subtractInto builds a delta of both lists against an
 * optional base, copy wraps that in a new instance, and applyDiff merges a delta's lists back in.
 * writeFields and readFields move parameters, then subscription, after the parent's fields.
 * equals, hashCode and toString cover both lists.
 */
package com.fenvetro.mobile.dxplatform.api.heatmap;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class HeatMapRequestTO extends BaseTransferObject {

    // Initializes a default instance when the class is loaded
    static {
        // The instance is discarded, so this runs only for what validate does to the default empty
        // lists.
        new HeatMapRequestTO().validate();
    }

    // Fields

    public StringListTO subscription = StringListTO.EMPTY;

    /**
     * The shared untyped empty list is assigned through a raw cast, so by default parameters is
     * ListTO.EMPTY itself.
     */
    public ListTO<HeatMapParametersEnum> parameters = (ListTO) ListTO.EMPTY;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof HeatMapRequestTO)) return false;
        final HeatMapRequestTO other = (HeatMapRequestTO) o;
        // There is no canEqual check, so an instance of any subclass can pass the instanceof test
        // above.
        if (!super.equals(o)) return false;
        final Object this$subscription = this.subscription;
        final Object other$subscription = other.subscription;
        if (this$subscription == null ? other$subscription != null : !this$subscription.equals(other$subscription))
            return false;
        final Object this$parameters = this.parameters;
        final Object other$parameters = other.parameters;
        if (this$parameters == null ? other$parameters != null : !this$parameters.equals(other$parameters))
            return false;
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // parameters is read before subscription, matching writeFields; the raw cast does not
        // check element types, because generic types are erased at run time.
        this.parameters = (ListTO) in.readObject();
        this.subscription = (StringListTO) in.readObject();
    }

    @Override
    public int hashCode() {
        // Seeds with 60 when validated is set and 59 otherwise, then folds each list's hash in
        // with multiplier 59, counting a null list as 0.
        int result = (validated ? 1 : 0) + 59;
        final Object $subscription = this.subscription;
        result = result * 59 + ($subscription == null ? 0 : $subscription.hashCode());
        final Object $parameters = this.parameters;
        result = result * 59 + ($parameters == null ? 0 : $parameters.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // With a null base both lists are copied into the new instance as they are.
        checkState();
        HeatMapRequestTO delta = new HeatMapRequestTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public boolean validate() {
        if (!super.validate())
            return false;
        // Each list is validated only when it is a transfer object, so a null list is skipped.
        if ((parameters instanceof TransferObject))
            parameters.validate();
        if ((subscription instanceof TransferObject))
            subscription.validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        // Same order as readFields, parameters first.
        out.writeMessage(this.parameters);
        out.writeMessage(this.subscription);
    }

    @Override
    public void applyDiff(BaseTransferObject delta) {
        // The delta must be a HeatMapRequestTO; each mergeChanged call is given the delta's list
        // first and the held list second.
        final HeatMapRequestTO otherHeatMapRequestTO = (HeatMapRequestTO) delta;
        this.parameters = (ListTO) TradingUtils.mergeChanged(otherHeatMapRequestTO.parameters, this.parameters);
        this.subscription = (StringListTO) TradingUtils.mergeChanged(otherHeatMapRequestTO.subscription, this.subscription);
    }

    @Override
    public String toString() {
        // subscription is printed through its own toString, while the parameters list and the
        // closing parenthesis go through ListTextAppender.
        return ListTextAppender.appendList(StringBuilders.create("HeatMapRequestTO(super=")
                .append(super.toString())
                .append(", subscription=")
                .append(this.subscription)
                .append(", parameters="), parameters, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject delta) {
        super.subtractInto(base, delta);
        final HeatMapRequestTO out = (HeatMapRequestTO) delta;
        final HeatMapRequestTO thisBase = (HeatMapRequestTO) base;
        // Without a base the held lists go into the delta unchanged; with one, getChangeBetween
        // gets the base list first and the current list second.
        out.parameters = thisBase == null ? this.parameters
                : (ListTO) TradingUtils.getChangeBetween(thisBase.parameters, this.parameters);
        out.subscription = thisBase == null ? this.subscription
                : (StringListTO) TradingUtils.getChangeBetween(thisBase.subscription, this.subscription);
    }
}
