package com.fenvetro.dxmarket.client.ui.passcode.model

/**
 * What the passcode screen's indicator shows: nothing yet, an accepted or a rejected passcode.
 */
enum class PasscodeIndication { NORMAL, SUCCESS, FAIL }
