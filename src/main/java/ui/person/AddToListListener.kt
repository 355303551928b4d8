/*
 * Menu click handler on the person screen that opens the user directory list dialog so the shown
 * person can be added to a list, passing the current user and the person as a PersonEntity.
 */
package ui.person

import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment
import app.navigation.ActionGlobalUserDirectoryListDialogFragment

class AddToListListener(private val fragment: PersonFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val navigator = fragment.findNavController()
        // The user is taken from the fragment's theme manager state at click time, so the dialog
        // gets whoever is current when the item is tapped.
        val baseUser: BaseUser = fragment.themeManager.userState.value.toBaseUser()
        val person = fragment.args.person.toPerson()
        navigator.navigate(ActionGlobalUserDirectoryListDialogFragment(baseUser, null, EntityType.PersonEntity(person.id, person.name)))
        // Returning true tells Android the click is consumed.
        return true
    }
}
