/*
 * Encrypts with a keystore RSA key per tag. encrypt creates a 2048-bit key pair with PKCS#1
 * padding in AndroidKeyStore if the tag has none, takes the public key from the tag's certificate,
 * and encrypts the value's UTF-8 bytes. decrypt loads the private key under the same tag. Both
 * sides use RSA/ECB/PKCS1Padding, the one padding the key is made to allow. Other errors are
 * wrapped in SecurityException with their cause.
 */
package app.core

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.fenvetro.dxmarket.client.security.impl.SecurityException
import java.security.KeyPairGenerator
import java.security.PrivateKey
import javax.crypto.Cipher

/**
 * Encrypts with an RSA key pair kept in the Android keystore under the tag; the pair is made on the
 * first encryption under that tag.
 */
class SecurityCheckerImpl : KeyStoreCipherStorage() {

    override fun encrypt(tag: String, value: String): String {
        val publicKey = try {
            // Key creation and certificate lookup share one try, so a failure in either is
            // reported as failing to create the key.
            if (!containsKey(tag)) createKey(tag)
            getKeyStore().getCertificate(tag).publicKey
        } catch (e: SecurityException) {
            // Rethrown as it is, so an error already wrapped is not wrapped again.
            throw e
        } catch (e: Exception) {
            throw SecurityException("Can not create key: ${e.message}", e)
        }
        val cipher = newCipher()
        try {
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        } catch (e: Exception) {
            throw SecurityException("Can not init cipher: ${e.message}", e)
        }
        return encryptBytes(cipher, value.toByteArray(Charsets.UTF_8))
    }

    override fun decrypt(value: String, tag: String): String {
        val cipher = newCipher()
        try {
            // decrypt never creates a key. If the tag has none, the lookup or the cast fails and
            // is reported as a cipher init failure.
            cipher.init(Cipher.DECRYPT_MODE, getKeyStore().getKey(tag, null) as PrivateKey)
        } catch (e: SecurityException) {
            throw e
        } catch (e: Exception) {
            throw SecurityException("Can not init cipher: ${e.message}", e)
        }
        return decryptString(cipher, value)
    }

    private fun createKey(tag: String) {
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
        generator.initialize(
            KeyGenParameterSpec.Builder(tag, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setKeySize(2048)
                .build()
        )
        generator.generateKeyPair()
    }

    private fun newCipher(): Cipher = try {
        Cipher.getInstance("RSA/ECB/PKCS1Padding")
    } catch (e: Exception) {
        throw SecurityException("Can not get cipher: ${e.message}", e)
    }
}
