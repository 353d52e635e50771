/*
 * One class filling three roles through four untyped fields. Built from a parent and an
 * interpreter, it is a scope: variables and constants are maps, lookup, assign and isDefined walk
 * up through the parents, and evaluation goes to the interpreter. Built from a Throwable, it
 * records the message, class name, trimmed stack trace and the cause, turned into the same form
 * recursively. Built from a name and views, it holds the name with the hash code appended, the
 * edit text, a view and a list of views. The scope methods assume the first form.
 */
package app.core;

import android.view.View;
import android.widget.EditText;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScriptContext {
    public final Object parent;
    public final Object variables;
    public final Object constants;
    public final Object interpreter;

    public ScriptContext(ScriptContext parentContext, ScriptInterpreter interpreter) {
        this.variables = new HashMap();
        this.constants = new HashMap();
        this.parent = parentContext;
        this.interpreter = interpreter;
    }

    public ScriptContext createChild() {
        return new ScriptContext(this, (ScriptInterpreter) interpreter);
    }

    public EvalValue evaluate(EvalValue value) {
        return ((ScriptInterpreter) interpreter).evaluate(this, value);
    }

    public EvalValue evaluateAll(com.google.android.gms.internal.measurement.a array) {
        com.google.android.gms.internal.measurement.a arr = array;
        EvalValue result = EvalValue.undefinedValue;
        for (Iterator<Integer> it = arr.r(); it.hasNext();) {
            Integer idx = it.next();
            result = ((ScriptInterpreter) interpreter).evaluate(this, arr.o(idx));
            // Stops at the first ControlFlowValue and returns it; otherwise returns the last
            // result, or undefinedValue when there is nothing to evaluate.
            if (result instanceof ControlFlowValue) break;
        }
        return result;
    }

    /**
     * Searches this scope first, then each parent in turn. A name missing from the whole chain
     * throws IllegalArgumentException, for example "x is not defined".
     */
    public EvalValue lookup(String key) {
        if (((Map) variables).containsKey(key))
            return (EvalValue) ((Map) variables).get(key);
        else if (((ScriptContext) parent) != null)
            return ((ScriptContext) parent).lookup(key);
        else throw new IllegalArgumentException(String.format("%s is not defined", key));
    }

    /**
     * Always writes to this scope, which hides any binding of the same name in a parent. A key
     * listed in constants is left unchanged, and a null value removes the local binding.
     */
    public void define(String key, EvalValue value) {
        if (((Map) constants).containsKey(key))
            return;

        if (value == null)
            ((Map) variables).remove(key);
        else
            ((Map) variables).put(key, value);
    }

    public void assign(String key, EvalValue value) {
        // A name that is not bound here but is bound further up the chain is updated where it
        // lives, so assign never hides an outer variable. Only a name unknown to the whole chain
        // is created in this scope.
        if (!((Map) variables).containsKey(key)
            && ((ScriptContext) parent) != null
            && ((ScriptContext) parent).isDefined(key)) {
            ((ScriptContext) parent).assign(key, value);
            return;
        }

        if (((Map) constants).containsKey(key))
            return;

        if (value == null)
            ((Map) variables).remove(key);
        else
            ((Map) variables).put(key, value);
    }

    public boolean isDefined(String key) {
        return ((Map) variables).containsKey(key) || (((ScriptContext) parent) != null && ((ScriptContext) parent).isDefined(key));
    }

    public ScriptContext(Throwable e, StackTraceTrimmer trimmer) {
        this.parent = e.getLocalizedMessage();
        this.interpreter = e.getClass().getName();
        this.variables = trimmer.trim(e.getStackTrace());
        this.constants = (e.getCause() != null) ? new ScriptContext(e.getCause(), trimmer) : null;
    }

    public ScriptContext(String name, EditText editText, View view, View[] inputTypes) {
        this.parent = name + this.hashCode();
        this.interpreter = editText;
        this.variables = view;
        this.constants = Arrays.asList(inputTypes);
    }
}
