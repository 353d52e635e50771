/*
 * Wraps a list of KeyValueTO pairs, offers lookup by key and iteration over the pairs, and moves
 * the list through the transfer protocol as one nested message. copy with a key builds a delta
 * through subtractInto with TradingUtils.getChangeBetween, and applyDiff merges one back with
 * mergeChanged. The shared EMPTY instance, which UserInfoResponseTO uses as its default user data,
 * is validated at class load.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class KeyValuesTO extends BaseTransferObject implements Iterable<KeyValueTO> {
    public static final KeyValuesTO EMPTY = new KeyValuesTO();

    static {
        EMPTY.validate();
    }

    /**
     * Defaults to the shared ListTO.EMPTY. findValue and the iterator read this field on each
     * call, so assigning a new list changes what they see.
     */
    public ListTO<KeyValueTO> keyValues = (ListTO<KeyValueTO>) ListTO.EMPTY;

    /**
     * A linear scan that returns the value of the first pair whose key matches, or null when none
     * does. For pairs (a,1), (b,2), (a,3), findValue("a") returns "1" after one step, and
     * findValue("c") returns null. A null argument matches nothing, because kv.key.equals(null) is
     * false. A pair whose key is null throws NullPointerException when the scan reaches it.
     */
    public String findValue(String key) {
        int index = -1;
        for (int i = 0; i < keyValues.size(); i++) {
            KeyValueTO kv = keyValues.get(i);
            if (kv.key.equals(key)) {
                index = i;
                break;
            }
        }
        return index >= 0 ? keyValues.get(index).value : null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyValuesTO)) {
            return false;
        }
        KeyValuesTO other = (KeyValuesTO) obj;
        Objects.requireNonNull(other);
        if (!super.equals(obj)) {
            return false;
        }
        Object this$keyValues = keyValues;
        Object other$keyValues = other.keyValues;
        if (this$keyValues == null ? other$keyValues != null : !this$keyValues.equals(other$keyValues)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        keyValues = (ListTO<KeyValueTO>) input.readObject();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        Object $keyValues = keyValues;
        result = result * 59 + ($keyValues == null ? 0 : $keyValues.hashCode());
        return result;
    }

    @Override
    public Iterator<KeyValueTO> iterator() {
        return new KeyValueIterator();
    }

    /**
     * Keeps only an index and reads keyValues live, so replacing the list mid-iteration switches
     * lists. next does not check hasNext and leaves out-of-range handling to ListTO.get.
     */
    private class KeyValueIterator implements Iterator<KeyValueTO> {
        int index;

        @Override
        public boolean hasNext() {
            return index < keyValues.size();
        }

        @Override
        public KeyValueTO next() {
            return keyValues.get(index++);
        }

        @Override
        public void remove() {
            // Removal is rejected, so pairs cannot be dropped through this iterator.
            throw new UnsupportedOperationException("remove");
        }
    }

    @Override
    public TransferObject copy(TransferObject key) {
        checkState();
        KeyValuesTO _dst = new KeyValuesTO();
        subtractInto(key, _dst);
        return _dst;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) {
            return false;
        }
        if (keyValues instanceof TransferObject)
            ((TransferObject) keyValues).validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        // The whole list is written as one nested message. readFields casts it back without
        // checking element types.
        output.writeMessage(keyValues);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        KeyValuesTO o = (KeyValuesTO) _o;
        keyValues = (ListTO) TradingUtils.mergeChanged(o.keyValues, keyValues);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("KeyValuesTO(super=");
        sb.append(super.toString()).append(", keyValues=");
        return ListTextAppender.appendList(sb, keyValues, ")");
    }

    @Override
    public void subtractInto(TransferObject key, TransferObject target) {
        super.subtractInto(key, target);
        KeyValuesTO dst = (KeyValuesTO) target;
        KeyValuesTO src = (KeyValuesTO) key;
        // A null key makes the target share this object's list reference.
        dst.keyValues = src != null ? (ListTO) TradingUtils.getChangeBetween(src.keyValues, keyValues) : keyValues;
    }
}
