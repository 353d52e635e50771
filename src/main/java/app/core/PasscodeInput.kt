/*
 * Keys call enter and deleteLast; the view subscribes to observeHasInput and takes the fingerprint
 * key from callbacks.
 */
package app.core

import io.reactivex.Observable

/**
 * The passcode keyboard's model: digits typed, the last one deleted, whether anything is typed,
 * and the fingerprint key.
 */
interface PasscodeInput {
    fun callbacks(): FingerprintButtonModel
    fun observeHasInput(): Observable<Boolean>
    fun enter(passcode: String)
    fun deleteLast()
}
