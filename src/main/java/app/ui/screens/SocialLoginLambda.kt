/*
 * One class holds two lambdas picked by label: label 0 calls the stored click block with a fixed
 * social network and returns Unit, and any other label reads a Url's user part.
 */
package app.ui.screens

import app.social.SocialNetwork
import io.ktor.http.Url

class SocialLoginLambda(
    val label: Int,
    val data: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (label) {
            0 -> {
                val clickBlock = data as (SocialNetwork) -> Unit
                clickBlock(SocialNetwork.VKONTAKTE)
                return Unit
            }
            else -> {
                // Encoded user part of the URL: text after "scheme://" up to ':' or '@'
                val url = data as Url
                val urlString = url.toString()
                val user = url.user
                // A null user gives null and an empty one gives ""; otherwise the slice starts at
                // the protocol name length plus 3, which is index 7 for http.
                return when {
                    user == null -> null
                    user.isEmpty() -> ""
                    else -> {
                        val start = url.protocol.name.length + 3
                        urlString.substring(start, urlString.indexOfAny(charArrayOf(':', '@'), start))
                    }
                }
            }
        }
    }
}
