/*
 * Checks that an object is a Kotlin function of a given arity before it is used as one, and
 * returns it unchanged when the check passes.
 */
package app.core;

public class TypeCasts {
    public static Object castToFunction(Object obj, int i) {
        // Null passes, and so does any object that is not a KotlinFunction. Otherwise the arity
        // comes from getArity, or from which numbered interface the object implements (-1 if
        // none), and it must equal i.
        if (obj != null && (!(obj instanceof KotlinFunction) || (obj instanceof ArityFunction ? ((ArityFunction) obj).getArity()
                : obj instanceof ResultProvider ? 0
                : obj instanceof UnaryFunction ? 1
                : obj instanceof BinaryFunction ? 2
                : obj instanceof TriFunction ? 3
                : obj instanceof Function4 ? 4
                : obj instanceof ParamFunction5 ? 5
                : obj instanceof ParamFunction6 ? 6
                : obj instanceof Function7 ? 7
                : obj instanceof EightArgFunction ? 8
                : obj instanceof Function9 ? 9
                : obj instanceof Function10 ? 10
                : obj instanceof Function11 ? 11
                : obj instanceof Function12 ? 12
                : obj instanceof Function13 ? 13
                : obj instanceof Function14 ? 14
                : obj instanceof Function15 ? 15
                : obj instanceof Function16 ? 16
                : obj instanceof Function17 ? 17
                : obj instanceof Function18 ? 18
                : obj instanceof Function19 ? 19
                : obj instanceof Function20 ? 20
                : obj instanceof Function21 ? 21
                : obj instanceof Function22 ? 22 : -1) != i)) {
            // Example: a two-argument function checked with i of 3 fails here, and the message
            // names its class and the expected function type built from i.
            String a = Messages.format("kotlin.jvm.functions.Function", i);
            String message = TripleConcat.concat(obj.getClass().getName(), " cannot be cast to ", a);
            ClassCastException classCastException = new ClassCastException(message);
            Intrinsics.sanitizeStackTrace(classCastException, TypeCasts.class.getName());
            throw classCastException;
        }
        return obj;
    }
}
