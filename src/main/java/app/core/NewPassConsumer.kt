package app.core

import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeVMImpl
import io.reactivex.functions.Consumer

/**
 * Checks a fully typed passcode and then tells the keyboard to start a new entry.
 */
class NewPassConsumer(
    private val viewModel: EnterPasscodeVMImpl,
    private val pass: String,
    private val callback: (Boolean) -> kotlin.Unit
) : Consumer<String> {
    override fun accept(value: String) {
        viewModel.passcodeModel.confirmPasscode(pass)
        callback(true)
    }
}
