/*
 * Order validation parameters with no state of their own: the overrides only narrow equality to
 * this class, add one hash step, return this type from copy and name it in toString. Class
 * initialization validates one throwaway instance.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class EmptyOrderValidationParamsTO extends OrderValidationParamsTO {
	static {
		(new EmptyOrderValidationParamsTO()).validate();
	}

	@Override
	public boolean canEqual(final Object other) {
		return other instanceof EmptyOrderValidationParamsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof EmptyOrderValidationParamsTO)) return false;
		final EmptyOrderValidationParamsTO other = (EmptyOrderValidationParamsTO) o;
		if (!other.canEqual(this)) return false;
		if (!super.equals(o)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		// Example: the parent yields 59 or 60 depending on the validated flag, so this returns 118
		// or 119.
		int result = PRIME + super.hashCode();
		return result;
	}

	@Override
	public TransferObject copy(final TransferObject to) {
		checkState();
		final EmptyOrderValidationParamsTO newInstance = new EmptyOrderValidationParamsTO();
		subtractInto(to, newInstance);
		return (newInstance);
	}

	@Override
public String toString() {
		return (StringUtils.concat(StringBuilders.create("EmptyOrderValidationParamsTO(super="), super.toString(), ")"));
	}
}
