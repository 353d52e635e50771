/*
 * A transfer object with no fields of its own, so equality, text form and copying rely on
 * BaseTransferObject, with canEqual limiting equality to OrdersRequestTO instances.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class OrdersRequestTO extends BaseTransferObject {
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof OrdersRequestTO)) return false;
		final OrdersRequestTO other = (OrdersRequestTO) o;
		if (!other.canEqual((Object) this)) return false;
		return super.equals(o);
	}
	
	protected boolean canEqual(Object other) {
		return other instanceof OrdersRequestTO;
	}
	
	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		// Hashes only the inherited validated flag: 1 * 59 + 1 = 60 when validated and 59 when
		// not, so all instances with the same flag share a hash.
		result = result * PRIME + (validated ? 1 : 0);
		return result;
	}
	
	public OrdersRequestTO() {}
	
	@Override
	public TransferObject copy(TransferObject base) {
		checkState();
		OrdersRequestTO ret = new OrdersRequestTO();
		// With no fields here, subtractInto only has BaseTransferObject's part to fill into ret.
		subtractInto(base, ret);
		return ret;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = StringBuilders.create("OrdersRequestTO(super=");
		return StringUtils.concat(builder, super.toString(), ")");
	}
	
	static {
		// Builds and validates a throwaway instance once, when the class loads.
		new OrdersRequestTO().validate();
	}
}
