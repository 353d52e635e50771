package com.fenvetro.dxmarket.client.net

import app.core.CertificateHostnameVerifier
import app.core.ConnectionListener
import app.core.ConnectionSettings
import app.core.ObjectHandler
import app.core.PlainSocketConnector
import app.core.PortfolioPainter
import app.core.SocketAddress
import app.core.SslContextProvider
import app.core.SslSocketConnector
import app.core.StreamOpener
import app.core.TransportConfig
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod
import javax.net.ssl.SSLContext

internal class ConnectionFactory(
        private val model: PipestoneClientModelImpl,
        private val endpoint: SocketAddress,
        private val connectionLimit: Int
) : SslContextProvider {

    override fun createSslContext(): ConnectionSettings {
        // Timeouts are in milliseconds
        val internetStream: StreamOpener = with(endpoint) {
            if (ssl) {
                val context = SSLContext.getInstance("TLSv1.3")
                // Null managers and random make the context use the platform's default key
                // managers, trust store and SecureRandom.
                context.init(null, null, null)
                SslSocketConnector(context, CertificateHostnameVerifier, host, port, 60000)
            } else {
                PlainSocketConnector(host, port, 30000, 60000)
            }
        }
        val connectionListener = ConnectionListener(0)
        // Inside this block, this is connectionLimit. It is passed to describe and to
        // TransportConfig.
        return with(connectionLimit) {
            val protocolDescriptorFactory = PortfolioPainter(7).describe(this)
            // A zero or negative connectionLimit throws IllegalArgumentException here, so no
            // ConnectionSettings is returned for it.
            require(this > 0) { "Expected positive integer, but got $this" }
            val factory = TransportConfig(
                    CompressionMethod.ZLIB,
                    ObjectHandler.DEFAULT,
                    this,
                    protocolDescriptorFactory)
            ConnectionSettings(internetStream, connectionListener, factory)
        }
    }
}
