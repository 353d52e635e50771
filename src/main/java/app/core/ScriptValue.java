package app.core;

import java.util.Iterator;
import java.util.List;

/**
 * Runtime value of script.
 */
public interface ScriptValue {
	/**
	 * Shared singleton values. Identity checks against them rely on a single instance each.
	 */
	ScriptValue undefinedValue = new UndefinedValue();
	ScriptValue nullValue = new NullValue();
	/**
	 * These signals mark continue, break and return for statement execution; they are not data
	 * values.
	 */
	ScriptValue continueSignal = new ControlSignal("continue");
	ScriptValue breakSignal = new ControlSignal("break");
	ScriptValue returnSignal = new ControlSignal("return");
	ScriptValue trueValue = new BooleanValue(Boolean.TRUE);
	ScriptValue falseValue = new BooleanValue(Boolean.FALSE);
	ScriptValue emptyString = new ScriptString("");

	/**
	 * Converts this value to number.
	 */
	Double toNumber();

	/**
	 * Converts this value to a primitive value.
	 */
	ScriptValue toPrimitive();

	/**
	 * Converts this value to boolean.
	 */
	Boolean toBoolean();

	/**
	 * Converts this value to string.
	 */
	String toText();

	/**
	 * Returns iterator by elements of this sequence.
	 */
	Iterator iterate();

	/**
	 * Invokes method of this object.
	 * @param name method name.
	 * @param context execution context.
	 * @param args invocation arguments.
	 * @return result of invocation.
	 */
	ScriptValue invoke(String name, ScriptContext context, List args);

}
