package com.fenvetro.dxmarket.client.ui.passcode.create

/**
 * Passcode creation offered after the first login.
 */
class LoginCreatePasscodeFragment(model: CreatePasscodeVMImpl) : CreatePasscodeFragment(model)
