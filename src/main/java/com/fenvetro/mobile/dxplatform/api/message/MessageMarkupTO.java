/*
 * Describes one markup span in a message: two int bounds, from and to, and a string key, exchanged
 * as a transfer object. writeFields and readFields keep one fixed order (from, key, to) with no
 * version check. subtractInto diffs the int bounds by plain subtraction, and applyDiff restores
 * them by addition. The key goes through the TradingUtils string helpers. copy calls checkState
 * and then fills a new instance through subtractInto.
 */
package com.fenvetro.mobile.dxplatform.api.message;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.StringUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class MessageMarkupTO extends BaseTransferObject {
    public int from;
    public String key = "";
    public int to;

    @Override
    public String toString() {
        return StringUtils.concat(StringBuilders.create("MessageMarkupTO(super=").append(super.toString()).append(", from=").append(this.from).append(", to=").append(this.to).append(", key="), this.key, ")");
    }

    /**
     * Ints are stored as differences: if the source has from 10 and this object has 14, the target
     * gets 4. With a null source the target takes 14 as is. The key is passed through getIfChanged
     * against the source's key.
     */
    @Override
    public void subtractInto(final TransferObject source, final TransferObject target) {
        super.subtractInto(source, target);
        ((MessageMarkupTO)target).from = source != null ? (this.from - ((MessageMarkupTO)source).from) : this.from;
        ((MessageMarkupTO)target).key = source != null ? TradingUtils.getIfChanged(((MessageMarkupTO)source).key, this.key) : this.key;
        ((MessageMarkupTO)target).to = source != null ? (this.to - ((MessageMarkupTO)source).to) : this.to;
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        // Write order must match readFields exactly: from, then key, then to.
        int value;
        value = this.from;
        output.writeInt(value);
        output.writeString(this.key);
        value = this.to;
        output.writeInt(value);
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        this.from = input.readInt();
        this.key = input.readString();
        this.to = input.readInt();
    }

    /**
     * Starts from 1 and multiplies by 59 at each step, adding the validated flag as 1 or 0 before
     * from, to and the key hash, with 0 for a null key.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.validated ? 1 : 0);
        result = result * 59 + this.from;
        result = result * 59 + this.to;
        result = result * 59 + (this.key == null ? 0 : this.key.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        else if (!(object instanceof MessageMarkupTO)) {
            return false;
        }
        else if (!super.equals(object)) {
            return false;
        }
        else if (this.from != ((MessageMarkupTO)object).from) {
            return false;
        }
        else if (this.to != ((MessageMarkupTO)object).to) {
            return false;
        }
        else {
            if (this.key == null ? ((MessageMarkupTO)object).key != null : !this.key.equals(((MessageMarkupTO)object).key)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public MessageMarkupTO() {
    }

    @Override
    public TransferObject copy(final TransferObject to) {
        this.checkState();
        MessageMarkupTO copy = new MessageMarkupTO();
        this.subtractInto(to, copy);
        return copy;
    }

    /**
     * Reverses subtractInto for the bounds: a base with from 10 plus a diff of 4 yields 14 again.
     * The key is chosen through firstNonNull, with the diff's value passed first.
     */
    @Override
    public void applyDiff(final BaseTransferObject to) {
        MessageMarkupTO obj = (MessageMarkupTO)to;
        this.from += obj.from;
        this.key = TradingUtils.firstNonNull(obj.key, this.key);
        this.to += obj.to;
    }

    static {
        // Builds an instance and runs validate on it once, when the class loads.
        MessageMarkupTO INSTANCE = new MessageMarkupTO();
        INSTANCE.validate();
    }
}
