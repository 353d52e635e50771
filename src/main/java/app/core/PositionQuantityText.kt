package app.core

import io.reactivex.functions.BiFunction

/**
 * The close screen's quantity text: the entered size against the whole position, so "2" of a -5
 * position gives "2 of 5"; empty input, or input equal to the whole size, gives just "5".
 */
object PositionQuantityText : BiFunction<String, PositionData, String> {
    override fun apply(positionSize: String, position: PositionData): String {
        val whole = PositionSizeText.apply(position)
        return if (positionSize.isEmpty() || positionSize == whole) whole else "$positionSize of $whole"
    }
}
