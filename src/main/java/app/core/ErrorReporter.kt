/*
 * Sends log lines, the user id, custom keys and exceptions to Firebase Crashlytics through one
 * cached instance. info also writes to the Android log, but a message that looks like it holds
 * credentials reaches Crashlytics only as a placeholder. initialize merely looks up the instance
 * early. Every other method looks it up again and does nothing when that lookup failed.
 */
package app.core

import android.annotation.SuppressLint
import android.util.Log
import app.display.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Locale

class ErrorReporter : Logger2 {
    override fun initialize() {
        CrashlyticsHolder.getInstance()
    }

    @SuppressLint("LogNotTimber")
    override fun info(message: String) {
        // The match ignores case because the message is lowercased with Locale.ROOT, so
        // "Set-Cookie: abc" matches "cookie:" and is redacted.
        if (message.lowercase(Locale.ROOT).contains("cookie:") ||
            message.lowercase(Locale.ROOT).contains("password") ||
            message.lowercase(Locale.ROOT).contains("token=")
        ) {
            CrashlyticsHolder.getInstance()?.log("[REDACTED]")
        } else {
            Log.i("ErrorReporter", message)
            CrashlyticsHolder.getInstance()?.log(message)
        }
    }

    override fun debug(userId: String?) {
        CrashlyticsHolder.getInstance()?.setUserId(userId)
    }

    override fun exception(error: Throwable) {
        CrashlyticsHolder.getInstance()?.recordException(error)
    }

    override fun event(title: String?, value: String) {
        CrashlyticsHolder.getInstance()?.setCustomKey(title, value)
    }

    private object CrashlyticsHolder {
        private var crashlytics: FirebaseCrashlytics? = null

        /**
         * Caches the first successful instance; on failure it logs, returns null and leaves the
         * field null, so the next call tries again.
         */
        fun getInstance(): FirebaseCrashlytics? {
            return try {
                crashlytics
                    ?: (FirebaseCrashlytics.getInstance()
                        .also { crashlytics = it })
            } catch (we: Throwable) {
                Log.e("ErrorReporterImpl", "Could not initialize", we)
                null
            }
        }
    }
}
