/*
 * An OkHttp platform that uses the JDK's SSLParameters API for ALPN. configureTlsExtensions
 * advertises the protocols offered. getSelectedProtocol reads the protocol the handshake chose.
 * alpnSupported tells whether that API can be expected.
 */
package app.helpers

import okhttp3.Protocol
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket

internal class AlpnSslPlatform : Platform() {
    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        val sslParameters: SSLParameters = sslSocket.sslParameters
        val applicationProtocols =
            protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }.toTypedArray()
        sslParameters.applicationProtocols = applicationProtocols
        // The changed parameters take effect only once they are set back on the socket.
        sslSocket.sslParameters = sslParameters
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        try {
            // An empty result means no protocol was negotiated, so null is returned.
            sslSocket.applicationProtocol.takeIf { !it.isNullOrEmpty() }
        } catch (e: UnsupportedOperationException) {
            null
        }

    companion object {
        // ALPN is available on Java 9+, or wherever SSLSocket exposes getApplicationProtocol.
        @JvmField
        val alpnSupported: Boolean = run {
            val version = System.getProperty("java.specification.version")
            // For example, "11" gives 11 and true. "1.8" is not an integer, so the check falls
            // back to looking for the method.
            val versionInt = version?.toIntOrNull()
            if (versionInt != null) {
                versionInt >= 9
            } else {
                try {
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                    true
                } catch (e: NoSuchMethodException) {
                    false
                }
            }
        }
    }
}
