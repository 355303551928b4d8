/*
 * Shows notifications as a paged lazy list. PagingList gets three builders, for an error, an empty
 * result and each loaded notification, and NotificationRow draws one notification and reports taps
 * through onClick.
 */
package notifications

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import app.compose3.PagingList
import app.model.Notification
import app.model.NotificationStatus
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.flow.Flow
import java.text.DateFormat

/**
 * The notification list: one row per notification (unseen ones in bold), a retry on a failed
 * first page, and a line of its own when there is nothing to show.
 */
@Composable
fun NotificationListScreen(
    pagingFlow: Flow<PagingData<Notification>>,
    onClick: (Notification) -> Unit,
    onRetryClick: () -> Unit,
) {
    // Rows are keyed: "error" and "empty" are fixed, and notification rows use notification.id,
    // which must be unique across all loaded pages because a lazy list rejects duplicate keys.
    PagingList(
        pagerFlow = pagingFlow,
        tag = "notifications",
        errorContent = {
            item(key = "error") {
                Column(Modifier.fillMaxWidth().padding(25.dp)) {
                    Text(stringResource(R.string.server_error), color = MaterialTheme.colors.primaryTextColor())
                    // Retry only calls onRetryClick; reloading the pages is up to the caller.
                    TextButton(onClick = onRetryClick) { Text(stringResource(R.string.retry)) }
                }
            }
        },
        emptyContent = {
            item(key = "empty") {
                Text(
                    stringResource(R.string.notifications_empty),
                    modifier = Modifier.fillMaxWidth().padding(25.dp),
                    color = MaterialTheme.colors.secondaryTextColor()
                )
            }
        },
        itemContent = { _, notification, _ ->
            item(key = notification.id) {
                NotificationRow(notification, onClick)
            }
        }
    )
}

@Composable
private fun NotificationRow(notification: Notification, onClick: (Notification) -> Unit) {
    // Clickable precedes padding, so taps on the 15 dp and 10 dp padding also count as a tap on
    // the notification.
    Column(
        Modifier
            .fillMaxWidth()
            .clickable { onClick(notification) }
            .padding(horizontal = 15.dp, vertical = 10.dp)
    ) {
        // Only UNSEEN is bold; every other status is drawn in normal weight.
        Text(
            notification.text,
            color = MaterialTheme.colors.primaryTextColor(),
            fontSize = 15.sp,
            fontWeight = if (notification.status == NotificationStatus.UNSEEN) FontWeight.Bold else FontWeight.Normal
        )
        // A notification without a date shows only its text, with no second line.
        notification.date?.let {
            // The date uses the device's default locale, medium date style and short time style; a
            // new formatter is made on each recomposition of the row.
            Text(
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it),
                color = MaterialTheme.colors.secondaryTextColor(),
                fontSize = 12.sp
            )
        }
    }
}
