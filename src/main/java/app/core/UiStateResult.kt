package app.core

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.cytavio.api.cytavio.entities.ApiDataResult

/**
 * A store call's answer as the screen that sent it takes it: a success leaves the screen as the call
 * already drew it; a failure puts the screen back ([onFailure]) and shows the server's message over
 * the screen that [fragmentManager] holds.
 */
fun ApiDataResult<*>.collectUiState(fragmentManager: FragmentManager, onFailure: () -> Unit) {
    if (isSuccess) return
    onFailure()
    val activity = fragmentManager.fragments.lastOrNull()?.activity ?: return
    val message = errorMessage ?: return
    activity.runOnUiThread { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
}
