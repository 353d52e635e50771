/*
 * Carries one margin tier as two longs, an end volume and a rate, through serialisation,
 * comparison and diffing. copy gives either a full copy or a per-field difference against a base
 * by way of subtractInto, and applyDiff adds such a difference back onto the base.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.marginrates;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.Messages;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.TransferObject;

public class MarginRateTO extends BaseTransferObject {
	public long endVolume;
	public long marginRate;

	static {
		new MarginRateTO().validate();
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof MarginRateTO))
			return false;
		MarginRateTO other = (MarginRateTO) o;
		Objects.requireNonNull(other);

		if (!super.equals(o))
			return false;
		if (this.endVolume != other.endVolume)
			return false;
		if (this.marginRate != other.marginRate)
			return false;
		return true;
	}

	@Override
	public void readFields(TransferInput in) throws IOException {
		super.readFields(in);
		int ver = in.getProtocolVersion();
		// Protocol versions below 32 are rejected before any field is read; readFields and
		// writeFields must keep the same threshold and the same field order, endVolume then
		// marginRate.
		if (ver < 32)
			throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		this.endVolume = in.readLong();
		this.marginRate = in.readLong();
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		result = result * PRIME + (super.validated ? 1 : 0);
		long $endVolume = this.endVolume;
		// Folds each long into an int by XOR of its high and low halves; for endVolume = 1L << 32
		// the XOR is 0x100000001, which casts to 1.
		result = result * PRIME + (int) ($endVolume ^ ($endVolume >>> 32));
		long $marginRate = this.marginRate;
		result = result * PRIME + (int) ($marginRate ^ ($marginRate >>> 32));
		return result;
	}

	@Override
	public TransferObject copy(TransferObject base) {
		checkState();
		MarginRateTO res = new MarginRateTO();
		subtractInto(base, res);
		return res;
	}

	@Override
	public void writeFields(MessageWriter obj) throws IOException {
		super.writeFields(obj);
		int ver = obj.getProtocolVersion();
		if (ver < 32)
			throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		obj.writeLong(this.endVolume);
		obj.writeLong(this.marginRate);
	}

	@Override
	public void applyDiff(BaseTransferObject changedNew) {
		MarginRateTO typeChangedNew = (MarginRateTO) changedNew;
		// The addition undoes the subtraction in subtractInto and wraps on overflow just as that
		// subtraction does, so applying a diff to its base restores the original values.
		this.endVolume += typeChangedNew.endVolume;
		this.marginRate += typeChangedNew.marginRate;
	}

	@Override
	public String toString() {
		StringBuilder builder = StringBuilders.create("MarginRateTO(super=");
		builder.append(super.toString());
		builder.append(", endVolume=");
		DecimalFormatter2.appendDecimal(this.endVolume, builder, ", marginRate=");
		// marginRate is printed by reinterpreting its raw bits as a double, not as its integer
		// value.
		return builder.append(Double.toString(Double.longBitsToDouble(this.marginRate))).append(")").toString();
	}

	@Override
	public void subtractInto(TransferObject baseObj, TransferObject res) {
		// With a null base each field is copied; otherwise each field becomes this minus base, so
		// an endVolume of 500 against a base of 300 gives 200.
		super.subtractInto(baseObj, res);
		((MarginRateTO) res).endVolume = baseObj != null ? this.endVolume - ((MarginRateTO) baseObj).endVolume : this.endVolume;
		((MarginRateTO) res).marginRate = baseObj != null ? this.marginRate - ((MarginRateTO) baseObj).marginRate : this.marginRate;
	}
}
