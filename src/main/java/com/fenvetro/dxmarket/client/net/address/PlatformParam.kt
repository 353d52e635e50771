/*
 * Maps balancer key postfixes to parameters and checks each value: a socket address needs its
 * first colon past index 1, and an HTTP address must start with http in any case.
 */
package com.fenvetro.dxmarket.client.net.address

import java.util.Locale

internal enum class PlatformParam(val postfix: String) {
    SOCKET_ADDRESS(postfix = "") {
        override fun isValid(value: String): Boolean =
                value.indexOf(":") > 1
    },
    HTTP_ADDRESS(postfix = ".http") {
        override fun isValid(value: String): Boolean =
                value.lowercase(Locale.getDefault()).startsWith("http")
    };

    abstract fun isValid(value: String): Boolean
}
