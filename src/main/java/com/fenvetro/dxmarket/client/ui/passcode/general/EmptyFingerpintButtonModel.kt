/*
 * Supplies a FingerprintButtonModel built from a lambda returning false and a lambda that does
 * nothing.
 */
package com.fenvetro.dxmarket.client.ui.passcode.general

import app.core.FingerprintButtonModel

class EmptyFingerpintButtonModel : FingerprintButtonModel({ false }, {})
