/*
 * Script object value backed by a HashMap from property names to EvalValues. get returns
 * undefinedValue for a missing name, and set with null deletes the name, so stored values are
 * never null. Conversions are fixed: toBoolean always yields true, toNumber yields NaN, toText
 * yields "[object Object]". equals and hashCode compare the property maps, iterate walks keys in
 * HashMap order, and invoke handles toString itself while other method names go to
 * ScriptFunctions.callObjectMethod.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScriptObject implements EvalValue, ReferenceValue {
    public final Map properties = new HashMap();

    @Override
    public final EvalValue get(String str) {
        // The key check separates a missing name from a stored value; set never stores null.
        if (this.properties.containsKey(str)) {
            return (EvalValue) this.properties.get(str);
        }
        return EvalValue.undefinedValue;
    }

    @Override
    public final boolean has(String str) {
        return this.properties.containsKey(str);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(Double.NaN);
    }

    @Override
    public final EvalValue toPrimitive() {
        // Reference values go into the new object as the same instances, while other values are
        // replaced by their own toPrimitive result, so nested references are shared, not deep
        // copied.
        ScriptObject scriptObject = new ScriptObject();
        for (Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
            if (entry.getValue() instanceof ReferenceValue) {
                scriptObject.properties.put((String) entry.getKey(), (EvalValue) entry.getValue());
            } else {
                scriptObject.properties.put((String) entry.getKey(), ((EvalValue) entry.getValue()).toPrimitive());
            }
        }
        return scriptObject;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("{");
        if (!this.properties.isEmpty()) {
            for (String str : (Set<String>) this.properties.keySet()) {
                stringBuilder.append(String.format("%s: %s,", new Object[]{str, this.properties.get(str)}));
            }
            // Each entry ends with a comma, so the last one is removed: properties {a=1} build
            // "{a: 1," and end as "{a: 1}", while an empty map gives "{}".
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        }
        return stringBuilder.append("}").toString();
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScriptObject)) {
            return false;
        }
        return this.properties.equals(((ScriptObject) obj).properties);
    }

    @Override
    public final Iterator iterate() {
        return new WrappingStringIterator(this.properties.keySet().iterator());
    }

    @Override
    public final void set(String str, EvalValue evalValue) {
        if (evalValue == null) {
            this.properties.remove(str);
        } else {
            this.properties.put(str, evalValue);
        }
    }

    @Override
    public final String toText() {
        return "[object Object]";
    }

    @Override
    public EvalValue invoke(String str, ScriptContext scriptContext, List list) {
        // toString answers with the brace listing from toString(), not with toText's "[object
        // Object]".
        if ("toString".equals(str)) {
            return new ScriptString(toString());
        }
        return ScriptFunctions.callObjectMethod(this, new ScriptString(str), scriptContext, list);
    }
}
