/*
 * Base for key storage on the Android KeyStore that removes and checks key aliases and converts
 * text to and from cipher text with a Cipher the caller has already initialised. encryptBytes
 * encrypts the input in blocks of at most 100 bytes and joins the Base64 results with a ';;;;'
 * separator. decryptString splits on that separator, decrypts each part and concatenates the UTF-8
 * text. Every failure is rethrown as SecurityException with the cause kept.
 */
package app.core

import kotlin.text.Charsets
import android.util.Base64
import com.fenvetro.dxmarket.client.security.impl.SecurityException
import java.security.KeyStore
import javax.crypto.Cipher

abstract class KeyStoreCipherStorage: SecurityChecker {

    override fun removeKey(alias: String) {
        try {
            getKeyStore().deleteEntry(alias)
        } catch (e: Exception) {
            throw SecurityException("Can not deletePasscode key: ${e.message}", e)
        }
    }

    override fun containsKey(alias: String): Boolean = getKeyStore().containsAlias(alias)

    fun decryptString(cipher: Cipher, encoded: String): String {
        try {
            // trim removes leading and trailing whitespace from the joined plaintext, so such
            // characters in the original string do not survive a round trip.
            return encoded
                .split(";;;;")
                .fold(StringBuilder()) { builder, s ->
                    builder.append(String(cipher.doFinal(Base64.decode(s, Base64.NO_WRAP)), Charsets.UTF_8))
                }
                .toString()
                .trim()
        } catch (e: Exception) {
            throw SecurityException("Error while decoding: ${e.message}", e)
        }
    }

    fun encryptBytes(cipher: Cipher, bytes: ByteArray): String {
        try {
            var from = 0
            // For 250 bytes the loop encrypts ranges 0 to 100 and 100 to 200, then the final
            // append handles 200 to 250. For 100 bytes or fewer the loop is skipped and one block
            // covers everything.
            var to = if (100 >= bytes.size) bytes.size else 100

            return StringBuilder()
                .also {
                    while (to < bytes.size) {
                        it.append(Base64.encodeToString(cipher.doFinal(bytes.copyOfRange(from, to)), Base64.NO_WRAP))
                        it.append(";;;;")
                        from = to
                        to = if (100 + to < bytes.size) {
                            100 + to
                        } else {
                            bytes.size
                        }
                    }
                }
                .append(Base64.encodeToString(cipher.doFinal(bytes.copyOfRange(from, to)), Base64.NO_WRAP))
                .toString()
        } catch (e: Exception) {
            throw SecurityException("Error while encoding: ${e.message}", e)
        }
    }

    fun getKeyStore(): KeyStore {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // load(null) must run before the AndroidKeyStore can be queried, and a freshly loaded
            // instance is returned on every call.
            keyStore.load(null)
            return keyStore
        } catch (e: Exception) {
            throw SecurityException("Can not load keystore: ${e.message}", e)
        }
    }

}
