package app.extensions

import calls.ItemHolder
import completion.CompletedExceptionally
import completion.ResultUtils
import coroutine.DispatchedCoroutine
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException

/** The number of items in this [ItemHolder]. */
inline val ItemHolder.size: Int get() = items().size

/**
 * Finds the handler that has the given [ExtensionType].
 */
fun Collection<ParcelSetReader>.findHandler(type: ExtensionType): ParcelSetReader {
    var handler: ParcelSetReader? = null
    for (candidate in this) {
        if (candidate.extensionType() != type) continue

        // A second match fails even after one was found, so duplicate handlers are always rejected
        // and the first one never silently wins.
        check(handler == null) { "Multiple extensions handle the same extension type: $type" }
        handler = candidate
    }
    // Throws IllegalStateException for an empty collection or when no candidate has this type.
    checkNotNull(handler) { "No extensions handle the extension type: $type" }
    return handler
}

/**
 * Runs [block] on [receiver] in this coroutine without dispatching. Returns the unboxed result,
 * or [COROUTINE_SUSPENDED] if the block suspended or children are still running.
 */
fun DispatchedCoroutine.startUndispatched(
    alwaysRethrow: Boolean,
    receiver: DispatchedCoroutine,
    block: suspend DispatchedCoroutine.() -> Any?,
): Any? {
    val result: Any? = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: DispatchException) {
        // The coroutine is completed with the wrapped cause before rethrowing, so its state
        // records the real failure rather than the DispatchException.
        val cause = e.cause
        makeCompleting(CompletedExceptionally(cause, false))
        throw cause
    } catch (e: Throwable) {
        // Any other throwable becomes an exceptional result and goes through normal completion
        // below.
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children are still running, so completion finishes later and the caller sees a suspension.
    if (state === ResultUtils.COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    afterCompletionUndispatched()
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // A timeout raised by this very coroutine is only rethrown when asked to.
        if (!alwaysRethrow && cause is TimeoutCancellationException && cause.coroutine === this) {
            // When the block itself threw, that original exception is rethrown instead of the
            // timeout.
            if (result is CompletedExceptionally) throw result.cause
            return result
        }
        throw cause
    }
    return ResultUtils.unboxState(state)
}

/** Parses this string as a decimal [UInt], or returns null if it is not one. */
fun String.toDecimalUIntOrNull(): UInt? = toUIntOrNull(radix = 10)

/** Parses this string as a decimal [ULong], or returns null if it is not one. */
fun String.toDecimalULongOrNull(): ULong? = toULongOrNull(radix = 10)
