package app.core

/**
 * The position the close-by screen works on (account, position code, instrument symbol) and the
 * opposite position picked to close it by; shared by that screen's views, which are told of a
 * change through [dispatcher] under the name "position_details".
 */
class PositionDetailsDataHolder(app: App) : DataHolderBase(app) {

    val accountIdProperty = Property(0)
    val positionCodeProperty = Property("")
    val symbolProperty = Property("")

    /**
     * Code of the opposite position chosen to close this one by; empty while none is chosen.
     */
    var positionCloseBy: String = ""

    val title: String get() = symbolProperty.value

    /**
     * A value that tells whether setting it changed it.
     */
    class Property<T>(var value: T) {
        fun update(newValue: T): Boolean {
            if (value == newValue) return false
            value = newValue
            return true
        }
    }
}
