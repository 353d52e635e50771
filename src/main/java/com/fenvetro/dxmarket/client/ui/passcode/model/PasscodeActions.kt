/*
 * Names the two passcode actions, CREATED and FORGOT, as a closed set.
 */
package com.fenvetro.dxmarket.client.ui.passcode.model

enum class PasscodeActions { CREATED, FORGOT }
