package app.ui.ratedialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth2.ProviderFactory

class RateViewModelFactory(private val provider: ProviderFactory): ViewModelProvider.Factory,
    us.a_2 {
    /**
     * The model class and provider are forwarded to whatever e() returns.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return e().c(modelClass.kotlin, provider)
    }

    override fun e(): ts.a_2 = us.a_2.a_3.a()
}
