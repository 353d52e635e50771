/*
 * Script function value that remembers the scope it was created in. evaluate opens a child of that
 * captured environment, binds each argument name to the caller's evaluation of the matching
 * argument, and runs the body statements in order until one yields a ReturnValue. Missing
 * arguments are bound to undefined and extra ones are ignored. copy builds a new instance with its
 * own lists but the same environment.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class FunctionExpression extends BaseFunction {
    public final List<String> argNames;
    public final List<EvalValue> body;
    public ScriptContext environment;

    public FunctionExpression(FunctionExpression functionExpression) {
        super(functionExpression.name);
        this.argNames = new ArrayList(functionExpression.argNames.size());
        ((ArrayList) this.argNames).addAll(functionExpression.argNames);
        this.body = new ArrayList(functionExpression.body.size());
        ((ArrayList) this.body).addAll(functionExpression.body);
        this.environment = functionExpression.environment;
    }

    @Override
    public final EvalValue copy() {
        return new FunctionExpression(this);
    }

    @Override
    public final EvalValue evaluate(ScriptContext scriptContext, List list) {
        ScriptContext newChild = this.environment.newChild();
        int size = this.argNames.size();
        for (int i = 0; i < size; i++) {
            if (i < list.size()) {
                // Arguments are evaluated in the caller's context but bound in the child of the
                // captured scope. For example, names [a, b] called with one argument leave b
                // undefined.
                newChild.declare(this.argNames.get(i), scriptContext.evaluate((EvalValue) list.get(i)));
            } else {
                newChild.declare(this.argNames.get(i), EvalValue.undefinedValue);
            }
        }
        // A body that yields no ReturnValue ends with undefined.
        for (EvalValue evalValue : this.body) {
            EvalValue evaluate = newChild.evaluate(evalValue);
            if (evaluate instanceof ReturnValue) {
                return ((ReturnValue) evaluate).value;
            }
        }
        return EvalValue.undefinedValue;
    }

    public FunctionExpression(String str, List<? extends EvalValue> params, List<? extends EvalValue> statements, ScriptContext scriptContext) {
        super(str);
        this.argNames = new ArrayList();
        this.environment = scriptContext;
        // Each parameter's text becomes an argument name, in order.
        if (!params.isEmpty()) {
            for (EvalValue param : params) {
                this.argNames.add(param.toText());
            }
        }
        this.body = new ArrayList(statements);
    }
}
