/*
 * Exposes a single shared TextHolder instance, typed as Any, under the name conditionFalse.
 */
package app.core

object ConditionConstants {
    val conditionFalse: Any =
        TextHolder("CONDITION_FALSE")
}
