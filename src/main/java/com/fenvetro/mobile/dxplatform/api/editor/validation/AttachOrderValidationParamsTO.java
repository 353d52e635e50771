/*
 * Holds twenty-one ParameterRuleTO rules and two price-offset flags as a versioned transfer object
 * that concrete subclasses extend. Every rule field starts as the shared
 * ParameterRuleTO.DEFAULT_RULE and is later replaced in one of three ways: read from a stream,
 * merged in by applyDiff, or computed into a target object by subtractInto. readFields and
 * writeFields handle the superclass state first and then walk one fixed, name-sorted sequence of
 * these fields. Both skip the seven percent-of-balance rules when the protocol version is below
 * 18, so a reader and a writer on the same version agree on the layout. equals, hashCode and
 * toString cover all twenty-three fields on top of the inherited state.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.StringBuilders;
import app.core.ToStringHelperBoolean;
import app.core.TradingUtils;
import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Abstract, so only subclasses are instantiated. A subclass that overrides readFields or
 * writeFields should call these versions first, so that this block keeps its position on the wire
 * between the superclass data and any data the subclass adds.
 */
public abstract class AttachOrderValidationParamsTO extends PricedOrderValidationParamsTO {
    /**
     * The master rules start as the shared DEFAULT_RULE instance. Two freshly built objects
     * therefore hold the same reference in each slot and compare equal field by field. A read
     * below version 18 leaves percentOfBalanceRule at this default, because that field is not on
     * the wire.
     */
    public ParameterRuleTO priceOffsetRule = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO plRule = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO percentOfBalanceRule = ParameterRuleTO.DEFAULT_RULE;

    /**
     * The slave rules come in buy/sell pairs, and each field is handled separately everywhere.
     * Adding a rule means touching equals, hashCode, readFields, writeFields, validate, applyDiff,
     * subtractInto and toString. The read and write sequences must also stay identical.
     */
    public ParameterRuleTO slaveBuyOffsetRuleOfPrice = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveSellOffsetRuleOfPrice = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveBuyOffsetRuleOfPl = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveSellOffsetRuleOfPl = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveBuyOffsetRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveSellOffsetRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveBuyPriceRuleOfOffset = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveSellPriceRuleOfOffset = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveBuyPriceRuleOfPl = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveSellPriceRuleOfPl = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveBuyPriceRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveSellPriceRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveBuyPlRuleOfPrice = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveSellPlRuleOfPrice = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveBuyPlRuleOfOffset = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveSellPlRuleOfOffset = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveBuyPlRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT_RULE;

    public ParameterRuleTO slaveSellPlRuleOfPercentOfBalance = ParameterRuleTO.DEFAULT_RULE;

    /**
     * These two booleans are always read and written, whatever the protocol version. They are
     * compared in equals and hashed in hashCode. subtractInto copies them straight across, and
     * applyDiff does not merge them.
     */
    public boolean priceOffsetEditable;
    public boolean priceOffsetMasterByDefault;

