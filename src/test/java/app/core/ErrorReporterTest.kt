/*
 * Logs four lines through ErrorReporter.info and checks what is added to the logs list of
 * FirebaseCrashlytics. The three lines carrying a cookie, a password or a token must appear only
 * as "[REDACTED]", and the plain request line must pass unchanged.
 */
package app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorReporterTest {
    @Test
    fun linesWithCookiesPasswordsOrTokensReachCrashReportsOnlyAsAPlaceholder() {
        val logs = FirebaseCrashlytics.getInstance().logs
        // Only entries added after the recorded size are checked, so earlier lines in the list do
        // not count. Reads are synchronized on the list itself.
        val before = synchronized(logs) { logs.size }
        val reporter = ErrorReporter()
        reporter.info("-> Cookie: auth=abc")
        // The key is upper case, so the redaction is expected to match regardless of case.
        reporter.info("login with PASSWORD=secret")
        reporter.info("GET /?token=123")
        reporter.info("GET /?method=getMovie&id=101")
        val added = synchronized(logs) { logs.drop(before) }
        assertEquals(3, added.count { it == "[REDACTED]" })
        assertTrue(added.contains("GET /?method=getMovie&id=101"))
        assertTrue(added.none { it.contains("abc") || it.contains("secret") || it.contains("123") })
    }
}
