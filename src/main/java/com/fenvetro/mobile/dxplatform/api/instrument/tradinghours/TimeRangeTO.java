/*
 * Holds one time range as a start and an end long, with serialisation gated on protocol version
 * and arithmetic diffing. It can only be read or written from protocol 35 on; subtractInto
 * produces per-field differences and applyDiff adds them back.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.tradinghours;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.Messages;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.TransferObject;

public class TimeRangeTO extends BaseTransferObject {
	public long timeEnd;
	public long timeStart;

	static {
		new TimeRangeTO().validate();
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof TimeRangeTO))
			return false;
		TimeRangeTO other = (TimeRangeTO) o;
		Objects.requireNonNull(other);
		if (!super.equals(o))
			return false;
		if (this.timeEnd != other.timeEnd)
			return false;
		if (this.timeStart != other.timeStart)
			return false;
		return true;
	}

	@Override
	public void readFields(TransferInput in) throws IOException {
		super.readFields(in);
		int ver = in.getProtocolVersion();
		// Versions below 35 fail before any field is read; timeEnd is read before timeStart,
		// matching the order in writeFields.
		if (ver < 35)
			throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		this.timeEnd = in.readLong();
		this.timeStart = in.readLong();
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		result = result * PRIME + (super.validated ? 1 : 0);
		long $timeStart = this.timeStart;
		result = result * PRIME + (int) ($timeStart ^ ($timeStart >>> 32));
		long $timeEnd = this.timeEnd;
		result = result * PRIME + (int) ($timeEnd ^ ($timeEnd >>> 32));
		return result;
	}

	@Override
	public TransferObject copy(TransferObject base) {
		checkState();
		TimeRangeTO res = new TimeRangeTO();
		// A base with start 100 and end 200, against this start 150 and end 260, gives a diff of
		// 50 and 60; applyDiff on that base restores 150 and 260.
		subtractInto(base, res);
		return res;
	}

	@Override
	public void writeFields(MessageWriter obj) throws IOException {
		super.writeFields(obj);
		int ver = obj.getProtocolVersion();
		if (ver < 35)
			throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		obj.writeLong(this.timeEnd);
		obj.writeLong(this.timeStart);
	}

	@Override
	public void applyDiff(BaseTransferObject changedNew) {
		TimeRangeTO typeChangedNew = (TimeRangeTO) changedNew;
		this.timeEnd += typeChangedNew.timeEnd;
		this.timeStart += typeChangedNew.timeStart;
	}

	@Override
	public String toString() {
		StringBuilder builder = StringBuilders.create("TimeRangeTO(super=");
		builder.append(super.toString());
		builder.append(", timeStart=");
		DecimalFormatter2.appendDecimal(this.timeStart, builder, ", timeEnd=");
		// timeStart goes through DecimalFormatter2, which is also handed the next label, while
		// timeEnd is formatted by Decimal.format.
		return builder.append(Decimal.format(this.timeEnd)).append(")").toString();
	}

	@Override
	public void subtractInto(TransferObject baseObj, TransferObject res) {
		// Without a base both fields are copied. Long subtraction wraps on overflow and the
		// matching addition in applyDiff wraps back, so the round trip still holds.
		super.subtractInto(baseObj, res);
		((TimeRangeTO) res).timeEnd = baseObj != null ? this.timeEnd - ((TimeRangeTO) baseObj).timeEnd : this.timeEnd;
		((TimeRangeTO) res).timeStart = baseObj != null ? this.timeStart - ((TimeRangeTO) baseObj).timeStart : this.timeStart;
	}
}
