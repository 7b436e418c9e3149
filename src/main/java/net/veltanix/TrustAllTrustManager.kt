/*
 * Implements X509TrustManager by handing every check and the accepted issuers to the platform's
 * default X509 trust manager, so a rejected chain throws from that delegate.
 */
package net.veltanix

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class TrustAllTrustManager : X509TrustManager {

    // Certificates are checked by the platform's default trust manager
    private val defaultTrustManager: X509TrustManager by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory load the system's default trusted certificates.
        factory.init(null as KeyStore?)
        // The delegate is created lazily, so any failure here surfaces at the first check.
        factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
        defaultTrustManager.checkClientTrusted(chain, authType)
    }
    override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
        defaultTrustManager.checkServerTrusted(chain, authType)
    }
    override fun getAcceptedIssuers(): Array<X509Certificate> { return defaultTrustManager.acceptedIssuers }
}
