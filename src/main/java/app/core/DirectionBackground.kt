/*
 * Groups three Int background values, one each for up, down and neutral.
 */
package app.core

data class DirectionBackground(
    val upBg: Int,
    val downBg: Int,
    val neutralBg: Int
)
