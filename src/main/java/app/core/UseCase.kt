/*
 * Base for one operation whose work is in doExecute. Callers run it through execute with a
 * callback or through executeUnsafeSuspend, and both cancel requests still in flight before
 * starting a new one. Each request is an async Deferred kept in pendingRequests under a random id,
 * and loadingState records whether any of them is active. getResult turns every exception into a
 * failed ApiDataResult and logs those that are not ApiError. The scope uses the injected
 * dispatcher, one SupervisorJob and a logging exception handler.
 */
package app.core

import app.di.ServiceLocator
import app.display.Logger2
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Something that performs a transaction.
 *
 *  [Type] type of the item produced by [doExecute]
 */
abstract class UseCase<Type : Any> : CoroutineScope {

    /**
     * The context is rebuilt on each access, but contextLazy keeps returning the same
     * SupervisorJob, so every launch shares one parent.
     */
    override val coroutineContext: CoroutineContext
        get() = contextLazy.value + ioDispatcher + exceptionHandler

    private val ioDispatcher: CoroutineDispatcher by ServiceLocator.inject(CoroutineDispatcher::class.java)

    private val logger: Logger2 by ServiceLocator.inject(Logger2::class.java)

    private val exceptionHandler: ExceptionHandlerImpl = ExceptionHandlerImpl()

    private val contextLazy = lazy(LazyThreadSafetyMode.NONE) {
        SupervisorJob()
    }

    @Synchronized
    fun cancelAll() {
        // Cancels each tracked Deferred without removing it; removal happens in the finally of
        // executeUnsafeSuspend.
        pendingRequests.forEach {
            it.value.cancel()
        }
        loadingState.value = hasRunningRequests()
    }

    @Synchronized
    fun execute(vararg params: Any?, onResult: (result: ApiDataResult<Type>) -> Unit): Job {
        return launch {
            val result: ApiDataResult<Type> = executeUnsafeSuspend(*params)
            // A call superseded by a newer one returns a failure holding a CancellationException,
            // and this check drops it, so only results not caused by cancellation reach onResult.
            if (result.error !is CancellationException) {
                onResult(result)
            }
        }
    }

    /**
     * Cancels the pending requests, runs [getResult] as a new tracked request and waits for it.
     * Any exception, including [CancellationException], is returned as a failed [ApiDataResult].
     */
    suspend fun executeUnsafeSuspend(vararg params: Any?): ApiDataResult<Type> {
        return coroutineScope {
            cancelAll()
            loadingState.value = hasRunningRequests()
            val reqId: String = generateRequestId()
            // The async runs as a child of this coroutineScope and is stored in the map, so a
            // later call's cancelAll can cancel it.
            pendingRequests[reqId] = async(coroutineContext) { getResult(*params) }
            loadingState.value = hasRunningRequests()
            try {
                // If a newer request cancelled this one, await throws CancellationException, which
                // the first catch turns into a failure.
                val res: ApiDataResult<Type>? = pendingRequests[reqId]?.await()
                loadingState.value = hasRunningRequests()
                // A failed require throws IllegalArgumentException, which the Throwable branch
                // returns as a failure.
                require(res != null)
                require(pendingRequests[reqId]?.isCancelled == false)
                res
            } catch (e: CancellationException) {
                ApiDataResult.failure(e)
            } catch (e: Throwable) {
                ApiDataResult.failure(e)
            } finally {
                // Runs on success, failure and cancellation, so an id stays in the map only while
                // its call is still waiting.
                pendingRequests.remove(reqId)
            }
        }
    }

    /**
     * All exceptions that are [ApiError] are converted to [ApiDataResult]
     * Exceptions like [CancellationException] are translated as well
     */
    suspend fun getResult(vararg params: Any?): ApiDataResult<Type> {
        try {
            // Because Throwable is caught, a CancellationException thrown inside doExecute is also
            // returned as a failure and logged.
            return ApiDataResult.success(doExecute(*params))
        } catch (apiError: ApiError) {
            return ApiDataResult.failure(apiError)
        } catch (e: Throwable) {
            logger.info("$javaClass $params error")
            logger.event("UseCase", "$javaClass $params")
            logger.exception(e)
            return ApiDataResult.failure(e)
        }
    }

    /**
     * This method represents the transaction logic.
     */
    protected abstract suspend fun doExecute(vararg params: Any?): Type

    /**
     * True while any tracked request is active; it is recomputed after each step of
     * executeUnsafeSuspend and after cancelAll.
     */
    private val loadingState = MutableStateFlow(false)

    private fun generateRequestId(): String = UUID.randomUUID().toString()

    /**
     * A finished request stays in the map until its caller removes it, so emptiness alone does not mean idle; isActive decides.
     */
    fun hasRunningRequests(): Boolean {
        return when {
            pendingRequests.isEmpty() -> false
            else -> pendingRequests.entries.any { it.value.isActive }
        }
    }

    /**
     * A concurrent map, so cancelAll can iterate it while other calls add and remove their own
     * UUID keys.
     */
    private val pendingRequests = ConcurrentHashMap<String, Deferred<ApiDataResult<Type>>>()

    /**
     * Receives exceptions that escape coroutines launched from this scope, for example one thrown
     * by onResult in execute, and logs them.
     */
    private inner class ExceptionHandlerImpl : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.info("${this@UseCase.javaClass} Exception in $context: $exception")
            logger.event("UseCase", this@UseCase.javaClass.toString())
            logger.exception(exception)
        }
    }
}
