/*
 * Abstract base that adds buy and sell price rules, a required-margin rule, cash account settings,
 * a default side and two edit flags to the sized order validation parameters. The state-handling
 * overrides first call the superclass and then deal with these seven fields. On the wire the
 * fields go in alphabetical order of name, not declaration order, and the cash account settings
 * are gated on the protocol version. subtractInto builds a diff against an older instance,
 * applyDiff merges one back, and the concrete subclasses supply copy.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.ToStringHelperBoolean;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public abstract class PricedOrderValidationParamsTO extends SizedOrderValidationParamsTO {
	/**
	 * The three rule fields start at the shared ParameterRuleTO.DEFAULT_RULE and are reassigned,
	 * not mutated, by readFields and applyDiff.
	 */
	public ParameterRuleTO buyPriceRule = ParameterRuleTO.DEFAULT_RULE;

	public ParameterRuleTO sellPriceRule = ParameterRuleTO.DEFAULT_RULE;

	public ParameterRuleTO requiredMarginRule = ParameterRuleTO.DEFAULT_RULE;

	/**
	 * Keeps its current value, initially DEFAULT, whenever the stream's protocol version is below
	 * 39, because readFields then skips it.
	 */
	public CashAccountOrderValidationParamsTO cashAccountOrderValidation = CashAccountOrderValidationParamsTO.DEFAULT;

	/**
	 * Starts as BUY; its hash part is BaseEnum's ordinal field rather than hashCode, and 0 when
	 * null.
	 */
	public OrderOperationEnum defaultSide = OrderOperationEnum.BUY;

	/**
	 * Both flags are primitives, so subtractInto copies them as they are instead of computing a
	 * change, and hashCode counts them as 79 for true and 97 for false.
	 */
	public boolean priceEditable;
	public boolean sideEditable;

	@Override
	public boolean canEqual(final Object other) {
		return other instanceof PricedOrderValidationParamsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof PricedOrderValidationParamsTO)) return false;
		final PricedOrderValidationParamsTO other = (PricedOrderValidationParamsTO) o;
		if (!other.canEqual(this)) return false;
		if (!super.equals(o)) return false;
		final Object this$buyPriceRule = this.buyPriceRule;
		final Object other$buyPriceRule = other.buyPriceRule;
		if (this$buyPriceRule == null ? other$buyPriceRule != null
				: !this$buyPriceRule.equals(other$buyPriceRule)) return false;
		final Object this$sellPriceRule = this.sellPriceRule;
		final Object other$sellPriceRule = other.sellPriceRule;
		if (this$sellPriceRule == null ? other$sellPriceRule != null
				: !this$sellPriceRule.equals(other$sellPriceRule)) return false;
		final Object this$requiredMarginRule = this.requiredMarginRule;
		final Object other$requiredMarginRule = other.requiredMarginRule;
		if (this$requiredMarginRule == null ? other$requiredMarginRule != null
				: !this$requiredMarginRule.equals(other$requiredMarginRule)) return false;
		final Object this$cashAccountOrderValidation = this.cashAccountOrderValidation;
		final Object other$cashAccountOrderValidation = other.cashAccountOrderValidation;
		if (this$cashAccountOrderValidation == null ? other$cashAccountOrderValidation != null
				: !this$cashAccountOrderValidation.equals(other$cashAccountOrderValidation)) return false;
		if (this.priceEditable != other.priceEditable) return false;
		final Object this$defaultSide = this.defaultSide;
		final Object other$defaultSide = other.defaultSide;
		if (this$defaultSide == null ? other$defaultSide != null : !this$defaultSide.equals(other$defaultSide))
			return false;
		if (this.sideEditable != other.sideEditable) return false;
		return true;
	}

	@Override
	public void readFields(final TransferInput input) throws IOException {
		super.readFields(input);
		final int version = input.getProtocolVersion();
		// Read order must match writeFields exactly, after the inherited fields: buyPriceRule, the
		// gated cash account settings, defaultSide, priceEditable, requiredMarginRule,
		// sellPriceRule, sideEditable.
		buyPriceRule = (ParameterRuleTO) input.readObject();
		// the cash account rules are only transferred from protocol version 39 on
		if (version >= 39) cashAccountOrderValidation = (CashAccountOrderValidationParamsTO) input.readObject();
		defaultSide = (OrderOperationEnum) input.readObject();
		priceEditable = input.readBoolean();
		requiredMarginRule = (ParameterRuleTO) input.readObject();
		sellPriceRule = (ParameterRuleTO) input.readObject();
		sideEditable = input.readBoolean();
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = PRIME + super.hashCode();
		final Object $buyPriceRule = this.buyPriceRule;
		result = result * PRIME + ($buyPriceRule == null ? 0 : $buyPriceRule.hashCode());
		final Object $sellPriceRule = this.sellPriceRule;
		result = result * PRIME + ($sellPriceRule == null ? 0 : $sellPriceRule.hashCode());
		final Object $requiredMarginRule = this.requiredMarginRule;
		result = result * PRIME + ($requiredMarginRule == null ? 0 : $requiredMarginRule.hashCode());
		final Object $cashAccountOrderValidation = this.cashAccountOrderValidation;
		result = result * PRIME + ($cashAccountOrderValidation == null ? 0 : $cashAccountOrderValidation.hashCode());
		// Each step multiplies by 59 and adds a part: with a running value of 10, a true flag
		// gives 10 * 59 + 79 = 669 and a false one 10 * 59 + 97 = 687. Larger values wrap around
		// in int arithmetic without error.
		result = result * PRIME + (this.priceEditable ? 79 : 97);
		final BaseEnum $defaultSide = this.defaultSide;
		result = result * PRIME + ($defaultSide == null ? 0 : $defaultSide.ordinal);
		result = result * PRIME + (this.sideEditable ? 79 : 97);
		return result;
	}

	@Override
	public boolean validate() {
		// Nested objects are validated only after super.validate() returns true; each instanceof
		// test also skips null fields, and nested results do not affect the return value.
		if (super.validate()) {
			if (buyPriceRule instanceof TransferObject) {
				buyPriceRule.validate();
			}
			if (cashAccountOrderValidation instanceof TransferObject) {
				cashAccountOrderValidation.validate();
			}
			if (defaultSide instanceof TransferObject) {
				defaultSide.validate();
			}
			if (requiredMarginRule instanceof TransferObject) {
				requiredMarginRule.validate();
			}
			if (sellPriceRule instanceof TransferObject) {
				sellPriceRule.validate();
			}
			return true;
		}
		return false;
	}

	@Override
	public void writeFields(final MessageWriter output) throws IOException {
		super.writeFields(output);
		// Taken from the writer so the cash account gate uses the same threshold as readFields; if
		// the two sides disagree, every field after it is read out of step.
		final int version = output.getProtocolVersion();
		output.writeMessage(buyPriceRule);
		if (version >= 39) output.writeMessage(cashAccountOrderValidation);
		output.writeMessage(defaultSide);
		output.writeBoolean(priceEditable);
		output.writeMessage(requiredMarginRule);
		output.writeMessage(sellPriceRule);
		output.writeBoolean(sideEditable);
	}

	@Override
