package com.fenvetro.dxmarket.client.ui.passcode.create

/**
 * Passcode creation from the settings screen.
 */
class SettingsCreatePasscodeFragment(model: CreatePasscodeVMImpl) : CreatePasscodeFragment(model)
