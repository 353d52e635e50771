/*
 * Keys for values in a login result; SELECTED_ACCOUNT is the only one.
 */
package com.fenvetro.dxmarket.client.transport.login

enum class LoginResultKey {
    SELECTED_ACCOUNT
}
