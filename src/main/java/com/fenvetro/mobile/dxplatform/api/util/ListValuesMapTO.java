/*
 * Carries a map in which a key can own several values. It is stored as three transfer lists: keys,
 * a flat allValues list and indexMap, which is a list of IntListTO entries. The class itself never
 * relates the three lists to each other: equals, hashing, serialization, copy and applyDiff each
 * handle them one by one. Serialization order is allValues, indexMap, keys in both writeFields and
 * readFields, which differs from declaration order.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.api.util.IntListTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * List-based map between keys and values, where every key may have several values.
 */
public class ListValuesMapTO<K extends TransferObject, V extends TransferObject> extends BaseTransferObject {
    /**
     * All three lists start at the shared ListTO.EMPTY through unchecked casts, so element types
     * are not checked at runtime.
     */
    public ListTO<K> keys = (ListTO<K>) ListTO.EMPTY;
    public ListTO<V> allValues = (ListTO<V>) ListTO.EMPTY;
    public ListTO<IntListTO> indexMap = (ListTO<IntListTO>) ListTO.EMPTY;

    /**
     * A raw-type shared default. The validate call in the static block reaches the shared
     * ListTO.EMPTY through the nested checks.
     */
    public static final ListValuesMapTO<?, ?> EMPTY = new ListValuesMapTO();

    static {
        EMPTY.validate();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ListValuesMapTO)) {
            return false;
        }
        // Uses the raw type, so instances with different K and V arguments compare equal when
        // their lists match.
        ListValuesMapTO other = (ListValuesMapTO) obj;
        Objects.requireNonNull(other);
        if (!super.equals(obj)) {
            return false;
        }
        Object this$keys = keys;
        Object other$keys = other.keys;
        if (this$keys == null ? other$keys != null : !this$keys.equals(other$keys)) {
            return false;
        }
        Object this$allValues = allValues;
        Object other$allValues = other.allValues;
        if (this$allValues == null ? other$allValues != null : !this$allValues.equals(other$allValues)) {
            return false;
        }
        Object this$indexMap = indexMap;
        Object other$indexMap = other.indexMap;
        if (this$indexMap == null ? other$indexMap != null : !this$indexMap.equals(other$indexMap)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // The order must mirror writeFields exactly. Because the generic casts only check for
        // ListTO, reading keys first would put the wrong list into each field without an immediate
        // error.
        allValues = (ListTO<V>) input.readObject();
        indexMap = (ListTO<IntListTO>) input.readObject();
        keys = (ListTO<K>) input.readObject();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        Object $keys = keys;
        result = result * 59 + ($keys == null ? 0 : $keys.hashCode());
        Object $allValues = allValues;
        result = result * 59 + ($allValues == null ? 0 : $allValues.hashCode());
        Object $indexMap = indexMap;
        result = result * 59 + ($indexMap == null ? 0 : $indexMap.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject key) {
        checkState();
        // Raw construction: the copy carries no type arguments, and copy returns it as a plain
        // TransferObject.
        ListValuesMapTO _dst = new ListValuesMapTO();
        subtractInto(key, _dst);
        return _dst;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) {
            return false;
        }
        // Validation walks the lists in wire order. Nested results are ignored, and the method
        // returns true once super.validate passes.
        if (allValues instanceof TransferObject)
            ((TransferObject) allValues).validate();
        if (indexMap instanceof TransferObject)
            ((TransferObject) indexMap).validate();
        if (keys instanceof TransferObject)
            ((TransferObject) keys).validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(allValues);
        output.writeMessage(indexMap);
        output.writeMessage(keys);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        ListValuesMapTO o = (ListValuesMapTO) _o;
        // Each list is merged on its own, with the delta's list passed first and the current list
        // second.
        allValues = (ListTO) TradingUtils.mergeChanged(o.allValues, allValues);
        indexMap = (ListTO) TradingUtils.mergeChanged(o.indexMap, indexMap);
        keys = (ListTO) TradingUtils.mergeChanged(o.keys, keys);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("ListValuesMapTO(super=");
        sb.append(super.toString()).append(", keys=").append(keys)
                .append(", allValues=").append(allValues).append(", indexMap=");
        // Only indexMap goes through ListTextAppender, which also closes the parenthesis. keys and
        // allValues print through their own toString.
        return ListTextAppender.appendList(sb, indexMap, ")");
    }

    @Override
    public void subtractInto(TransferObject key, TransferObject target) {
        super.subtractInto(key, target);
        ListValuesMapTO dst = (ListValuesMapTO) target;
        ListValuesMapTO src = (ListValuesMapTO) key;
        // The delta fields follow wire order. A null key makes the target share all three list
        // references.
        dst.allValues = src != null ? (ListTO) TradingUtils.getChangeBetween(src.allValues, allValues) : allValues;
        dst.indexMap = src != null ? (ListTO) TradingUtils.getChangeBetween(src.indexMap, indexMap) : indexMap;
        dst.keys = src != null ? (ListTO) TradingUtils.getChangeBetween(src.keys, keys) : keys;
    }
}
