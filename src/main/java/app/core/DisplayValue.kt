/*
 * Value to display, either formatted pips or plain text, as a closed set of two cases.
 */
package app.core

sealed class DisplayValue {

    data class PipsValue(val pipsText: FormattedPrice) : DisplayValue()

    data class TextValue(val text: CharSequence) : DisplayValue()
}
