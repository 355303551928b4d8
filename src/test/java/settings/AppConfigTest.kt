package settings

import org.junit.Assert.assertEquals
import org.junit.Test

class AppConfigTest {
    @Test
    fun languageTagsMapToCountryAndLanguage() {
        assertEquals(AppConfig(LanguageRegistry.UKRAINE, Language.UK), AppConfig.fromLanguageTag("uk-UA"))
        assertEquals("ru-RU", AppConfig(LanguageRegistry.RUSSIA, Language.RU).locale.toLanguageTag())
        // A country the app does not know reads as WORLD, a language its country lacks as the first one.
        assertEquals(AppConfig(LanguageRegistry.WORLD, Language.EN), AppConfig.fromLanguageTag("de-DE"))
        assertEquals(AppConfig(LanguageRegistry.UKRAINE, Language.UK), AppConfig.fromLanguageTag("en-UA"))
        // Server headers give lower-case codes.
        assertEquals(LanguageRegistry.UKRAINE, LanguageRegistry.fromCode("UA"))
        assertEquals(null, LanguageRegistry.fromCode("de"))
    }
}
