/*
 * Account platform type, with UNKNOWN as the fallback.
 */
package com.fenvetro.dxmarket.client.transport.accounts

enum class PlatformType {
    DEMO, LIVE, UNKNOWN
}
