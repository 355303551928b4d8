package ui.person

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.screens.EditProfileNavigation
import org.koin.core.component.KoinComponent

class RepositoryViewModelFactory(private val dependencies: EditProfileNavigation) : ViewModelProvider.Factory, KoinComponent {
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return getKoin().get(modelClass.kotlin, null, dependencies)
    }
}
