package app.network

import api.ServerAddress
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * Lets the client talk only to the app's own hosts (the API, its WebSocket and the link-preview
 * handler, or the server the "cytavio.server" setting names), each with a certificate for that host.
 */
class AppHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String, session: SSLSession): Boolean =
        hostname in setOfNotNull("api.movies.example", "api.movieapp.example", "app.example", ServerAddress.url?.host) &&
            OkHostnameVerifier.verify(hostname, session)
}
