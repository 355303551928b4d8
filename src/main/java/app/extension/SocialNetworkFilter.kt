/*
 * Lists export targets for a LanguageRegistry value: RUSSIA gets VKONTAKTE and TWITTER in that
 * order, and every other value gets only TWITTER.
 */
package app.extension

import app.export.ExportParams
import settings.LanguageRegistry

object SocialNetworkFilter {

    fun LanguageRegistry.availableFor(): ArrayList<ExportParams> {
        val supported = arrayListOf<ExportParams>()

        listOf(ExportParams.VKONTAKTE, ExportParams.TWITTER).forEach {
            when {
                this == LanguageRegistry.RUSSIA -> supported.add(it)
                it != ExportParams.VKONTAKTE -> supported.add(it)
            }
        }

        return supported
    }

}
