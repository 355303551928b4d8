/*
 * Hosts the sign-in flow in a navigation graph inside a toolbar layout built in code, and passes
 * deep links that reach the running activity to the auth screen. onCreate attaches or restores the
 * nav host, keeps it in finalHost and adds a destination listener. Back and the toolbar's up
 * button pop that graph first and close the activity only when nothing is left to pop. onNewIntent
 * sends the link's URI as a fragment result keyed by AuthFragment.DEEP_LINK_RESULT.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.auth.AuthNavigationListener
import com.cytavio.kinoriumapp.R
import app.extension.resolveThemeAttr
import app.navigation.BaseActivity

class AuthActivity : BaseActivity() {

    lateinit var finalHost: NavHostFragment

    override fun onBackPressed() {
        if (::finalHost.isInitialized && finalHost.navController.navigateUp()) {
            return
        }
        finish()
    }

    override fun onCreate(savedInstance: Bundle?) {
        // The theme is set before super.onCreate so that views and fragments restored during that
        // call already use it.
        setTheme(R.style.AppTheme)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onCreate(savedInstance)
        // A fixed id, so the nav host that a recreated activity restores finds its container.
        val containerId = R.id.authNavHostContainer
        val toolbar = Toolbar(this, null)
        toolbar.setTitleTextColor(getColor(R.color.white))
        val layout = FrameLayout(this).also {
            it.setBackgroundColor(getColor(resolveThemeAttr(R.attr.colorCustomBackground1, this)))
            FragmentContainerView(this).also { view ->
                view.id = containerId
                it.addView(view)
            }
            toolbar.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            // The toolbar is added after the container, so it draws over the nav host's content.
            it.addView(toolbar)
        }
        setContentView(layout)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
        if (savedInstance == null) {
            // On a first launch commitNow attaches the host at once, so its nav controller exists
            // when findNavController is called below.
            this.finalHost = NavHostFragment.create(R.navigation.auth_navigation_graph)
            supportFragmentManager.beginTransaction()
                .replace(containerId, this.finalHost, null)
                .commitNow()
        } else {
            // After recreation the fragment manager has already restored the host, so it is looked
            // up rather than created again.
            this.finalHost = supportFragmentManager.findFragmentById(containerId) as NavHostFragment
        }
        this.finalHost.findNavController()
            .addOnDestinationChangedListener(AuthNavigationListener(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Intents without data send nothing. The URI goes under the key "uri", which AuthFragment
        // reads as a fallback.
        intent.data?.let { uri ->
            val result = uri.toString()
            supportFragmentManager.setFragmentResult(
                AuthFragment.DEEP_LINK_RESULT,
                bundleOf("uri" to result)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up button follows the same rule as back.
                if (!::finalHost.isInitialized || !this.finalHost.navController.navigateUp()) {
                    finish()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