    /**
     * Accepts any AttachOrderValidationParamsTO, subclasses included. A subclass that adds its own
     * state can narrow this check so that equals stays symmetric between base and subclass
     * instances.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof AttachOrderValidationParamsTO;
    }

    /**
     * Returns false at the first mismatch. It checks, in order: identity, type, the mutual
     * canEqual, the superclass state, the twenty-one rules, and finally the two flags.
     * Objects.equals treats two null rules as equal and a null against a non-null rule as
     * different.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AttachOrderValidationParamsTO)) {
            return false;
        }
        AttachOrderValidationParamsTO that = (AttachOrderValidationParamsTO) o;
        // The check runs on the other object rather than on this one. A subclass that narrows
        // canEqual therefore also rejects a comparison started from the base-class side, which
        // keeps a.equals(b) and b.equals(a) in agreement.
        if (!that.canEqual(this)) {
            return false;
        }
        // Passes o on, so inherited fields take part in equality. Without this call, two objects
        // that differ only in superclass state would compare equal.
        if (!super.equals(o)) {
            return false;
        }
        if (!Objects.equals(this.priceOffsetRule, that.priceOffsetRule)) {
            return false;
        }
        if (!Objects.equals(this.plRule, that.plRule)) {
            return false;
        }
        if (!Objects.equals(this.percentOfBalanceRule, that.percentOfBalanceRule)) {
            return false;
        }
        if (!Objects.equals(this.slaveBuyOffsetRuleOfPrice, that.slaveBuyOffsetRuleOfPrice)) {
            return false;
        }
        if (!Objects.equals(this.slaveSellOffsetRuleOfPrice, that.slaveSellOffsetRuleOfPrice)) {
            return false;
        }
        if (!Objects.equals(this.slaveBuyOffsetRuleOfPl, that.slaveBuyOffsetRuleOfPl)) {
            return false;
        }
        if (!Objects.equals(this.slaveSellOffsetRuleOfPl, that.slaveSellOffsetRuleOfPl)) {
            return false;
        }
        if (!Objects.equals(this.slaveBuyOffsetRuleOfPercentOfBalance, that.slaveBuyOffsetRuleOfPercentOfBalance)) {
            return false;
        }
        if (!Objects.equals(this.slaveSellOffsetRuleOfPercentOfBalance, that.slaveSellOffsetRuleOfPercentOfBalance)) {
            return false;
        }
        if (!Objects.equals(this.slaveBuyPriceRuleOfOffset, that.slaveBuyPriceRuleOfOffset)) {
            return false;
        }
        if (!Objects.equals(this.slaveSellPriceRuleOfOffset, that.slaveSellPriceRuleOfOffset)) {
            return false;
        }
        if (!Objects.equals(this.slaveBuyPriceRuleOfPl, that.slaveBuyPriceRuleOfPl)) {
            return false;
        }
        if (!Objects.equals(this.slaveSellPriceRuleOfPl, that.slaveSellPriceRuleOfPl)) {
            return false;
        }
        if (!Objects.equals(this.slaveBuyPriceRuleOfPercentOfBalance, that.slaveBuyPriceRuleOfPercentOfBalance)) {
            return false;
        }
        if (!Objects.equals(this.slaveSellPriceRuleOfPercentOfBalance, that.slaveSellPriceRuleOfPercentOfBalance)) {
            return false;
        }
        if (!Objects.equals(this.slaveBuyPlRuleOfPrice, that.slaveBuyPlRuleOfPrice)) {
            return false;
        }
        if (!Objects.equals(this.slaveSellPlRuleOfPrice, that.slaveSellPlRuleOfPrice)) {
            return false;
        }
        if (!Objects.equals(this.slaveBuyPlRuleOfOffset, that.slaveBuyPlRuleOfOffset)) {
            return false;
        }
        if (!Objects.equals(this.slaveSellPlRuleOfOffset, that.slaveSellPlRuleOfOffset)) {
            return false;
        }
        if (!Objects.equals(this.slaveBuyPlRuleOfPercentOfBalance, that.slaveBuyPlRuleOfPercentOfBalance)) {
            return false;
        }
        if (!Objects.equals(this.slaveSellPlRuleOfPercentOfBalance, that.slaveSellPlRuleOfPercentOfBalance)) {
            return false;
        }
        if (this.priceOffsetEditable != that.priceOffsetEditable) {
            return false;
        }
        return this.priceOffsetMasterByDefault == that.priceOffsetMasterByDefault;
    }

    /**
     * Folds super.hashCode() and every field that equals compares, using multiplier 59. Objects
     * that are equal therefore hash equally. A null rule contributes 0 through Objects.hashCode,
     * and int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + Objects.hashCode(this.priceOffsetRule);
        result = result * 59 + Objects.hashCode(this.plRule);
        result = result * 59 + Objects.hashCode(this.percentOfBalanceRule);
        result = result * 59 + Objects.hashCode(this.slaveBuyOffsetRuleOfPrice);
        result = result * 59 + Objects.hashCode(this.slaveSellOffsetRuleOfPrice);
        result = result * 59 + Objects.hashCode(this.slaveBuyOffsetRuleOfPl);
        result = result * 59 + Objects.hashCode(this.slaveSellOffsetRuleOfPl);
        result = result * 59 + Objects.hashCode(this.slaveBuyOffsetRuleOfPercentOfBalance);
        result = result * 59 + Objects.hashCode(this.slaveSellOffsetRuleOfPercentOfBalance);
        result = result * 59 + Objects.hashCode(this.slaveBuyPriceRuleOfOffset);
        result = result * 59 + Objects.hashCode(this.slaveSellPriceRuleOfOffset);
        result = result * 59 + Objects.hashCode(this.slaveBuyPriceRuleOfPl);
        result = result * 59 + Objects.hashCode(this.slaveSellPriceRuleOfPl);
        result = result * 59 + Objects.hashCode(this.slaveBuyPriceRuleOfPercentOfBalance);
        result = result * 59 + Objects.hashCode(this.slaveSellPriceRuleOfPercentOfBalance);
        result = result * 59 + Objects.hashCode(this.slaveBuyPlRuleOfPrice);
        result = result * 59 + Objects.hashCode(this.slaveSellPlRuleOfPrice);
        result = result * 59 + Objects.hashCode(this.slaveBuyPlRuleOfOffset);
        result = result * 59 + Objects.hashCode(this.slaveSellPlRuleOfOffset);
        result = result * 59 + Objects.hashCode(this.slaveBuyPlRuleOfPercentOfBalance);
        result = result * 59 + Objects.hashCode(this.slaveSellPlRuleOfPercentOfBalance);
        // A boolean contributes 79 when true and 97 when false. Two objects that differ only in
        // priceOffsetMasterByDefault change only the last addend, so their hashes differ by
        // exactly 18.
        result = result * 59 + (this.priceOffsetEditable ? 79 : 97);
        result = result * 59 + (this.priceOffsetMasterByDefault ? 79 : 97);
        return result;
    }

    /**
     Reads the fields; rules guarded by version 18 are only on the wire from that protocol version on.
     */
    @Override
    public void readFields(TransferInput input) throws IOException {
        // The superclass fields come first on the stream, and this block follows immediately after
        // them. Any change to the order or count of the reads below has to be mirrored exactly in
        // writeFields.
        super.readFields(input);
        // From here on the fields arrive in alphabetical order by name: percentOfBalanceRule,
        // plRule, the two flags, priceOffsetRule, then all the slaveBuy rules and then all the
        // slaveSell rules.
        int versionID = input.getProtocolVersion();
        // Below version 18 the stream carries none of the seven percent-of-balance rules. Each
        // guarded field keeps its previous value, which is DEFAULT_RULE on a fresh object. At
        // version 17, for example, the first value read here is plRule.
        if (versionID >= 18) {
            this.percentOfBalanceRule = (ParameterRuleTO) input.readObject();
        }
        // The cast throws ClassCastException if the stream yields an object of another type. A
        // null value passes the cast and is stored as null.
        this.plRule = (ParameterRuleTO) input.readObject();
        // The two flags sit between plRule and priceOffsetRule because of the name order. Reading
        // them anywhere else would shift every later value by one slot.
        this.priceOffsetEditable = input.readBoolean();
        this.priceOffsetMasterByDefault = input.readBoolean();
        this.priceOffsetRule = (ParameterRuleTO) input.readObject();
        // On each side the sequence runs offset, P/L, then price rules. Within each group the
        // percent-of-balance rule sits in its sorted place, each with its own version check,
        // rather than all of them being gathered at the end.
        if (versionID >= 18) {
            this.slaveBuyOffsetRuleOfPercentOfBalance = (ParameterRuleTO) input.readObject();
        }
        this.slaveBuyOffsetRuleOfPl = (ParameterRuleTO) input.readObject();
        this.slaveBuyOffsetRuleOfPrice = (ParameterRuleTO) input.readObject();
        this.slaveBuyPlRuleOfOffset = (ParameterRuleTO) input.readObject();
        if (versionID >= 18) {
            this.slaveBuyPlRuleOfPercentOfBalance = (ParameterRuleTO) input.readObject();
        }
        this.slaveBuyPlRuleOfPrice = (ParameterRuleTO) input.readObject();
        this.slaveBuyPriceRuleOfOffset = (ParameterRuleTO) input.readObject();
        if (versionID >= 18) {
            this.slaveBuyPriceRuleOfPercentOfBalance = (ParameterRuleTO) input.readObject();
        }
        this.slaveBuyPriceRuleOfPl = (ParameterRuleTO) input.readObject();
        // The sell side repeats the buy-side sequence exactly, including the three version-18
        // guards in the same relative positions.
        if (versionID >= 18) {
            this.slaveSellOffsetRuleOfPercentOfBalance = (ParameterRuleTO) input.readObject();
        }
        this.slaveSellOffsetRuleOfPl = (ParameterRuleTO) input.readObject();
        this.slaveSellOffsetRuleOfPrice = (ParameterRuleTO) input.readObject();
        this.slaveSellPlRuleOfOffset = (ParameterRuleTO) input.readObject();
        if (versionID >= 18) {
            this.slaveSellPlRuleOfPercentOfBalance = (ParameterRuleTO) input.readObject();
        }
        this.slaveSellPlRuleOfPrice = (ParameterRuleTO) input.readObject();
        this.slaveSellPriceRuleOfOffset = (ParameterRuleTO) input.readObject();
        if (versionID >= 18) {
            this.slaveSellPriceRuleOfPercentOfBalance = (ParameterRuleTO) input.readObject();
        }
        this.slaveSellPriceRuleOfPl = (ParameterRuleTO) input.readObject();
    }

