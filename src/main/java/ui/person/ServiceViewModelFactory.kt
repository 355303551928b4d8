package ui.person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.screens.SettingsMenuAction
import org.koin.core.component.KoinComponent

class ServiceViewModelFactory(private val dependencies: SettingsMenuAction) : ViewModelProvider.Factory, KoinComponent {
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return getKoin().get(modelClass.kotlin, null, dependencies)
    }
}
