package app.model

import android.os.Parcelable
import androidx.annotation.StringRes
import com.cytavio.kinoriumapp.R
import kotlinx.parcelize.Parcelize

/**
 * Production stage of a movie or series; value is the string resource holding the server's id.
 */
@Parcelize
enum class SelectionType(@StringRes val value: Int) : Parcelable {
    ANNOUNCED(R.string.production_status_announced_request_key),
    FILMING(R.string.production_status_filming_request_key),
    POST_PRODUCTION(R.string.production_status_post_production_request_key),
    COMPLETED(R.string.production_status_completed_request_key),
    PAUSED(R.string.production_status_paused_request_key)
}
