/*
 * Holds three ParameterRuleTO rules (buy prospective cost, commission and sell prospective cost)
 * as a transfer object, together with a shared DEFAULT instance that is validated once at class
 * load. The rules travel on the wire only from protocol version 39 on. At any earlier version both
 * readFields and writeFields throw InvalidObjectException. copy builds a fresh instance and fills
 * it through subtractInto, and applyDiff merges incoming rules back with
 * TradingUtils.mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class CashAccountOrderValidationParamsTO extends BaseTransferObject {
    /**
     * Assigned before the static block runs, because static initialisers execute in textual order.
     * The block below can therefore validate an object that already exists and has its default
     * rules.
     */
    public static final CashAccountOrderValidationParamsTO DEFAULT = new CashAccountOrderValidationParamsTO();

    public ParameterRuleTO buyProspectiveCostRule = ParameterRuleTO.DEFAULT_RULE;
    public ParameterRuleTO commissionRule = ParameterRuleTO.DEFAULT_RULE;
    public ParameterRuleTO sellProspectiveCostRule = ParameterRuleTO.DEFAULT_RULE;

    static {
        DEFAULT.validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CashAccountOrderValidationParamsTO)) {
            return false;
        }
        CashAccountOrderValidationParamsTO that = (CashAccountOrderValidationParamsTO) o;
        // Uses a plain instanceof check with no canEqual handshake, then compares the superclass
        // state and the three rules.
        if (!super.equals(o)) {
            return false;
        }
        if (!Objects.equals(this.buyProspectiveCostRule, that.buyProspectiveCostRule)) {
            return false;
        }
        if (!Objects.equals(this.sellProspectiveCostRule, that.sellProspectiveCostRule)) {
            return false;
        }
        return Objects.equals(this.commissionRule, that.commissionRule);
    }

    @Override
    public int hashCode() {
        // Seeds from the inherited validated flag rather than from super.hashCode(): 60 when
        // validated and 59 otherwise. It then folds in the rules in the order buy, sell,
        // commission.
        int result = (validated ? 1 : 0) + 59;
        result = result * 59 + Objects.hashCode(this.buyProspectiveCostRule);
        result = result * 59 + Objects.hashCode(this.sellProspectiveCostRule);
        result = result * 59 + Objects.hashCode(this.commissionRule);
        return result;
    }

    /**
     Reads the fields; the class is only supported from protocol version 39 on.
     */
    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        int versionID = input.getProtocolVersion();
        // The wire order is buy, commission, sell, which is alphabetical and differs from the
        // order used in equals and hashCode. writeFields must use the same order.
        if (versionID >= 39) {
            this.buyProspectiveCostRule = (ParameterRuleTO) input.readObject();
            this.commissionRule = (ParameterRuleTO) input.readObject();
            this.sellProspectiveCostRule = (ParameterRuleTO) input.readObject();
        } else {
            // Thrown after super.readFields has already consumed the superclass fields. A stream
            // at version 38, for example, fails at this point.
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", versionID));
        }
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        CashAccountOrderValidationParamsTO copy = new CashAccountOrderValidationParamsTO();
        // A null base gives a copy that shares this object's rule references. A non-null base
        // gives per-rule changes computed by getChangeBetween.
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        // The nested rules are checked only after the superclass passes. Their results are
        // ignored, so the return value is always super.validate().
        if (result) {
            if (this.buyProspectiveCostRule instanceof TransferObject) {
                this.buyProspectiveCostRule.validate();
            }
            if (this.commissionRule instanceof TransferObject) {
                this.commissionRule.validate();
            }
            if (this.sellProspectiveCostRule instanceof TransferObject) {
                this.sellProspectiveCostRule.validate();
            }
            return true;
        }
        return false;
    }

    /**
     Writes the fields in the same order as readFields; the class is only supported from protocol version 39 on.
     */
    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        int versionID = output.getProtocolVersion();
        if (versionID >= 39) {
            output.writeMessage(this.buyProspectiveCostRule);
            output.writeMessage(this.commissionRule);
            output.writeMessage(this.sellProspectiveCostRule);
        } else {
            // The same version limit applies on output, so nothing past the superclass fields is
            // written for versions below 39.
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", versionID));
        }
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        // other must be a CashAccountOrderValidationParamsTO, or the cast throws
        // ClassCastException. Each rule is merged with the incoming value first and the current
        // value second.
        CashAccountOrderValidationParamsTO that = (CashAccountOrderValidationParamsTO) other;
        this.buyProspectiveCostRule = (ParameterRuleTO) TradingUtils.mergeChanged(that.buyProspectiveCostRule, this.buyProspectiveCostRule);
        this.commissionRule = (ParameterRuleTO) TradingUtils.mergeChanged(that.commissionRule, this.commissionRule);
        this.sellProspectiveCostRule = (ParameterRuleTO) TradingUtils.mergeChanged(that.sellProspectiveCostRule, this.sellProspectiveCostRule);
    }

    @Override
    public String toString() {
        return StringBuilders.create("CashAccountOrderValidationParamsTO(super=").append(super.toString())
                .append(", buyProscpectiveCostRule=").append(this.buyProspectiveCostRule).append(", sellProscpectiveCostRule=").append(this.sellProspectiveCostRule)
                .append(", commissionRule=").append(this.commissionRule).append(")").toString();
    }

    public CashAccountOrderValidationParamsTO() {
        super();
    }

    /**
     Copies this object's data into target, taking source as the base when it is not null; used by copy().
     */
    @Override
    public void subtractInto(TransferObject source, TransferObject target) {
        super.subtractInto(source, target);
        CashAccountOrderValidationParamsTO that = (CashAccountOrderValidationParamsTO)target;
        CashAccountOrderValidationParamsTO other = (CashAccountOrderValidationParamsTO)source;
        // With a null source, target shares this object's rule reference. Otherwise target stores
        // getChangeBetween(source rule, this rule).
        that.buyProspectiveCostRule = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.buyProspectiveCostRule, this.buyProspectiveCostRule) : this.buyProspectiveCostRule;
        that.commissionRule = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.commissionRule, this.commissionRule) : this.commissionRule;
        that.sellProspectiveCostRule = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.sellProspectiveCostRule, this.sellProspectiveCostRule) : this.sellProspectiveCostRule;
    }
}
