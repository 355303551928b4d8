/*
 * Builds each requested ViewModel by looking up its class in the container with the owner, then
 * casts the result to the requested type without a check.
 */
package app.wellador

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.component.ContainerComponent

import app.fragments.UserPageActions

@Suppress("UNCHECKED_CAST")
class FragmentViewModelFactory(
    val owner: UserPageActions
) : ViewModelProvider.Factory, ContainerComponent {

    override fun <R : ViewModel> create(modelClass: Class<R>): R {
        return getContainer().get(modelClass.kotlin, owner) as R
    }

}
