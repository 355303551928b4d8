/*
 * Shares the shown user's profile as plain text through the system share chooser when the menu
 * item is tapped.
 */
package app.fragments

import android.content.Intent
import android.view.MenuItem
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment

class ShareMenuItemListener(
    private val fragment: UserFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        // The shared text is the profile address followed by the user id and a trailing slash. For
        // example, id 42 ends in "/user/42/".
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "https://films.example/user/" + fragment.userViewModel.user.value.id + "/"
        )
        intent.putExtra(Intent.EXTRA_TITLE, fragment.userViewModel.user.value.screenName)
        intent.type = "text/plain"
        // Passing a null title shows the chooser without a custom heading.
        fragment.startActivity(Intent.createChooser(intent, null as CharSequence?))
        // Returning true marks the tap as handled.
        return true
    }
}
