package app.movie.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import scope.ScopeProvider
import container.ViewModelScope
import component.ViewModelRegistry

class ScopeViewModelFactory(val delegate: ScopeProvider) : ViewModelProvider.Factory, ViewModelRegistry {
    override fun getDefaultExtras(): ViewModelScope {
        return ViewModelRegistry.get()
    }

    /**
     * The shared registry builds the model from delegate; the unchecked cast relies on it
     * returning an instance of modelClass.
     */
    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return ViewModelRegistry.get().create(modelClass.kotlin, delegate) as R
    }
}
