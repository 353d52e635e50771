/*
 * Wraps a list of transfer objects together with an integer version, serialized as the list
 * followed by the version. A new Packet starts with its own empty list, so content is non-null
 * unless it is replaced or read as null. subtractInto stores the list change and the version
 * difference against a base, or the whole values when base is null. applyDiff merges a list delta
 * and adds the version delta. copy runs checkState and then subtractInto on a fresh instance, and
 * DEFAULT is a validated empty packet created when the class loads.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.IntAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class Packet extends BaseTransferObject {
    /**
     * Assigned in the static initializer, which then validates the same instance.
     */
    public static final Packet DEFAULT;
    public ListTO<TransferObject> content;
    public int version;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Packet)) {
            return false;
        }
        Packet other = (Packet) o;
        if (!super.equals(o)) {
            return false;
        }
        Object content = this.content;
        Object other_content = other.content;
        // Null-safe: two null lists count as equal.
        if (content == null ? other_content != null : !content.equals(other_content)) {
            return false;
        }
        if (this.version != other.version) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The list is read before the version to match writeFields.
        this.content = (ListTO) in.readObject();
        this.version = in.readInt();
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        final Packet copy = new Packet();
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            ListTO<TransferObject> content = this.content;
            // A null list fails the instanceof test and is skipped, so nested content is validated
            // only when a list is present.
            if (content instanceof TransferObject) {
                content.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.content);
        out.writeInt(this.version);
    }

    // Applies the values of the given delta to this object.
    @Override
    public void applyDiff(BaseTransferObject object) {
        Packet other = (Packet) object;
        this.content = (ListTO) TradingUtils.mergeChanged(other.content, this.content);
        // The version delta is added: version 3 plus a delta of 2 gives 5.
        this.version += other.version;
    }

    @Override
    public String toString() {
        return IntAppender.build(StringBuilders.create("Packet(super=").append(super.toString())
                .append(", content=").append(this.content).append(", version="), this.version, ")");
    }

    // Stores in target the difference between this object and base.
    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        Packet result = (Packet) target;
        Packet previous = (Packet) base;
        // Without a base both fields are copied as they are. With a base, version 5 against 3
        // stores 2.
        result.content = previous != null ? (ListTO) TradingUtils.getChangeBetween(previous.content, this.content) : this.content;
        result.version = previous != null ? this.version - previous.version : this.version;
    }

    static {
        // DEFAULT and the local refer to the same object, so validating the local validates
        // DEFAULT.
        Packet packet = new Packet();
        DEFAULT = packet;
        packet.validate();
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        Object content = this.content;
        // An unvalidated packet with null content and version 4 gives (59*59+0)*59+4 = 205383.
        return (((result * 59) + (content == null ? 0 : content.hashCode())) * 59) + this.version;
    }

    public Packet() {
        // Each instance gets its own list rather than a shared one.
        this.content = new ListTO<>();
    }
}
