package app.testing

import android.content.pm.ProviderInfo
import com.cytavio.kinoriumapp.App
import com.facebook.internal.FacebookInitProvider

/**
 * App as the tests start it (robolectric.properties). Android creates the manifest's content
 * providers before Application.onCreate; Robolectric 4.18 creates none, so the Facebook SDK's
 * FacebookInitProvider, which starts the SDK, is created here as Android would.
 */
class TestApp : App() {
    override fun onCreate() {
        FacebookInitProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.FacebookInitProvider" })
        super.onCreate()
    }
}
