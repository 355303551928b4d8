package ui.person

import android.view.MenuItem
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment

class AddToListListener(private val fragment: PersonFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // The page's own sheet holds the user's lists for the person (PersonFragment.renderSheetContent).
        fragment.sheetVisible.value = true
        return true
    }
}
