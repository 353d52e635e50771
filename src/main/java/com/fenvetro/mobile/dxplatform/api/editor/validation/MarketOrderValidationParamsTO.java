/*
 * Priced order validation parameters without fields of their own, published as one shared INSTANCE
 * that is validated at class initialization. Fields, wire format and diffing are inherited from
 * PricedOrderValidationParamsTO; this class narrows equality, extends the hash and names itself in
 * toString.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class MarketOrderValidationParamsTO extends PricedOrderValidationParamsTO {
	public static final MarketOrderValidationParamsTO INSTANCE = new MarketOrderValidationParamsTO();

	static {
		INSTANCE.validate();
	}

	@Override
	public boolean canEqual(final Object other) {
		return other instanceof MarketOrderValidationParamsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof MarketOrderValidationParamsTO)) return false;
		final MarketOrderValidationParamsTO other = (MarketOrderValidationParamsTO) o;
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
		final MarketOrderValidationParamsTO newInstance = new MarketOrderValidationParamsTO();
		// With a null to, the priced fields are copied whole; otherwise each holds the change
		// between to and this.
		subtractInto(to, newInstance);
		return (newInstance);
	}

	@Override
public String toString() {
		return (StringUtils.concat(StringBuilders.create("MarketOrderValidationParamsTO(super="), super.toString(), ")"));
	}
}
