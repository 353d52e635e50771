/*
 * Runs action times times in a row; zero or less runs nothing.
 */
package com.fenvetro.dxmarket.client.ui.passcode.general

class RunTimesAction(
    private val times: Int,
    private val action: () -> Unit
) : () -> Unit by {
    for (i in 1..times) action()
}
