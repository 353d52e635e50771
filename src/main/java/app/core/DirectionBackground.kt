package app.core

import androidx.annotation.DrawableRes

/**
 * The backgrounds a price tile flashes with when its price moves up, down or not at all.
 */
data class DirectionBackground(
    @DrawableRes val upBg: Int,
    @DrawableRes val downBg: Int,
    @DrawableRes val neutralBg: Int
)
