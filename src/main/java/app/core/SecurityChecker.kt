/*
 * Declares key lookup and removal by alias, plus string encryption and decryption. All methods
 * except removeKey may throw SecurityException. Note that encrypt takes the tag first and decrypt
 * takes it second.
 */
package app.core

import com.fenvetro.dxmarket.client.security.impl.SecurityException

interface SecurityChecker {
    @Throws(SecurityException::class)
    fun containsKey(alias: String): Boolean
    fun removeKey(alias: String)
    @Throws(SecurityException::class)
    fun encrypt(tag: String, value: String): String
    @Throws(SecurityException::class)
    fun decrypt(value: String, tag: String): String
}
