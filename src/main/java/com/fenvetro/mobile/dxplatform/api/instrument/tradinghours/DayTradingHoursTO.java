/*
 * Describes trading hours for one day: a day number, a tradable flag, a deprecated start/end pair
 * and a list of time ranges. Serialisation is gated on protocol version, and the range list is
 * only on the wire from version 35 on. Diffing uses plain arithmetic differences for the numeric
 * fields and list-level change tracking through TradingUtils for the ranges; copy and subtractInto
 * build diffs, and applyDiff merges them back.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.tradinghours;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.Messages;
import app.core.StringBuilders;
import app.core.ToStringHelperBoolean;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class DayTradingHoursTO extends BaseTransferObject {
	public int day;

	@Deprecated
	public long timeStart;

	public boolean isTradable;

	@Deprecated
	public long timeEnd;

	public ListTO<TimeRangeTO> timeRanges;

	static {
		new DayTradingHoursTO().validate();
	}

	public DayTradingHoursTO() {
		// Starts from the shared empty list instead of null, so an instance read at a protocol
		// below 35, where readFields leaves this field alone, still has a non-null range list.
		this.timeRanges = (ListTO<TimeRangeTO>)ListTO.EMPTY;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof DayTradingHoursTO))
			return false;
		DayTradingHoursTO other = (DayTradingHoursTO) o;
		Objects.requireNonNull(other);
		if (!super.equals(o))
			return false;
		if (this.day != other.day)
			return false;
		if (this.timeStart != other.timeStart)
			return false;
		if (this.timeEnd != other.timeEnd)
			return false;
		if (this.timeRanges == null ? other.timeRanges != null : !this.timeRanges.equals(other.timeRanges))
			return false;
		if (this.isTradable != other.isTradable)
			return false;
		return true;
	}

	@Override
	public void readFields(TransferInput in) throws IOException {
		super.readFields(in);
		int ver = in.getProtocolVersion();
		// The read order must mirror writeFields: day, isTradable, timeEnd, then the range list
		// only at version 35 or above, then timeStart.
		if (ver < 29)
			throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		this.day = in.readInt();
		this.isTradable = in.readBoolean();
		this.timeEnd = in.readLong();
		if (ver >= 35)
			this.timeRanges = (ListTO<TimeRangeTO>)in.readObject();
		this.timeStart = in.readLong();
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		result = result * PRIME + (super.validated ? 1 : 0);
		result = result * PRIME + this.day;
		long $timeStart = this.timeStart;
		result = result * PRIME + (int) ($timeStart ^ ($timeStart >>> 32));
		long $timeEnd = this.timeEnd;
		result = result * PRIME + (int) ($timeEnd ^ ($timeEnd >>> 32));
		result = result * PRIME + (this.timeRanges == null ? 0 : this.timeRanges.hashCode());
		result = result * PRIME + (this.isTradable ? 79 : 97);
		return result;
	}

	@Override
	public TransferObject copy(TransferObject base) {
		checkState();
		DayTradingHoursTO res = new DayTradingHoursTO();
		subtractInto(base, res);
		return res;
	}

	@Override
	public boolean validate() {
		// The nested range list is validated only after the base validation succeeds, and only if
		// it is a TransferObject; a failed base validation returns false without touching the
		// list.
		if (super.validate()) {
			if (this.timeRanges instanceof TransferObject)
				((TransferObject) this.timeRanges).validate();
			return true;
		}
		return false;
	}

	@Override
	public void writeFields(MessageWriter obj) throws IOException {
		super.writeFields(obj);
		int ver = obj.getProtocolVersion();
		if (ver < 29)
			throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		obj.writeInt(this.day);
		obj.writeBoolean(this.isTradable);
		obj.writeLong(this.timeEnd);
		if (ver >= 35)
			obj.writeMessage(this.timeRanges);
		obj.writeLong(this.timeStart);
	}

	@Override
	public void applyDiff(BaseTransferObject changedNew) {
		// The numeric fields are added to, and the range list is merged by mergeChanged with the
		// change list first and the current list second. isTradable is left as it is.
		DayTradingHoursTO typeChangedNew = (DayTradingHoursTO) changedNew;
		this.day += typeChangedNew.day;
		this.timeEnd += typeChangedNew.timeEnd;
		this.timeRanges = (ListTO)TradingUtils.mergeChanged((ListTO)typeChangedNew.timeRanges, (ListTO)this.timeRanges);
		this.timeStart += typeChangedNew.timeStart;
	}

	@Override
	public String toString() {
		StringBuilder builder = StringBuilders.create("DayTradingHoursTO(super=");
		builder.append(super.toString());
		builder.append(", day=");
		builder.append(this.day);
		builder.append(", timeStart=");
		DecimalFormatter2.appendDecimal(this.timeStart, builder, ", timeEnd=");
		DecimalFormatter2.appendDecimal(this.timeEnd, builder, ", timeRanges=");
		// isTradable is appended through ToStringHelperBoolean, which is also handed the closing
		// parenthesis.
		return ToStringHelperBoolean.build(builder.append(this.timeRanges).append(", isTradable="), this.isTradable, ")");
	}

	@Override
	public void subtractInto(TransferObject baseObj, TransferObject res) {
		// The numeric fields become this minus base (a day of 5 against a base of 3 gives 2), and
		// isTradable is copied as is. The range list becomes the TradingUtils change from the base
		// list to this one; with a null base every field, including the list reference, is copied
		// directly.
		super.subtractInto(baseObj, res);
		((DayTradingHoursTO) res).day = baseObj != null ? this.day - ((DayTradingHoursTO) baseObj).day : this.day;
		((DayTradingHoursTO) res).isTradable = this.isTradable;
		((DayTradingHoursTO) res).timeEnd = baseObj != null ? this.timeEnd - ((DayTradingHoursTO) baseObj).timeEnd : this.timeEnd;
		((DayTradingHoursTO) res).timeRanges = baseObj != null ? (ListTO)TradingUtils.getChangeBetween((ListTO)((DayTradingHoursTO) baseObj).timeRanges, (ListTO)this.timeRanges) : this.timeRanges;
		((DayTradingHoursTO) res).timeStart = baseObj != null ? this.timeStart - ((DayTradingHoursTO) baseObj).timeStart : this.timeStart;
	}
}
