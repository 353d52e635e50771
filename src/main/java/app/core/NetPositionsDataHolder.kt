/*
 * Carries the page's account id and code between the page and its controller, in mutable holders
 * that start at defaults.
 */
package app.core

/**
 * The net position the details page shows: its account id and code, set from the page's arguments
 * before the page's controller is built and read by it.
 */
class NetPositionsDataHolder(app: App) : DataHolderBase(app) {

    val positionId = Field(0)
    val code = Field("")

    /**
     * A value the page sets and its controller reads.
     */
    class Field<T>(@JvmField var value: T) {
        fun set(newValue: T) {
            value = newValue
        }
    }
}
