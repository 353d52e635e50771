/*
 * Wraps the per-day trading hours of one instrument as a single list of DayTradingHoursTO and
 * handles its serialisation and diffing. DEFAULT is a shared instance that holds the empty list
 * and is validated once at class load. Diffs are computed and merged at the list level through
 * TradingUtils.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.tradinghours;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.ListTextAppender;
import app.core.Messages;
import app.core.StringBuilders;
import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class InstrumentTradingHoursTO extends BaseTransferObject {
	public static final InstrumentTradingHoursTO DEFAULT = new InstrumentTradingHoursTO();

	public ListTO<DayTradingHoursTO> tradingHours;

	static {
		// Runs after DEFAULT is assigned because static initializers execute in textual order, so
		// validate sees a constructed instance.
		DEFAULT.validate();
	}

	public InstrumentTradingHoursTO() {
		this.tradingHours = (ListTO<DayTradingHoursTO>)ListTO.EMPTY;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof InstrumentTradingHoursTO))
			return false;
		InstrumentTradingHoursTO other = (InstrumentTradingHoursTO) o;
		Objects.requireNonNull(other);
		if (!super.equals(o))
			return false;
		if (this.tradingHours == null ? other.tradingHours != null : !this.tradingHours.equals(other.tradingHours))
			return false;
		return true;
	}

	@Override
	public void readFields(TransferInput in) throws IOException {
		super.readFields(in);
		int ver = in.getProtocolVersion();
		if (ver < 29)
			throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
		// The whole list is read back as one object, after any version below 29 has been rejected.
		this.tradingHours = (ListTO<DayTradingHoursTO>)in.readObject();
	}

	@Override
	public int hashCode() {
		int PRIME = 59;
		int result = 1;
		result = result * PRIME + (super.validated ? 1 : 0);
		result = result * PRIME + (this.tradingHours == null ? 0 : this.tradingHours.hashCode());
		return result;
	}

	@Override
	public TransferObject copy(TransferObject base) {
		checkState();
		InstrumentTradingHoursTO res = new InstrumentTradingHoursTO();
		subtractInto(base, res);
		return res;
	}

	@Override
	public boolean validate() {
		if (super.validate()) {
			// The list is validated only after the base validation passes, and only if it is a
			// TransferObject.
			if (this.tradingHours instanceof TransferObject)
				((TransferObject) this.tradingHours).validate();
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
		obj.writeMessage(this.tradingHours);
	}

	@Override
	public void applyDiff(BaseTransferObject changedNew) {
		InstrumentTradingHoursTO typeChangedNew = (InstrumentTradingHoursTO) changedNew;
		// mergeChanged takes the change list first and the current list second, the reverse of
		// getChangeBetween in subtractInto, which takes the base list first.
		this.tradingHours = (ListTO)TradingUtils.mergeChanged((ListTO)typeChangedNew.tradingHours, (ListTO)this.tradingHours);
	}

	@Override
	public String toString() {
		return ListTextAppender.appendList(StringBuilders.create("InstrumentTradingHoursTO(super=").append(super.toString()).append(", tradingHours="),
				this.tradingHours, ")");
	}

	@Override
	public void subtractInto(TransferObject baseObj, TransferObject res) {
		// With a base, the result list is the TradingUtils change from the base list to this one;
		// without a base, the result gets this object's list reference, not a copy.
		super.subtractInto(baseObj, res);
		((InstrumentTradingHoursTO) res).tradingHours = baseObj != null ? (ListTO)TradingUtils.getChangeBetween((ListTO)((InstrumentTradingHoursTO) baseObj).tradingHours, (ListTO)this.tradingHours) : this.tradingHours;
	}
}
