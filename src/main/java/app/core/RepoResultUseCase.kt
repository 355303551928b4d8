/*
 * Runs a repository call, maps its raw result, and returns it wrapped in ApiDataResult while
 * reporting each stage on limiter. Loading is emitted before the call, then Success with the
 * mapped value. A cancellation emits Idle instead, and any other throwable emits Error.
 */
package app.core

import android.os.Parcelable
import com.cytavio.api.cytavio.entities.ApiDataResult
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow

class RepoResultUseCase<RepoType, RawType, Type : Parcelable>(
    val repo: RepoType,
    val mapper: (RawType) -> Type
) {

    // Receives the loading, success, error and cancellation state of every call.
    val limiter = MutableSharedFlow<UiState>()

    suspend fun getResult(block: suspend (RepoType) -> RawType): ApiDataResult<Type> {
        limiter.emit(UiState.Loading(0f))
        return try {
            mapper(block(repo)).also {
                limiter.emit(UiState.Success(it))
            }.run {
                ApiDataResult.success(this)
            }
        } catch (e: Throwable) {
            // Every throwable, cancellation included, ends as a failure result rather than being
            // rethrown.
            when (e) {
                is CancellationException
                    -> limiter.emit(UiState.Idle(0))
                else -> limiter.emit(UiState.Error(e))
            }
            ApiDataResult.failure(e)
        }
    }

}
