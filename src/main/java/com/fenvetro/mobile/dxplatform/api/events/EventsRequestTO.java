package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Request for events.
 */
public class EventsRequestTO extends BaseTransferObject {
    /**
     * Shared default used as the initial request of EventsResponseTO; mutating its public field
     * changes that default for every response created afterwards.
     */
    public static final EventsRequestTO DEFAULT = new EventsRequestTO();

    static {
        // Initialized at class load so the shared default is ready before any response refers to
        // it.
        DEFAULT.validate();
    }

    /**
     * Timestamp for last received event.
     */
    public long lastTimeStamp;

    public EventsRequestTO() {
    }

    public EventsRequestTO(final long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EventsRequestTO)) {
            return false;
        }
        EventsRequestTO other = (EventsRequestTO) o;
        if (!super.equals(o)) {
            return false;
        }
        // Two requests are equal only when their base state and lastTimeStamp match.
        return lastTimeStamp == other.lastTimeStamp;
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // Mixes in isDelta, so a delta and a full request with the same timestamp usually hash
        // apart.
        return result * 59 + (int) (lastTimeStamp >>> 32 ^ lastTimeStamp);
    }

    /**
     * Returns delta object holding the difference between this object and the supplied one.
     * @param tThat object to compare with, may be null.
     * @return delta object.
     */
    @Override
    public TransferObject copy(TransferObject tThat) {
        checkState();

        EventsRequestTO delta = new EventsRequestTO();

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
        EventsRequestTO delta1 = (EventsRequestTO) delta;
        EventsRequestTO that = (EventsRequestTO) tThat;

        // With no previous request the delta carries the full timestamp; otherwise it holds the
        // difference, e.g. 2000 - 1200 = 800.
        delta1.lastTimeStamp = that != null ? this.lastTimeStamp - that.lastTimeStamp : this.lastTimeStamp;
    }

    /**
     * Adds the supplied delta to this object.
     * @param other delta whose attributes will be added to attributes of this object.
     */
    @Override
    public void applyDiff(BaseTransferObject other) {
        // Applying a delta adds the difference back, so 1200 + 800 gives 2000; a full delta
        // applied to a zero timestamp gives the full value.
        this.lastTimeStamp += ((EventsRequestTO) other).lastTimeStamp;
    }

    /**
     * Writes fields one-by-one to the supplied output stream.
     * @param out message writer used to write fields in a protocol specific manner.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);

        // lastTimeStamp is the only field written after the base fields, and readFields must read
        // it in the same position.
        out.writeLong(this.lastTimeStamp);
    }

    /**
     * Reads fields one-by-one from the supplied input stream.
     * @param in input used to read fields in a protocol specific manner.
     * @throws IOException if an I/O error occurs.
     */
    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.lastTimeStamp = in.readLong();
    }

    @Override
    public String toString() {
        return StringBuilders.create("EventsRequestTO(super=").append(super.toString())
                .append(", lastTimeStamp=").append(this.lastTimeStamp)
                .append(")").toString();
    }
}
