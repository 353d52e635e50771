/*
 * Holds one event's severity, type and time, and supports sending it as a delta: subtractInto
 * fills a delta with the change from an earlier snapshot, and applyDiff adds such a delta back
 * onto that snapshot. copy and newDelta wrap subtractInto in a fresh EventTO after checkState.
 * writeFields and readFields stream the base fields first, then eventType, severity and time, so
 * the two must keep the same order.
 */
package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Describes single event.
 */
public class EventTO extends BaseTransferObject {
    /**
     * Severity of the event.
     */
    public EventSeverityEnum severity = EventSeverityEnum.NORMAL;
    /**
     * Event type.
     */
    public EventTypeEnum eventType = EventTypeEnum.PLACED_ORDER_EVENT;
    /**
     * Time of the event.
     */
    public long time;

    public EventTO() {
    }

    public boolean canEqual(final Object other) {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventTO)) {
            return false;
        }
        EventTO other = (EventTO) o;
        // Asks the other object too, so a subclass that overrides canEqual can refuse equality;
        // here canEqual returns true, so any EventTO passes this check.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (severity == null ? other.severity != null : !severity.equals(other.severity)) {
            return false;
        }
        if (eventType == null ? other.eventType != null : !eventType.equals(other.eventType)) {
            return false;
        }
        return time == other.time;
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // Uses the enum ordinal rather than its hashCode, so equal constants hash alike; a null
        // field contributes 0.
        result = result * 59 + (severity == null ? 0 : severity.ordinal);
        result = result * 59 + (eventType != null ? eventType.ordinal : 0);
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves.
        return result * 59 + (int) (time >>> 32 ^ time);
    }

    static {
        // Runs validate once on a throwaway instance when the class loads, which through the
        // override below also reaches the default severity and event type.
        new EventTO().validate();
    }

    @Override
    public TransferObject copy(final TransferObject transferObject) {
        return newDelta(transferObject);
    }

    public EventTO newDelta(TransferObject transferObject) {
        // checkState is called on this object before the delta is filled in.
        checkState();
        EventTO delta = new EventTO();
        this.subtractInto(transferObject, delta);
        return delta;
    }

    /**
     * Initializes this object and its nested transfer objects.
     * @return true, if the base initialization succeeded, false otherwise.
     */
    @Override
    public boolean validate() {
        if (super.validate()) {
            if (eventType instanceof TransferObject) {
                eventType.validate();
            }
            if (severity instanceof TransferObject) {
                severity.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void subtractInto(TransferObject tThat, TransferObject delta) {
        super.subtractInto(tThat, delta);

        final EventTO delta1 = (EventTO) delta;
        final EventTO that = (EventTO) tThat;

        // With no earlier snapshot the delta carries the full current values; otherwise
        // getChangeBetween yields the change for each enum field.
        delta1.eventType = that != null ? (EventTypeEnum) TradingUtils.getChangeBetween(that.eventType, this.eventType) : this.eventType;
        delta1.severity = that != null ? (EventSeverityEnum) TradingUtils.getChangeBetween(that.severity, this.severity) : this.severity;
        // Time is stored as a difference, e.g. this.time 1500 against that.time 1000 gives 500,
        // and applyDiff on a snapshot holding 1000 adds it back to 1500.
        delta1.time = that != null ? this.time - that.time : this.time;
    }

    @Override
    public void applyDiff(final BaseTransferObject deltaBase) {
        final EventTO delta = (EventTO) deltaBase;

        this.eventType = (EventTypeEnum) TradingUtils.mergeChanged(delta.eventType, this.eventType);
        this.severity = (EventSeverityEnum) TradingUtils.mergeChanged(delta.severity, this.severity);
        this.time += delta.time;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);

        out.writeMessage(this.eventType);
        out.writeMessage(this.severity);
        out.writeLong(this.time);
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The casts throw ClassCastException if the stream holds another type at that position.
        this.eventType = (EventTypeEnum) in.readObject();
        this.severity = (EventSeverityEnum) in.readObject();
        this.time = in.readLong();
    }

    @Override
    public String toString() {
        return StringBuilders.create("EventTO(super=").append(super.toString())
                .append(", severity=").append(this.severity)
                .append(", eventType=").append(this.eventType)
                .append(", time=").append(this.time)
                .append(")").toString();
    }
}
