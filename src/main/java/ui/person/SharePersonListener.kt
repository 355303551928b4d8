/*
 * Share menu handler that sends the person's link as plain text, with the person's name as title,
 * through the system share chooser.
 */
package ui.person

import android.content.Intent
import android.view.MenuItem
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment

class SharePersonListener(private val fragment: PersonFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val intent = Intent()
        intent.setAction("android.intent.action.SEND")
        intent.putExtra("android.intent.extra.TEXT", fragment.lastState?.person?.cytavioLink.toString())
        intent.putExtra("android.intent.extra.TITLE", fragment.lastState?.person?.name)
        intent.setType("text/plain")
        // A chooser with a null title lets the user pick a target app each time instead of using a
        // default.
        fragment.startActivity(Intent.createChooser(intent, null))
        // Returning true marks the menu click as handled.
        return true
    }
}
