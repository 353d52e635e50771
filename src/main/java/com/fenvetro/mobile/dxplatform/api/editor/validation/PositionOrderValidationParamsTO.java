/*
 * Priced order validation parameters with no fields of their own, relying on
 * PricedOrderValidationParamsTO for state, serialization and diffing. It restricts equality to
 * this class, extends the parent hash by one step, creates its own type in copy and validates a
 * throwaway instance at class initialization.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class PositionOrderValidationParamsTO extends PricedOrderValidationParamsTO {
	static {
		(new PositionOrderValidationParamsTO()).validate();
	}

	@Override
	public boolean canEqual(final Object other) {
		return other instanceof PositionOrderValidationParamsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof PositionOrderValidationParamsTO)) return false;
		final PositionOrderValidationParamsTO other = (PositionOrderValidationParamsTO) o;
		if (!other.canEqual(this)) return false;
		if (!super.equals(o)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		// Example: a parent hash of 1000 gives 59 + 1000 = 1059.
		int result = PRIME + super.hashCode();
		return result;
	}

	@Override
	public TransferObject copy(final TransferObject to) {
		checkState();
		final PositionOrderValidationParamsTO newInstance = new PositionOrderValidationParamsTO();
		subtractInto(to, newInstance);
		return (newInstance);
	}

	@Override
public String toString() {
		return (StringUtils.concat(StringBuilders.create("PositionOrderValidationParamsTO(super="), super.toString(), ")"));
	}
}
