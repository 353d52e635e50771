/*
 * Abstract root of the order validation parameter types: it holds no fields, starts the
 * canEqual-based equality that subclasses narrow, and hashes only the inherited validated flag.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.StringBuilders;
import app.core.StringUtils;

public abstract class OrderValidationParamsTO extends BaseTransferObject {
	public boolean canEqual(final Object other) {
		return other instanceof OrderValidationParamsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof OrderValidationParamsTO)) return false;
		final OrderValidationParamsTO other = (OrderValidationParamsTO) o;
		if (!other.canEqual(this)) return false;
		if (!super.equals(o)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		// Example: 59 when validated is false, 60 when it is true; super.hashCode() is not mixed
		// in.
		int result = PRIME + (validated ? 1 : 0);
		return result;
	}

	@Override
public String toString() {
		return (StringUtils.concat(StringBuilders.create("OrderValidationParamsTO(super="), super.toString(), ")"));
	}
}
