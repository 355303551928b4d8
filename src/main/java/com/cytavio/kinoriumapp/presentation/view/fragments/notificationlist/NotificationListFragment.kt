/*
 * Shows a paged notification list in Compose, backed by a view model shared with the host
 * activity. It sets the action bar title a moment after the screen renders, and on destroy starts
 * a reload in the view model.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.notificationlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.fragments.compose.BaseComposeFragment
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notifications.NotificationListScreen
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.viewmodel.NotificationListViewModel

class NotificationListFragment : BaseComposeFragment() {
    private val viewModel: NotificationListViewModel by activityViewModel()

    @Composable
    override fun renderContent() {
        val title = stringResource(R.string.notifications_title)
        // Keyed on the title, so it reruns if the title changes; if composition ends before the
        // 500 ms wait finishes, the title is never set.
        LaunchedEffect(title) {
            delay(500)
            (activity as? MainActivity)?.supportActionBar?.title = title
        }
        NotificationListScreen(
            pagingFlow = viewModel.pagingFlow,
            onClick = { notification ->

            },
            onRetryClick = viewModel::invalidate,
        )
    }

    override fun shouldHandleActivityCallbacks(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        // Uses the activity-scoped view model's scope, so the reload can outlive this fragment.
        viewModel.viewModelScope.launch {
            viewModel.unsafeReload()
        }
    }
}
