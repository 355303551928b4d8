/*
 * Parcelable screen states (loading with progress, success with an optional Parcelable payload,
 * error, idle), so a state can be saved into a Bundle and restored.
 */
package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class UiState : Parcelable {

    @Parcelize
    data class Loading(
        val progress: Float,
    ) : UiState()

    @Parcelize
    data class Success(
        val data: Parcelable?,
    ) : UiState()

    @Parcelize
    data class Error(
        val error: Throwable?,
    ) : UiState()

    @Parcelize
    data class Idle(val _dummy: Int = 0) : UiState()
}
