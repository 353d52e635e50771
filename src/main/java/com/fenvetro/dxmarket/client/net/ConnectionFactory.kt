package com.fenvetro.dxmarket.client.net

import app.core.CertificateHostnameVerifier
import app.core.ConnectionSpec
import app.core.EncryptionConfig
import app.core.HandshakeParameters
import app.core.PlainSocketConnector
import app.core.SocketAddress
import app.core.SslSocketConnector
import app.core.StreamOpener
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod
import javax.net.ssl.SSLContext

internal class ConnectionFactory(
        private val endpoint: SocketAddress,
        private val connectionLimit: Int
) {

    fun createSslContext(): ConnectionSpec {
        // Timeouts are in milliseconds
        val internetStream: StreamOpener = with(endpoint) {
            if (ssl) {
                val context = SSLContext.getInstance("TLSv1.3")
                // Null managers and random make the context use the platform's default key
                // managers, trust store and SecureRandom.
                context.init(null, null, null)
                SslSocketConnector(context, CertificateHostnameVerifier.INSTANCE, host, port, 60000)
            } else {
                PlainSocketConnector(host, port, 30000, 60000)
            }
        }
        // Inside this block, this is connectionLimit: the serialization version asked for in the
        // handshake.
        return with(connectionLimit) {
            // A zero or negative connectionLimit throws IllegalArgumentException here, so no
            // ConnectionSpec is returned for it.
            require(this > 0) { "Expected positive integer, but got $this" }
            val factory = HandshakeParameters(
                    "mobile",
                    CompressionMethod.ZLIB,
                    EncryptionConfig.NONE,
                    this)
            ConnectionSpec(internetStream, factory)
        }
    }
}
