package app.core

import com.taldalin.dx.R

/**
 * The attribute sets the input field views read with obtainStyledAttributes; the views take each
 * value by its position in the set.
 */
object Styleables {

    /** highlight digits, info text, then the default, error and focused colors of text and digits, value text color. */
    @JvmField
    val frameEditTextWithInfo = intArrayOf(
        R.attr.fetiHighlightDigits,
        R.attr.fetiInfo,
        R.attr.fetiDefaultColor,
        R.attr.fetiDefaultDigitColor,
        R.attr.fetiErrorColor,
        R.attr.fetiErrorDigitColor,
        R.attr.fetiFocusedColor,
        R.attr.fetiFocusedDigitColor,
        R.attr.fetiValueTextColor
    )

    /** icon, info text and its color, value background, value text and its color. */
    @JvmField
    val selectorView = intArrayOf(
        R.attr.svIcon,
        R.attr.svInfo,
        R.attr.svInfoColor,
        R.attr.svValueBackground,
        R.attr.svValue,
        R.attr.svValueColor
    )
}
