/*
 * Sized order validation parameters that also carry two nested lists, availableTypes of
 * OrderEntryTypeTO and params of PricedOrderValidationParamsTO, both starting as ListTO.EMPTY. In
 * each operation the lists come after the inherited fields. They are compared and hashed after the
 * superclass and written and read with availableTypes before params. They are validated only once
 * super.validate() succeeds, diffed through TradingUtils.getChangeBetween and merged through
 * TradingUtils.mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class OcoOrderValidationParamsTO extends SizedOrderValidationParamsTO {
	/**
	 * Starts as the shared ListTO.EMPTY; readFields and applyDiff replace the reference instead of
	 * editing that list.
	 */
	public ListTO<ListTO<OrderEntryTypeTO>> availableTypes = ListTO.EMPTY;

	public ListTO<ListTO<PricedOrderValidationParamsTO>> params = ListTO.EMPTY;

	static {
		(new OcoOrderValidationParamsTO()).validate();
	}

	@Override
	public boolean canEqual(final Object other) {
		return other instanceof OcoOrderValidationParamsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof OcoOrderValidationParamsTO)) return false;
		final OcoOrderValidationParamsTO other = (OcoOrderValidationParamsTO) o;
		if (!other.canEqual(this)) return false;
		if (!super.equals(o)) return false;
		final Object this$availableTypes = this.availableTypes;
		final Object other$availableTypes = other.availableTypes;
		if (this$availableTypes == null ? other$availableTypes != null
				: !this$availableTypes.equals(other$availableTypes)) return false;
		final Object this$params = this.params;
		final Object other$params = other.params;
		if (this$params == null ? other$params != null : !this$params.equals(other$params)) return false;
		return true;
	}

	@Override
	public void readFields(final TransferInput input) throws IOException {
		super.readFields(input);
		// These casts are unchecked: because generics are erased, a list with other element types
		// is accepted here and only fails when an element is used as the declared type.
		availableTypes = (ListTO<ListTO<OrderEntryTypeTO>>) input.readObject();
		params = (ListTO<ListTO<PricedOrderValidationParamsTO>>) input.readObject();
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = PRIME + super.hashCode();
		final Object $availableTypes = this.availableTypes;
		// Example: a parent hash of 10 with both lists null gives ((59 + 10) * 59 + 0) * 59 + 0 =
		// 240189.
		result = result * PRIME + ($availableTypes == null ? 0 : $availableTypes.hashCode());
		final Object $params = this.params;
		result = result * PRIME + ($params == null ? 0 : $params.hashCode());
		return result;
	}

	@Override
	public TransferObject copy(final TransferObject to) {
		checkState();
		final OcoOrderValidationParamsTO newInstance = new OcoOrderValidationParamsTO();
		// With a null to, both lists are copied whole; otherwise each holds the change between to
		// and this.
		subtractInto(to, newInstance);
		return (newInstance);
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			// Each instanceof test also skips a null list; nested results are ignored.
			if (availableTypes instanceof TransferObject) {
				availableTypes.validate();
			}
			if (params instanceof TransferObject) {
				params.validate();
			}
			return true;
		}
		return false;
	}

	@Override
	public void writeFields(final MessageWriter output) throws IOException {
		super.writeFields(output);
		// Must match the read order in readFields; swapping only one side would load each list
		// into the other field.
		output.writeMessage(availableTypes);
		output.writeMessage(params);
	}

	@Override
public void applyDiff(final BaseTransferObject tag) {
		super.applyDiff(tag);
		final OcoOrderValidationParamsTO fromObj = (OcoOrderValidationParamsTO) tag;
		availableTypes = TradingUtils.mergeChanged(fromObj.availableTypes, availableTypes);
		params = TradingUtils.mergeChanged(fromObj.params, params);
	}

	@Override
public String toString() {
		// params is appended through ListTextAppender.appendList, availableTypes through the
		// builder's plain append.
		return (ListTextAppender.appendList(StringBuilders.create("OcoOrderValidationParamsTO(super=").append(super.toString())
				.append(", availableTypes=").append(availableTypes).append(", params="), params, ")"));
	}

	@Override
public void subtractInto(final TransferObject from, final TransferObject to) {
		super.subtractInto(from, to);
		final OcoOrderValidationParamsTO newInstance = (OcoOrderValidationParamsTO) to;
		final OcoOrderValidationParamsTO oldInstance = (OcoOrderValidationParamsTO) from;
		newInstance.availableTypes = oldInstance != null
				? TradingUtils.getChangeBetween(oldInstance.availableTypes, availableTypes)
				: availableTypes;
		newInstance.params = oldInstance != null
				? TradingUtils.getChangeBetween(oldInstance.params, params)
				: params;
	}
}
