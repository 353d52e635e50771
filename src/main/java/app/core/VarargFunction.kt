/*
 * Declares a call taking any number of nullable arguments and returning R.
 */
package app.core

interface VarargFunction<out R> {
    fun invoke3(vararg args: Any?): R
}
