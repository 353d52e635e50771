/*
 * Describes an input field's hint text, error flag and input type code.
 */
package app.core

data class InputData(
    val defaultValueHint: String,
    val errorState: Boolean,
    val inputType: Int
) {
    companion object {
        /**
         * Starting value with a blank hint and no error.
         */
        val empty: InputData = InputData(
            defaultValueHint = "", errorState = false, inputType = 2
        )
    }
}
