package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Response message with requested events
 * @see EventTO
 * @see EventsRequestTO
 */
public class EventsResponseTO extends BaseTransferObject {
    static {
        // Triggers initialize at class load so nested defaults are prepared before instances are
        // exchanged.
        new EventsResponseTO().validate();
    }

    /**
     * Request corresponding to the response
     */
    public EventsRequestTO request = EventsRequestTO.DEFAULT;
    /**
     * List of events.
     * @see EventTO
     */
    public ListTO<EventTO> events = (ListTO<EventTO>) ListTO.EMPTY;
    /**
     * Timestamp of the last event in this response
     */
    public long lastEventTime;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventsResponseTO)) {
            return false;
        }
        EventsResponseTO other = (EventsResponseTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (request == null ? other.request != null : !request.equals(other.request)) {
            return false;
        }
        // Null fields are compared safely: two nulls are equal, and null never equals a non-null
        // value.
        if (events == null ? other.events != null : !events.equals(other.events)) {
            return false;
        }
        return lastEventTime == other.lastEventTime;
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // request and events contribute their own hashes, so equal nested content yields equal
        // hashes, matching equals.
        result = result * 59 + (request == null ? 0 : request.hashCode());
        result = result * 59 + (events != null ? events.hashCode() : 0);
        return result * 59 + (int) (lastEventTime >>> 32 ^ lastEventTime);
    }

    /**
     * Returns delta object holding the difference between this object and the supplied one.
     * @param tThat object to compare with, may be null.
     * @return delta object.
     */
    @Override
    public TransferObject copy(TransferObject tThat) {
        checkState();

        EventsResponseTO delta = new EventsResponseTO();

        this.subtractInto(tThat, delta);
        return delta;
    }

    /**
     * Calculates difference between two objects.
     * @param tThat other object, may be null.
     * @param delta delta object filled with difference.
     */
    @Override
    public void subtractInto(TransferObject tThat, TransferObject delta) {
        super.subtractInto(tThat, delta);
        EventsResponseTO delta1 = (EventsResponseTO) delta;
        EventsResponseTO that = (EventsResponseTO) tThat;

        // With no previous response every field is copied whole; otherwise list and request carry
        // only the change and lastEventTime the numeric difference, e.g. 5000 - 3000 = 2000.
        delta1.events = that != null ? (ListTO<EventTO>) TradingUtils.getChangeBetween(that.events, this.events) : this.events;
        delta1.lastEventTime = that != null ? this.lastEventTime - that.lastEventTime : this.lastEventTime;
        delta1.request = that != null ? (EventsRequestTO) TradingUtils.getChangeBetween(that.request, this.request) : this.request;
    }

    /**
     * Adds the supplied delta to this object.
     * @param deltaBase delta whose attributes will be added to attributes of this object.
     */
    @Override
    public void applyDiff(BaseTransferObject deltaBase) {
        final EventsResponseTO delta = (EventsResponseTO) deltaBase;


        // Merge keeps the current value where the delta reports no change and takes the delta
        // value otherwise; lastEventTime is restored by addition, 3000 + 2000 = 5000.
        this.events = (ListTO<EventTO>) TradingUtils.mergeChanged(delta.events, this.events);
        this.lastEventTime += delta.lastEventTime;
        this.request = (EventsRequestTO) TradingUtils.mergeChanged(delta.request, this.request);
    }

    /**
     * Writes fields one-by-one to the supplied output stream.
     * @param out message writer used to write fields in a protocol specific manner.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);

        // Wire order is events, lastEventTime, request, which differs from the declaration order;
        // readFields must follow this order.
        out.writeMessage(this.events);
        out.writeLong(this.lastEventTime);
        out.writeMessage(this.request);
    }

    /**
     * Reads fields one-by-one from the supplied input stream.
     * @param in input used to read fields in a protocol specific manner.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Must mirror writeFields order exactly, or each field receives another field's data.
        this.events = (ListTO<EventTO>) in.readObject();
        this.lastEventTime = in.readLong();
        this.request = (EventsRequestTO) in.readObject();
    }

    /**
     * Initializes this object and its nested transfer objects.
     * @return true, if the base initialization succeeded, false otherwise.
     */
    @Override
    public boolean validate() {
        if (super.validate()) {
            // Nested objects are initialized only after the base initialization succeeds; on
            // failure false is returned and they stay as they are.
            if (events instanceof TransferObject) {
                events.validate();
            }
            if (request instanceof TransferObject) {
                request.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return StringBuilders.create("EventsResponseTO(super=").append(super.toString())
                .append(", request=").append(this.request)
                .append(", events=").append(this.events)
                .append(", lastEventTime=").append(this.lastEventTime)
                .append(")").toString();
    }
}
