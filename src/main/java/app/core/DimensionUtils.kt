/*
 * Converts dp to pixels with TypedValue.applyDimension and rounds to the nearest int. The Int
 * overload and the top-level dpToPx both funnel into the Float version.
 */
package app.core

import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Converts density-independent pixels to whole pixels for the resources' display metrics.
 */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Int, resources: Resources): Int = dpToPx(dp.toFloat(), resources)
}

fun dpToPx(value: Float, resources: Resources): Int = DimensionUtils.dpToPx(value, resources)
