package ui.person

import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment

// Passes the page's toolbar flag (the header is still shown) to the fragment. The R8-merged
// lambda's other kind, a Compose foundation text field state's append, is the library's own.
class PersonCallback(private val target: PersonFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        target.onQueryChanged(visible)
    }
}
