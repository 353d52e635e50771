/*
 * Checked exception that carries a message and an optional underlying cause.
 */
package com.fenvetro.dxmarket.client.security.impl

class SecurityException(
    message: String, cause: Throwable?
) : Exception(message, cause)
