/*
 * Adds one required-margin ParameterRuleTO to the sized order validation parameters and carries it
 * through each transfer-object operation after the superclass has handled its own fields. Those
 * operations are equality and hashing, wire reading and writing, validation, diffing in copy and
 * subtractInto, and merging in applyDiff. Class initialization validates one throwaway instance.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class CloseOrderValidationParamsTO extends SizedOrderValidationParamsTO {
	/**
	 * Starts at the shared DEFAULT_RULE; readFields and applyDiff reassign the field rather than
	 * change that rule.
	 */
	public ParameterRuleTO requiredMarginRule = ParameterRuleTO.DEFAULT_RULE;

	static {
		(new CloseOrderValidationParamsTO()).validate();
	}

	@Override
	public boolean canEqual(final Object other) {
		return other instanceof CloseOrderValidationParamsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof CloseOrderValidationParamsTO)) return false;
		final CloseOrderValidationParamsTO other = (CloseOrderValidationParamsTO) o;
		if (!other.canEqual(this)) return false;
		if (!super.equals(o)) return false;
		final Object this$requiredMarginRule = this.requiredMarginRule;
		final Object other$requiredMarginRule = other.requiredMarginRule;
		if (this$requiredMarginRule == null ? other$requiredMarginRule != null
				: !this$requiredMarginRule.equals(other$requiredMarginRule)) return false;
		return true;
	}

	@Override
	public void readFields(final TransferInput input) throws IOException {
		super.readFields(input);
		// Must stay in the position writeFields uses, right after the inherited fields, or the
		// stream and the fields go out of step.
		requiredMarginRule = (ParameterRuleTO) input.readObject();
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		// Example: a parent hash of 118 with a null rule gives (59 + 118) * 59 + 0 = 10443.
		int result = PRIME + super.hashCode();
		final Object $requiredMarginRule = this.requiredMarginRule;
		result = result * PRIME + ($requiredMarginRule == null ? 0 : $requiredMarginRule.hashCode());
		return result;
	}

	@Override
	public TransferObject copy(final TransferObject to) {
		checkState();
		// to acts as the old instance: when it is null the result carries this rule whole,
		// otherwise it carries the change between to and this.
		final CloseOrderValidationParamsTO newInstance = new CloseOrderValidationParamsTO();
		subtractInto(to, newInstance);
		return (newInstance);
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			// The instanceof test also skips a null rule, and the nested result does not affect
			// the return value.
			if (requiredMarginRule instanceof TransferObject) {
				requiredMarginRule.validate();
			}
			return true;
		}
		return false;
	}

	@Override
	public void writeFields(final MessageWriter output) throws IOException {
		super.writeFields(output);
		output.writeMessage(requiredMarginRule);
	}

	@Override
public void applyDiff(final BaseTransferObject tag) {
		super.applyDiff(tag);
		final CloseOrderValidationParamsTO fromObj = (CloseOrderValidationParamsTO) tag;
		requiredMarginRule = TradingUtils.mergeChanged(fromObj.requiredMarginRule, requiredMarginRule);
	}

	@Override
public String toString() {
		return (StringBuilders.create("CloseOrderValidationParamsTO(super=").append(super.toString())
				.append(", requiredMarginRule=").append(requiredMarginRule)
				.append(")").toString());
	}

	@Override
public void subtractInto(final TransferObject from, final TransferObject to) {
		super.subtractInto(from, to);
		final CloseOrderValidationParamsTO newInstance = (CloseOrderValidationParamsTO) to;
		final CloseOrderValidationParamsTO oldInstance = (CloseOrderValidationParamsTO) from;
		// A null old instance yields the full rule.
		newInstance.requiredMarginRule = oldInstance != null
				? TradingUtils.getChangeBetween(oldInstance.requiredMarginRule, requiredMarginRule)
				: requiredMarginRule;
	}
}
