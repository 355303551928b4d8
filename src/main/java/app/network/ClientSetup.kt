/*
 * On SDK 25 and below, gives the OkHttp builder a trust store holding the bundled ISRG roots plus
 * the system's accepted issuers, which backs the TLS socket factory set on the builder.
 */
package app.network

import android.content.Context
import android.os.Build
import com.cytavio.kinoriumapp.R
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.setupClient(context: Context) {
    // Bundled ISRG roots are only added on SDK 25 and below
    if (Build.VERSION.SDK_INT > 25) {
        return
    }

    val trustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())

    val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())

    val cf = CertificateFactory.getInstance("X.509")

    // Loading with nulls creates an empty key store; a store must be loaded before any entry can
    // be set.
    keyStore.load(null, null)

    listOf(R.raw.isrgrootx1, R.raw.isrgrootx2).forEachIndexed { index, resourceId ->
        val cert = context.resources.openRawResource(resourceId).use { brc ->
            return@use cf.generateCertificate(brc)
        }
        keyStore.setCertificateEntry("isrg_root_$index", cert)
    }

    val trustManagerFactoryFallback =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
                init(null as KeyStore?)
            }

    // The default trust managers' issuers are copied in as well, so certificates the system trusts
    // stay trusted; issuers sharing a subject name overwrite each other's entry.
    trustManagerFactoryFallback.trustManagers.forEach { trustManager ->
        (trustManager as? X509TrustManager)?.let {
            it.acceptedIssuers?.forEach { issuer ->
                keyStore.setCertificateEntry(issuer.subjectDN.name, issuer)
            }
        }
    }

    trustManagerFactory.init(keyStore)

    val sslContext = SSLContext.getInstance("TLS").apply {
        init(null, trustManagerFactory.trustManagers, null)
    }

    // The first manager of the store-backed factory is the one passed alongside the socket
    // factory.
    val trustManager = trustManagerFactory.trustManagers[0] as X509TrustManager
    val sslSocketFactory = sslContext.socketFactory
    sslSocketFactory(sslSocketFactory, trustManager)
}