    @Override
    public boolean validate() {
        // The nested rules are validated only when the superclass check passes. Their own return
        // values are discarded, so the result is always the same as super.validate().
        boolean result = super.validate();
        if (result) {
            // instanceof is false for null, so a null rule is skipped rather than dereferenced.
            // The same guard is repeated for each of the twenty-one rules.
            if (this.percentOfBalanceRule instanceof TransferObject) {
                this.percentOfBalanceRule.validate();
            }
            if (this.plRule instanceof TransferObject) {
                this.plRule.validate();
            }
            if (this.priceOffsetRule instanceof TransferObject) {
                this.priceOffsetRule.validate();
            }
            if (this.slaveBuyOffsetRuleOfPercentOfBalance instanceof TransferObject) {
                this.slaveBuyOffsetRuleOfPercentOfBalance.validate();
            }
            if (this.slaveBuyOffsetRuleOfPl instanceof TransferObject) {
                this.slaveBuyOffsetRuleOfPl.validate();
            }
            if (this.slaveBuyOffsetRuleOfPrice instanceof TransferObject) {
                this.slaveBuyOffsetRuleOfPrice.validate();
            }
            if (this.slaveBuyPlRuleOfOffset instanceof TransferObject) {
                this.slaveBuyPlRuleOfOffset.validate();
            }
            if (this.slaveBuyPlRuleOfPercentOfBalance instanceof TransferObject) {
                this.slaveBuyPlRuleOfPercentOfBalance.validate();
            }
            if (this.slaveBuyPlRuleOfPrice instanceof TransferObject) {
                this.slaveBuyPlRuleOfPrice.validate();
            }
            if (this.slaveBuyPriceRuleOfOffset instanceof TransferObject) {
                this.slaveBuyPriceRuleOfOffset.validate();
            }
            if (this.slaveBuyPriceRuleOfPercentOfBalance instanceof TransferObject) {
                this.slaveBuyPriceRuleOfPercentOfBalance.validate();
            }
            if (this.slaveBuyPriceRuleOfPl instanceof TransferObject) {
                this.slaveBuyPriceRuleOfPl.validate();
            }
            if (this.slaveSellOffsetRuleOfPercentOfBalance instanceof TransferObject) {
                this.slaveSellOffsetRuleOfPercentOfBalance.validate();
            }
            if (this.slaveSellOffsetRuleOfPl instanceof TransferObject) {
                this.slaveSellOffsetRuleOfPl.validate();
            }
            if (this.slaveSellOffsetRuleOfPrice instanceof TransferObject) {
                this.slaveSellOffsetRuleOfPrice.validate();
            }
            if (this.slaveSellPlRuleOfOffset instanceof TransferObject) {
                this.slaveSellPlRuleOfOffset.validate();
            }
            if (this.slaveSellPlRuleOfPercentOfBalance instanceof TransferObject) {
                this.slaveSellPlRuleOfPercentOfBalance.validate();
            }
            if (this.slaveSellPlRuleOfPrice instanceof TransferObject) {
                this.slaveSellPlRuleOfPrice.validate();
            }
            if (this.slaveSellPriceRuleOfOffset instanceof TransferObject) {
                this.slaveSellPriceRuleOfOffset.validate();
            }
            if (this.slaveSellPriceRuleOfPercentOfBalance instanceof TransferObject) {
                this.slaveSellPriceRuleOfPercentOfBalance.validate();
            }
            if (this.slaveSellPriceRuleOfPl instanceof TransferObject) {
                this.slaveSellPriceRuleOfPl.validate();
            }
            // Reached only after super.validate() returned true. None of the nested checks can
            // turn the result to false.
            return true;
        }
        return false;
    }

