/*
 * Script-engine boolean value: it wraps a primitive flag, converts it to the other value forms and
 * offers toString as its only callable method.
 */
package app.core;

import java.util.Iterator;
import java.util.List;

public final class BooleanValue implements EvalValue {
    public final boolean value;

    public BooleanValue(Boolean b) {
        // A null Boolean is stored as false.
        this.value = null != b && b.booleanValue();
    }

    @Override
    public final Iterator iterate() {
        // Returns null instead of an iterator.
        return null;
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.valueOf(this.value);
    }

    @Override
    public final EvalValue toPrimitive() {
        return new BooleanValue(Boolean.valueOf(this.value));
    }


    @Override
    public final Double toNumber() {
        // true maps to 1.0 and false to 0.0.
        return Double.valueOf(true != this.value ? 0.0d : 1.0d);
    }


    @Override
    public final String toText() {
        return Boolean.toString(this.value);
    }


    @Override
    public final EvalValue invoke(String str, ScriptContext scriptContext, List list) {
        // Only "toString" can be called; any other name throws, e.g. calling foo on true fails
        // with "true.foo is not a function."
        if ("toString".equals(str)) {
            return new ScriptString(Boolean.toString(this.value));
        }
        throw new IllegalArgumentException(String.format("%s.%s is not a function.", Boolean.toString(this.value), str));
    }


    @Override
    public final int hashCode() {
        return Boolean.valueOf(this.value).hashCode();
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BooleanValue)) {
            return false;
        }
        return this.value == ((BooleanValue) obj).value;
    }


    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
