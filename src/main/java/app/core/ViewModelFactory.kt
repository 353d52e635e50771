/*
 * Builds the passcode screen model as a FingerprintModule.
 */
package app.core

import android.content.Context

/**
 * Creates a  [PasscodeScreenModel].
 */
object ViewModelFactory {
    @JvmStatic
    fun create(
        context: Context,
        authInteractor: SecuritySettings,
        quoteStreams: QuoteStreams?
    ): PasscodeScreenModel {
        // quoteStreams is declared nullable, but null throws NullPointerException here.
        return FingerprintModule(context, authInteractor, quoteStreams!!, 4, 5)
    }
}