    /**
     Writes the fields in the same order as readFields, depending on the protocol version.
     */
    @Override
    public void writeFields(MessageWriter output) throws IOException {
        // Writes the superclass fields first, matching the read side, so that readFields can
        // consume this block at the same offset.
        super.writeFields(output);
        // The version comes from the writer, so the same object can be written in either layout.
        // At version 17, for example, the seven percent-of-balance rules are left out, and the
        // reading side at version 17 skips the same seven.
        int versionID = output.getProtocolVersion();
        if (versionID >= 18) {
            output.writeMessage(this.percentOfBalanceRule);
        }
        output.writeMessage(this.plRule);
        // The flags are written here, between plRule and priceOffsetRule, mirroring the read
        // order.
        output.writeBoolean(this.priceOffsetEditable);
        output.writeBoolean(this.priceOffsetMasterByDefault);
        output.writeMessage(this.priceOffsetRule);
        if (versionID >= 18) {
            output.writeMessage(this.slaveBuyOffsetRuleOfPercentOfBalance);
        }
        output.writeMessage(this.slaveBuyOffsetRuleOfPl);
        output.writeMessage(this.slaveBuyOffsetRuleOfPrice);
        output.writeMessage(this.slaveBuyPlRuleOfOffset);
        if (versionID >= 18) {
            output.writeMessage(this.slaveBuyPlRuleOfPercentOfBalance);
        }
        output.writeMessage(this.slaveBuyPlRuleOfPrice);
        output.writeMessage(this.slaveBuyPriceRuleOfOffset);
        if (versionID >= 18) {
            output.writeMessage(this.slaveBuyPriceRuleOfPercentOfBalance);
        }
        output.writeMessage(this.slaveBuyPriceRuleOfPl);
        // The sell-side rules follow the buy-side rules in the same name order and with the same
        // three version guards.
        if (versionID >= 18) {
            output.writeMessage(this.slaveSellOffsetRuleOfPercentOfBalance);
        }
        output.writeMessage(this.slaveSellOffsetRuleOfPl);
        output.writeMessage(this.slaveSellOffsetRuleOfPrice);
        output.writeMessage(this.slaveSellPlRuleOfOffset);
        if (versionID >= 18) {
            output.writeMessage(this.slaveSellPlRuleOfPercentOfBalance);
        }
        output.writeMessage(this.slaveSellPlRuleOfPrice);
        output.writeMessage(this.slaveSellPriceRuleOfOffset);
        if (versionID >= 18) {
            output.writeMessage(this.slaveSellPriceRuleOfPercentOfBalance);
        }
        output.writeMessage(this.slaveSellPriceRuleOfPl);
    }

