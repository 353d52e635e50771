/*
 * Carries two alert lists, the active alerts and the full set, as a transfer object that can be
 * written, read, compared, validated and turned into or rebuilt from a per-field change.
 * writeFields and readFields handle activeAlerts and then allAlerts in the same order, so a
 * message written by one is read back field for field by the other. copy delegates to
 * subtractInto, which fills a fresh instance with each list's change from a base object. applyDiff
 * folds such a change back into a base through TradingUtils.mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class AlertsResponseTO extends BaseTransferObject {
    /**
     * Both lists start as the shared ListTO.EMPTY instance rather than null, so a new object never
     * exposes a null list until one is read or assigned.
     */
    public ListTO<AlertTO> activeAlerts = (ListTO<AlertTO>) ListTO.EMPTY;
    public ListTO<AlertTO> allAlerts = (ListTO<AlertTO>) ListTO.EMPTY;

    public AlertsResponseTO() {
    }

    static {
        // Runs validate on a default instance when the class is first loaded; an exception thrown
        // there would fail class initialization.
        new AlertsResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof AlertsResponseTO)) {
            return false;
        } else {
            AlertsResponseTO other = (AlertsResponseTO)o;
            // The base class fields are compared before either list; two null lists count as
            // equal, a null list against a non-null one does not.
            if (!super.equals(o)) {
                return false;
            } else {
                Object this$activeAlerts = this.activeAlerts;
                Object other$activeAlerts = other.activeAlerts;
                if (this$activeAlerts == null ? other$activeAlerts != null : !this$activeAlerts.equals(other$activeAlerts)) {
                    return false;
                } else {
                    Object this$allAlerts = this.allAlerts;
                    Object other$allAlerts = other.allAlerts;
                    if (this$allAlerts == null ? other$allAlerts != null : !this$allAlerts.equals(other$allAlerts)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.activeAlerts = (ListTO)in.readObject();
        this.allAlerts = (ListTO)in.readObject();
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 59 and adds the next part, with null fields adding 0. Example:
        // validated true and both lists null gives 60*59*59 = 208860.
        int result = 59 + (this.validated ? 1 : 0);
        result = result * 59 + (this.activeAlerts == null ? 0 : this.activeAlerts.hashCode());
        result = result * 59 + (this.allAlerts == null ? 0 : this.allAlerts.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject original) {
        // With a null original the copy receives this object's list references; with an original
        // it receives the change computed by subtractInto.
        checkState();
        AlertsResponseTO copy = new AlertsResponseTO();
        this.subtractInto(original, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // A null list fails the instanceof test and is skipped, so validate does not throw on
            // null fields.
            if (this.activeAlerts instanceof TransferObject) {
                this.activeAlerts.validate();
            }

            if (this.allAlerts instanceof TransferObject) {
                this.allAlerts.validate();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        // The field order here must match readFields, or the lists are read back swapped.
        super.writeFields(out);
        out.writeMessage(this.activeAlerts);
        out.writeMessage(this.allAlerts);
    }

    // Merges the fields of the given object into this one
    @Override
    public void applyDiff(BaseTransferObject add) {
        // The cast throws ClassCastException when add is not an AlertsResponseTO.
        AlertsResponseTO addCasted = (AlertsResponseTO) add;
        this.activeAlerts = (ListTO)TradingUtils.mergeChanged(addCasted.activeAlerts, this.activeAlerts);
        this.allAlerts = (ListTO)TradingUtils.mergeChanged(addCasted.allAlerts, this.allAlerts);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("AlertsResponseTO(super=");
        sb.append(super.toString());
        sb.append(", activeAlerts=");
        sb.append(this.activeAlerts);
        sb.append(", allAlerts=");
        return ListTextAppender.appendList(sb, this.allAlerts, ")");
    }

    // Fills "into" with the change from "substract" to this object; without a base the fields are taken as they are
    @Override
    public void subtractInto(TransferObject substract, TransferObject into) {
        // Base class fields are handled first; each list then comes from getChangeBetween when a
        // base is given, or is taken as it is when the base is null.
        super.subtractInto(substract, into);
        ((AlertsResponseTO)into).activeAlerts = null != substract ? (ListTO)TradingUtils.getChangeBetween(((AlertsResponseTO)substract).activeAlerts, this.activeAlerts) : this.activeAlerts;
        ((AlertsResponseTO)into).allAlerts = null != substract ? (ListTO)TradingUtils.getChangeBetween(((AlertsResponseTO)substract).allAlerts, this.allAlerts) : this.allAlerts;
    }
}
