@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Starts the coroutine in the current thread without dispatching, with the thread context of
 * [completion] installed until its first suspension point.
 *
 * @param completion continuation that receives the result of the coroutine.
 */
fun <T> (suspend () -> T).startCoroutineUndispatched(completion: Continuation<T>) {
    startDirect(completion) { actualCompletion ->
        val context = completion.context
        // The thread-local elements of the completion's context are installed only for the
        // synchronous run up to the first suspension.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            // Restored in finally so the caller's thread state comes back whether the block
            // returns, suspends or throws.
            restoreThreadContext(context, oldValue)
        }
    }
}

/**
 * Starts the coroutine with [receiver] in the current thread without dispatching, with the thread
 * context of [completion] installed until its first suspension point.
 *
 * @param receiver receiver to be passed as an argument to the block.
 * @param completion continuation that receives the result of the coroutine.
 */
fun <R, T> (suspend (R) -> T).startCoroutineUndispatchedWithReceiver(receiver: R, completion: Continuation<T>) {
    startDirect(completion) { actualCompletion ->
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    }
}

/**
 * Starts the coroutine in the current thread without interception.
 *
 * @param completion continuation that receives the result of the coroutine.
 */
fun <T> (suspend () -> T).startCoroutineUnintercepted(completion: Continuation<T>) {
    startDirect(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(actualCompletion)
    }
}

/**
 * Starts the coroutine with [receiver] in the current thread without interception.
 *
 * @param receiver receiver to be passed as an argument to the block.
 * @param completion continuation that receives the result of the coroutine.
 */
fun <R, T> (suspend (R) -> T).startCoroutineUninterceptedWithReceiver(receiver: R, completion: Continuation<T>) {
    startDirect(completion) { actualCompletion ->
        startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    }
}

/**
 * Runs [block] with the probed [completion] and resumes it with the result, unless the block
 * suspended. An exception from the block is passed to the completion.
 */
private inline fun <T> startDirect(completion: Continuation<T>, block: (Continuation<T>) -> Any?) {
    // All later resumes go through the probed continuation, so the probe observes the same
    // completion the coroutine finishes with.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        block(actualCompletion)
    } catch (e: Throwable) {
        // Returning right after resuming with the exception keeps the completion from being
        // resumed a second time.
        actualCompletion.resumeWithException(e)
        return
    }
    // A suspended block resumes the completion itself later; resuming it here as well would
    // complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resume(value as T)
    }
}

/**
 * Runs [block] with [receiver] undispatched in [coroutine] and returns its result,
 * or [COROUTINE_SUSPENDED] if it has not completed yet. Any exceptional completion is thrown.
 */
fun <T, R> runUndispatched(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? =
    coroutine.runCatchingResume({ true }) {
        // The coroutine is the completion, so a block that suspends and finishes later completes
        // the coroutine rather than returning here.
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    }

/**
 * Same as [runUndispatched], but a timeout of [coroutine] itself is not thrown; the block's own
 * result is returned instead.
 */
fun <T, R> runUndispatchedUnwrapping(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? =
    coroutine.runCatchingResume({ e -> !(e is TimeoutCancellationException && e.coroutine === coroutine) }) {
        // The predicate returns false only for a TimeoutCancellationException raised by this same
        // coroutine. A timeout from any other coroutine is still thrown.
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    }

/**
 * Runs [block] and completes this coroutine with its result.
 * Returns [COROUTINE_SUSPENDED] while the coroutine is not complete. On exceptional completion the
 * cause is thrown when [handleFatalException] returns `true`; otherwise the block's own exception is
 * thrown, or its result is returned.
 */
private inline fun <T> ScopeCoroutine<T>.runCatchingResume(handleFatalException: (Throwable) -> Boolean, block: () -> Any?): Any? {
    val result = try {
        block()
    } catch (e: Throwable) {
        // Wrapped so the failure is recorded by makeCompletingOnce as the coroutine's exceptional
        // state instead of escaping before that state changes.
        CompletedExceptionally(e)
    }

    // check if the coroutine has already suspended (or tail-suspended)
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // The returned state can differ from result, for example when the coroutine was cancelled
    // while the block ran, so the cause is taken from the state.
    val state = makeCompletingOnce(result)
    // children are still running, so the result is delivered later
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is CompletedExceptionally) {
        if (handleFatalException(state.cause)) throw state.cause
        // handleFatalException declined the state's cause. The block's own exception still
        // propagates, while a normal result is returned even though the coroutine ended
        // exceptionally.
        if (result is CompletedExceptionally) throw result.cause
        result
    } else {
        state.unboxState()
    }
}