    /**
     * Runs the superclass merge first, then updates each rule by calling TradingUtils.mergeChanged
     * with the incoming value first and the current value second. The cast throws
     * ClassCastException if other is not an AttachOrderValidationParamsTO.
     */
    @Override
    public void applyDiff(BaseTransferObject other) {
        super.applyDiff(other);
        // other must be of this type, or of a subclass, because every rule field is read through
        // this cast.
        AttachOrderValidationParamsTO that = (AttachOrderValidationParamsTO) other;
        // Only rule fields are merged. The two boolean flags are not part of this step and keep
        // the values they had before the call.
        this.percentOfBalanceRule = (ParameterRuleTO) TradingUtils.mergeChanged(that.percentOfBalanceRule, this.percentOfBalanceRule);
        this.plRule = (ParameterRuleTO) TradingUtils.mergeChanged(that.plRule, this.plRule);
        this.priceOffsetRule = (ParameterRuleTO) TradingUtils.mergeChanged(that.priceOffsetRule, this.priceOffsetRule);
        this.slaveBuyOffsetRuleOfPercentOfBalance = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveBuyOffsetRuleOfPercentOfBalance, this.slaveBuyOffsetRuleOfPercentOfBalance);
        this.slaveBuyOffsetRuleOfPl = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveBuyOffsetRuleOfPl, this.slaveBuyOffsetRuleOfPl);
        this.slaveBuyOffsetRuleOfPrice = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveBuyOffsetRuleOfPrice, this.slaveBuyOffsetRuleOfPrice);
        this.slaveBuyPlRuleOfOffset = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveBuyPlRuleOfOffset, this.slaveBuyPlRuleOfOffset);
        this.slaveBuyPlRuleOfPercentOfBalance = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveBuyPlRuleOfPercentOfBalance, this.slaveBuyPlRuleOfPercentOfBalance);
        this.slaveBuyPlRuleOfPrice = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveBuyPlRuleOfPrice, this.slaveBuyPlRuleOfPrice);
        this.slaveBuyPriceRuleOfOffset = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveBuyPriceRuleOfOffset, this.slaveBuyPriceRuleOfOffset);
        this.slaveBuyPriceRuleOfPercentOfBalance = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveBuyPriceRuleOfPercentOfBalance, this.slaveBuyPriceRuleOfPercentOfBalance);
        this.slaveBuyPriceRuleOfPl = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveBuyPriceRuleOfPl, this.slaveBuyPriceRuleOfPl);
        this.slaveSellOffsetRuleOfPercentOfBalance = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveSellOffsetRuleOfPercentOfBalance, this.slaveSellOffsetRuleOfPercentOfBalance);
        this.slaveSellOffsetRuleOfPl = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveSellOffsetRuleOfPl, this.slaveSellOffsetRuleOfPl);
        this.slaveSellOffsetRuleOfPrice = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveSellOffsetRuleOfPrice, this.slaveSellOffsetRuleOfPrice);
        this.slaveSellPlRuleOfOffset = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveSellPlRuleOfOffset, this.slaveSellPlRuleOfOffset);
        this.slaveSellPlRuleOfPercentOfBalance = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveSellPlRuleOfPercentOfBalance, this.slaveSellPlRuleOfPercentOfBalance);
        this.slaveSellPlRuleOfPrice = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveSellPlRuleOfPrice, this.slaveSellPlRuleOfPrice);
        this.slaveSellPriceRuleOfOffset = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveSellPriceRuleOfOffset, this.slaveSellPriceRuleOfOffset);
        this.slaveSellPriceRuleOfPercentOfBalance = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveSellPriceRuleOfPercentOfBalance, this.slaveSellPriceRuleOfPercentOfBalance);
        this.slaveSellPriceRuleOfPl = (ParameterRuleTO) TradingUtils.mergeChanged(that.slaveSellPriceRuleOfPl, this.slaveSellPriceRuleOfPl);
    }

    /**
     * Builds a label=value listing, starting with the superclass string and continuing in
     * declaration order. The builder up to the last label, the final flag and the closing
     * parenthesis are handed to ToStringHelperBoolean.build as separate arguments.
     */
    @Override
    public String toString() {
        return ToStringHelperBoolean.build(StringBuilders.create("AttachOrderValidationParamsTO(super=").append(super.toString()).append(", priceOffsetRule=")
                .append(this.priceOffsetRule).append(", plRule=").append(this.plRule).append(", percentOfBalanceRule=").append(this.percentOfBalanceRule)
                .append(", slaveBuyOffsetRuleOfPrice=").append(this.slaveBuyOffsetRuleOfPrice).append(", slaveSellOffsetRuleOfPrice=").append(this.slaveSellOffsetRuleOfPrice)
                .append(", slaveBuyOffsetRuleOfPl=").append(this.slaveBuyOffsetRuleOfPl).append(", slaveSellOffsetRuleOfPl=").append(this.slaveSellOffsetRuleOfPl)
                .append(", slaveBuyOffsetRuleOfPercentOfBalance=").append(this.slaveBuyOffsetRuleOfPercentOfBalance)
                .append(", slaveSellOffsetRuleOfPercentOfBalance=").append(this.slaveSellOffsetRuleOfPercentOfBalance).append(", slaveBuyPriceRuleOfOffset=")
                .append(this.slaveBuyPriceRuleOfOffset).append(", slaveSellPriceRuleOfOffset=").append(this.slaveSellPriceRuleOfOffset).append(", slaveBuyPriceRuleOfPl=")
                .append(this.slaveBuyPriceRuleOfPl).append(", slaveSellPriceRuleOfPl=").append(this.slaveSellPriceRuleOfPl)
                .append(", slaveBuyPriceRuleOfPercentOfBalance=").append(this.slaveBuyPriceRuleOfPercentOfBalance)
                .append(", slaveSellPriceRuleOfPercentOfBalance=").append(this.slaveSellPriceRuleOfPercentOfBalance).append(", slaveBuyPlRuleOfPrice=")
                .append(this.slaveBuyPlRuleOfPrice).append(", slaveSellPlRuleOfPrice=").append(this.slaveSellPlRuleOfPrice).append(", slaveBuyPlRuleOfOffset=").append(this.slaveBuyPlRuleOfOffset)
                .append(", slaveSellPlRuleOfOffset=").append(this.slaveSellPlRuleOfOffset).append(", slaveBuyPlRuleOfPercentOfBalance=").append(this.slaveBuyPlRuleOfPercentOfBalance)
                .append(", slaveSellPlRuleOfPercentOfBalance=").append(this.slaveSellPlRuleOfPercentOfBalance).append(", priceOffsetEditable=").append(this.priceOffsetEditable)
                .append(", priceOffsetMasterByDefault="), this.priceOffsetMasterByDefault, ")");
    }

    public AttachOrderValidationParamsTO() {
        super();
    }

    /**
     Copies this object's data into target, taking source as the base when it is not null.
     */
    @Override
    public void subtractInto(TransferObject source, TransferObject target) {
        // Both casts below require target to be an AttachOrderValidationParamsTO, or the call
        // throws ClassCastException. source may be null, because casting null succeeds.
        super.subtractInto(source, target);
        AttachOrderValidationParamsTO that = (AttachOrderValidationParamsTO)target;
        AttachOrderValidationParamsTO other = (AttachOrderValidationParamsTO)source;
        // With a null source, target receives the very same ParameterRuleTO reference, so target
        // and this object share it. With a non-null source, target holds
        // TradingUtils.getChangeBetween(source rule, this rule).
        that.percentOfBalanceRule = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.percentOfBalanceRule, this.percentOfBalanceRule) : this.percentOfBalanceRule;
        that.plRule = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.plRule, this.plRule) : this.plRule;
        // The flags are copied directly whether or not source is null. No change is computed for
        // them.
        that.priceOffsetEditable = this.priceOffsetEditable;
        that.priceOffsetMasterByDefault = this.priceOffsetMasterByDefault;
        that.priceOffsetRule = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.priceOffsetRule, this.priceOffsetRule) : this.priceOffsetRule;
        // Every remaining rule follows the same pattern: the rule is shared when source is null,
        // and otherwise the result of getChangeBetween against the matching field of source is
        // stored.
        that.slaveBuyOffsetRuleOfPercentOfBalance = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveBuyOffsetRuleOfPercentOfBalance, this.slaveBuyOffsetRuleOfPercentOfBalance) : this.slaveBuyOffsetRuleOfPercentOfBalance;
        that.slaveBuyOffsetRuleOfPl = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveBuyOffsetRuleOfPl, this.slaveBuyOffsetRuleOfPl) : this.slaveBuyOffsetRuleOfPl;
        that.slaveBuyOffsetRuleOfPrice = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveBuyOffsetRuleOfPrice, this.slaveBuyOffsetRuleOfPrice) : this.slaveBuyOffsetRuleOfPrice;
        that.slaveBuyPlRuleOfOffset = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveBuyPlRuleOfOffset, this.slaveBuyPlRuleOfOffset) : this.slaveBuyPlRuleOfOffset;
        that.slaveBuyPlRuleOfPercentOfBalance = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveBuyPlRuleOfPercentOfBalance, this.slaveBuyPlRuleOfPercentOfBalance) : this.slaveBuyPlRuleOfPercentOfBalance;
        that.slaveBuyPlRuleOfPrice = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveBuyPlRuleOfPrice, this.slaveBuyPlRuleOfPrice) : this.slaveBuyPlRuleOfPrice;
        that.slaveBuyPriceRuleOfOffset = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveBuyPriceRuleOfOffset, this.slaveBuyPriceRuleOfOffset) : this.slaveBuyPriceRuleOfOffset;
        that.slaveBuyPriceRuleOfPercentOfBalance = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveBuyPriceRuleOfPercentOfBalance, this.slaveBuyPriceRuleOfPercentOfBalance) : this.slaveBuyPriceRuleOfPercentOfBalance;
        that.slaveBuyPriceRuleOfPl = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveBuyPriceRuleOfPl, this.slaveBuyPriceRuleOfPl) : this.slaveBuyPriceRuleOfPl;
        that.slaveSellOffsetRuleOfPercentOfBalance = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveSellOffsetRuleOfPercentOfBalance, this.slaveSellOffsetRuleOfPercentOfBalance) : this.slaveSellOffsetRuleOfPercentOfBalance;
        that.slaveSellOffsetRuleOfPl = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveSellOffsetRuleOfPl, this.slaveSellOffsetRuleOfPl) : this.slaveSellOffsetRuleOfPl;
        that.slaveSellOffsetRuleOfPrice = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveSellOffsetRuleOfPrice, this.slaveSellOffsetRuleOfPrice) : this.slaveSellOffsetRuleOfPrice;
        that.slaveSellPlRuleOfOffset = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveSellPlRuleOfOffset, this.slaveSellPlRuleOfOffset) : this.slaveSellPlRuleOfOffset;
        that.slaveSellPlRuleOfPercentOfBalance = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveSellPlRuleOfPercentOfBalance, this.slaveSellPlRuleOfPercentOfBalance) : this.slaveSellPlRuleOfPercentOfBalance;
        that.slaveSellPlRuleOfPrice = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveSellPlRuleOfPrice, this.slaveSellPlRuleOfPrice) : this.slaveSellPlRuleOfPrice;
        that.slaveSellPriceRuleOfOffset = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveSellPriceRuleOfOffset, this.slaveSellPriceRuleOfOffset) : this.slaveSellPriceRuleOfOffset;
        that.slaveSellPriceRuleOfPercentOfBalance = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveSellPriceRuleOfPercentOfBalance, this.slaveSellPriceRuleOfPercentOfBalance) : this.slaveSellPriceRuleOfPercentOfBalance;
        that.slaveSellPriceRuleOfPl = (other != null) ? (ParameterRuleTO) TradingUtils.getChangeBetween(other.slaveSellPriceRuleOfPl, this.slaveSellPriceRuleOfPl) : this.slaveSellPriceRuleOfPl;
    }

}
