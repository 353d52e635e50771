/*
 * Attach-order validation parameters with no added fields, offered as one shared INSTANCE.
 * Equality is narrowed to this class, the hash adds one step over the parent, and copy diffs
 * against the given instance through the inherited subtractInto.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TransferObject;

public class LimitAttachOrderValidationParamsTO extends AttachOrderValidationParamsTO {
	/**
	 * Declared above the static block, and Java runs static initializers in textual order, so
	 * INSTANCE is already assigned when validate runs on it.
	 */
	public static final LimitAttachOrderValidationParamsTO INSTANCE = new LimitAttachOrderValidationParamsTO();

	static {
		INSTANCE.validate();
	}

	@Override
	public boolean canEqual(final Object other) {
		return other instanceof LimitAttachOrderValidationParamsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof LimitAttachOrderValidationParamsTO)) return false;
		final LimitAttachOrderValidationParamsTO other = (LimitAttachOrderValidationParamsTO) o;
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
		final LimitAttachOrderValidationParamsTO newInstance = new LimitAttachOrderValidationParamsTO();
		subtractInto(to, newInstance);
		return (newInstance);
	}

	@Override
public String toString() {
		return (StringUtils.concat(StringBuilders.create("LimitAttachOrderValidationParamsTO(super="), super.toString(), ")"));
	}
}
