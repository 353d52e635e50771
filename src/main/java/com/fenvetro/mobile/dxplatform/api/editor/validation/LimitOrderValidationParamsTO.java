/*
 * Priced order validation parameters that add no fields; state, wire format and diffing all come
 * from PricedOrderValidationParamsTO. This class narrows equality to itself, adds one hash step,
 * creates its own type in copy and validates a throwaway instance when initialized.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class LimitOrderValidationParamsTO extends PricedOrderValidationParamsTO {
	static {
		(new LimitOrderValidationParamsTO()).validate();
	}

	@Override
	public boolean canEqual(final Object other) {
		return other instanceof LimitOrderValidationParamsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof LimitOrderValidationParamsTO)) return false;
		final LimitOrderValidationParamsTO other = (LimitOrderValidationParamsTO) o;
		// Also rejects instances of a subclass whose canEqual turns LimitOrderValidationParamsTO
		// down, so equality stays symmetric.
		if (!other.canEqual(this)) return false;
		if (!super.equals(o)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = PRIME + super.hashCode();
		return result;
	}

	@Override
	public TransferObject copy(final TransferObject to) {
		checkState();
		final LimitOrderValidationParamsTO newInstance = new LimitOrderValidationParamsTO();
		subtractInto(to, newInstance);
		return (newInstance);
	}

	@Override
public String toString() {
		return (StringUtils.concat(StringBuilders.create("LimitOrderValidationParamsTO(super="), super.toString(), ")"));
	}
}
