package app.core

/**
 * Callers use arity to know how many arguments to pass.
 */
interface ArityFunction<out R> : Function<R> {

    /**
     * Arity or number of parameters of this function.
     */
    val arity: Int

}