public void applyDiff(final BaseTransferObject tag) {
		super.applyDiff(tag);
		// The cast requires tag to be a PricedOrderValidationParamsTO; each reference field is
		// then replaced by TradingUtils.mergeChanged of the incoming value and the current one.
		final PricedOrderValidationParamsTO fromObj = (PricedOrderValidationParamsTO) tag;
		buyPriceRule = TradingUtils.mergeChanged(fromObj.buyPriceRule, buyPriceRule);
		cashAccountOrderValidation = TradingUtils.mergeChanged(fromObj.cashAccountOrderValidation,
				cashAccountOrderValidation);
		defaultSide = TradingUtils.mergeChanged(fromObj.defaultSide, defaultSide);
		requiredMarginRule = TradingUtils.mergeChanged(fromObj.requiredMarginRule, requiredMarginRule);
		sellPriceRule = TradingUtils.mergeChanged(fromObj.sellPriceRule, sellPriceRule);
	}

	@Override
public String toString() {
		// sideEditable and the closing text go through ToStringHelperBoolean.build, while the
		// other fields are appended to the builder directly.
		return (ToStringHelperBoolean
				.build(StringBuilders.create("PricedOrderValidationParamsTO(super=").append(super.toString())
						.append(", buyPriceRule=")
						.append(buyPriceRule).append(", sellPriceRule=").append(sellPriceRule)
						.append(", requiredMarginRule=").append(requiredMarginRule)
						.append(", cashAccountOrderValidation=")
						.append(cashAccountOrderValidation).append(", priceEditable=").append(priceEditable)
						.append(", defaultSide=")
						.append(defaultSide).append(", sideEditable="), sideEditable, ")"));
	}

	@Override
public void subtractInto(final TransferObject from, final TransferObject to) {
		super.subtractInto(from, to);
		final PricedOrderValidationParamsTO newInstance = (PricedOrderValidationParamsTO) to;
		final PricedOrderValidationParamsTO oldInstance = (PricedOrderValidationParamsTO) from;
		// With a null from, every field is copied whole; otherwise each reference field holds
		// TradingUtils.getChangeBetween of the old and current value.
		newInstance.buyPriceRule = oldInstance != null
				? TradingUtils.getChangeBetween(oldInstance.buyPriceRule, buyPriceRule)
				: buyPriceRule;
		newInstance.cashAccountOrderValidation = oldInstance != null
				? TradingUtils.getChangeBetween(oldInstance.cashAccountOrderValidation, cashAccountOrderValidation)
				: cashAccountOrderValidation;
		newInstance.defaultSide = oldInstance != null
				? TradingUtils.getChangeBetween(oldInstance.defaultSide, defaultSide)
				: defaultSide;
		// The primitive flags are copied even when they match the old instance.
		newInstance.priceEditable = priceEditable;
		newInstance.requiredMarginRule = oldInstance != null
				? TradingUtils.getChangeBetween(oldInstance.requiredMarginRule, requiredMarginRule)
				: requiredMarginRule;
		newInstance.sellPriceRule = oldInstance != null
				? TradingUtils.getChangeBetween(oldInstance.sellPriceRule, sellPriceRule)
				: sellPriceRule;
		newInstance.sideEditable = sideEditable;
	}
}
