/*
 * Collects small helpers for ranges, characters, classes and system properties, plus coroutine
 * start and resume helpers built on kotlinx internals that the file-level suppression makes
 * reachable. launchCoroutine and withContextScope choose a start path, then hand the block to
 * startUnintercepted or runScoped. startUnintercepted reports failures to the completion
 * continuation rather than to the caller. runScoped turns an immediate result into a return value
 * or a thrown cause, and returns COROUTINE_SUSPENDED when the block suspends or children are still
 * running. Thread context that is installed before running code in place is restored in a finally
 * block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.core

import kotlin.Unit
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Cancels the Job found in this context, if there is one; a context without a Job is left
 * untouched.
 */
public fun CoroutineContext.cancelJob(cause: CancellationException? = null) {
    get(Job)?.cancel(null)
}

/**
 * Returns radix unchanged when it lies in 2..36; for example, 1 or 37 throws
 * IllegalArgumentException.
 */
public fun checkRadix(radix: Int): Int {
    if (radix !in 2..36) {
        throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
    }
    return radix
}

/**
 * Clamps to min..max: 15.coerceInRange(0, 10) is 10 and -3 gives 0. An inverted range throws
 * before any comparison is made.
 */
public fun Int.coerceInRange(min: Int, max: Int): Int {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    if (this < min) return min
    if (this > max) return max
    return this
}

public fun equalsIgnoreCaseChar(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
    if (char1 == char2) return true
    if (!ignoreCase) return false
    val upper1 = char1.uppercaseChar()
    val upper2 = char2.uppercaseChar()
    // Comparing the lower-case forms of the upper-cased chars catches letters whose upper-case
    // forms differ but fold to the same lower-case letter.
    return upper1 == upper2 || upper1.lowercaseChar() == upper2.lowercaseChar()
}

/**
 * Relies on Class.simpleName, so it is empty for anonymous classes.
 */
public fun Any.getSimpleClassName(): String = this::class.java.simpleName

/**
 * Based on the identity hash, so an overridden hashCode does not change it.
 */
public fun Any.getIdentityHex(): String = Integer.toHexString(System.identityHashCode(this))

/**
 * Unlike getJavaObjectType, primitive types stay primitive, so Int::class yields int rather than
 * Integer.
 */
public fun <T : Any> KClass<T>.getJavaClass(): Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

// Primitive classes are mapped to their boxed counterparts; anything else is returned as is
public fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> = (this as ClassBasedDeclarationContainer).jClass.let { if (it.isPrimitive) when(it.name) { "double" -> Double::class.javaObjectType; "int" -> Int::class.javaObjectType; "byte" -> Byte::class.javaObjectType; "char" -> Char::class.javaObjectType; "long" -> Long::class.javaObjectType; "void" -> Void::class.java; "boolean" -> Boolean::class.javaObjectType; "float" -> Float::class.javaObjectType; "short" -> Short::class.javaObjectType; else -> it } else it } as Class<T>

/**
 * A CoroutineExceptionHandler in the context takes the exception and ends processing; without one,
 * the exception falls through to handleUncaught.
 */
internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler]?.let {
            it.handleException(context, exception)
            return
        }
    } catch (t: Throwable) {
        // If the handler itself throws, a rethrow of the same exception is passed on unchanged.
        // Any other failure is wrapped, with the original attached as suppressed.
        handleUncaught(context, if (exception === t) exception else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) })
        return
    }
    handleUncaught(context, exception)
}

/**
 * isSpaceChar adds Unicode space separators such as the no-break space, which isWhitespace
 * rejects.
 */
public fun Char.isWhitespaceChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * Starts block as a child of this scope according to start. It returns the coroutine as its Job at
 * once, whether or not the block has run yet.
 */
public fun CoroutineScope.launchCoroutine(context: CoroutineContext = EmptyCoroutineContext, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit): Job {
    // dispatcher is added only when the merged context is not dispatcher itself and holds no
    // element under the ContinuationInterceptor key.
    val newContext = (this.coroutineContext + context).let { if (it !== dispatcher && it[ContinuationInterceptor] == null) it + dispatcher else it }
    // Lazy starts get a LazyStandaloneCoroutine, and the coroutine is attached to its parent job
    // before any start path runs.
    val coroutine = if (start.isLazy) LazyStandaloneCoroutine(newContext, block) else StandaloneCoroutine(newContext, true)
    coroutine.attachToParentJob()
    when (start) {
        CoroutineStart.DEFAULT -> startUnintercepted(block, coroutine, coroutine)
        // LAZY leaves the block unstarted here.
        CoroutineStart.LAZY -> Unit
        // ATOMIC resumes through the interceptor with a plain resume, unlike the cancellable
        // resume that DEFAULT uses inside startUnintercepted.
        CoroutineStart.ATOMIC -> block.createCoroutineUnintercepted(coroutine, coroutine).intercepted().resume(Unit)
        CoroutineStart.UNDISPATCHED -> {
            // runs the block in the caller's thread with the coroutine's thread context installed
            val result = try {
                val coroutineContext = coroutine.context
                val oldValue = updateThreadContext(coroutineContext, null)
                try {
                    block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
                } finally {
                    restoreThreadContext(coroutineContext, oldValue)
                }
            } catch (e: Throwable) {
                // An exception thrown before the first suspension completes the coroutine as
                // failed instead of reaching the caller.
                coroutine.resumeWith(kotlin.Result.failure(e))
                return coroutine
            }
            // A direct return means the block finished without suspending, so the coroutine is
            // completed here; after a suspension, the block completes it when it resumes.
            if (result !== COROUTINE_SUSPENDED) {
                coroutine.resumeWith(kotlin.Result.success(result as Unit))
            }
        }
    }
    return coroutine
}

/**
 * Shifts the remainder into 0 until b for positive b. For example, positiveMod(-7, 3): -7 % 3 is
 * -1, plus 3 gives 2. A b of 0 throws ArithmeticException.
 */
public fun positiveMod(a: Int, b: Int): Int { val mod = a % b; return if (mod < 0) mod + b else mod }

/**
 * The comparison is case-sensitive, so only the upper-case GET and HEAD are refused a body.
 */
public fun isBodyAllowed(method: String): Boolean = method != "GET" && method != "HEAD"

/**
 * A CompletedExceptionally state becomes a failure carrying its cause. Anything else is cast
 * unchecked to T, so a mismatched type fails only where the value is used.
 */
internal fun <T> Any?.unwrapResult(continuation: Continuation<T>): Result<T> = if (this is CompletedExceptionally) kotlin.Result.failure(this.cause) else kotlin.Result.success(this as T)

/**
 * Reads the source's state once and checks for an exception first; the continuation is resumed
 * with either that exception or the value.
 */
public fun <T> ResumeSource<T>.resumeWithDispatch(continuation: Continuation<T>, forceDispatch: Boolean) {
    val state = state()
    val exception = exception(state)
    val result = if (exception != null) kotlin.Result.failure(exception) else kotlin.Result.success(value(state))
    // With forceDispatch, the continuation must be a DispatchedContinuation or the cast throws.
    // Its inner continuation is then resumed in place under the thread context for countOrElement.
    if (forceDispatch) {
        val resumable = continuation as DispatchedContinuation<T>
        val context = resumable.context
        val old = updateThreadContext(context, resumable.countOrElement)
        try { resumable.continuation.resumeWith(result) } finally { restoreThreadContext(context, old) }
    } else { continuation.resumeWith(result) }
}

/**
 * Any throwable from creating, intercepting or starting the coroutine is passed to completion as a
 * failure, so it is never thrown to the caller.
 */
internal fun <R, T> startUnintercepted(block: suspend R.() -> T, receiver: R, completion: Continuation<T>, onCancellation: ((cause: Throwable) -> Unit)? = null) {
    try { block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(kotlin.Result.success(Unit), null) } catch (e: Throwable) { completion.resumeWith(kotlin.Result.failure(e)) }
}

/**
 * Runs block in the caller's frame with this coroutine as its completion, then maps the outcome to
 * a suspend return value.
 */
internal fun <T, R> ScopeCoroutine<T>.runScoped(receiver: R, block: suspend R.() -> T): Any? {
    attachToParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A synchronous throw becomes a completion state, so it goes through resumeCompletion just
        // like a normal result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = resumeCompletion(result)
    // While the scope is still waiting for children, the caller suspends instead of getting a
    // result.
    if (state === CompletionStates.completingWaitingChildren) return COROUTINE_SUSPENDED
    // A failed completion is rethrown to the caller; any other state is unwrapped to the plain
    // value.
    if (state is CompletedExceptionally) throw state.cause
    return CompletionStates.unwrap(state)
}

/**
 * An absent property returns default without a range check. A non-decimal value, or one outside
 * min..max, throws IllegalStateException; for example, "0" fails with the default min of 1.
 */
internal fun parseLongProperty(name: String, default: Long, min: Long = 1, max: Long = Long.MAX_VALUE): Long {
    val value = getSystemProperty(name) ?: return default
    val v = value.toLongOrNull(10) ?: throw IllegalStateException("System property '$name' has unrecognized value '$value'")
    check(!(v !in min..max)) { "System property '$name' should be in range $min..$max, but is '$v'" }
    return v
}

/**
 * The range check uses Int bounds, so the final toInt cannot truncate.
 */
internal fun parseIntProperty(name: String, default: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int = parseLongProperty(name, default.toLong(), min.toLong(), max.toLong()).toInt()

/**
 * A SecurityException is treated as an absent property, so callers fall back to their default.
 */
internal fun getSystemProperty(name: String): String? = try { System.getProperty(name) } catch (e: SecurityException) { null }

/**
 * A DispatchedContinuation prints itself. Others print their toString plus the identity hex,
 * falling back to the class name if toString throws.
 */
internal fun toStringOf(continuation: Continuation<*>): String {
    return if (continuation is DispatchedContinuation<*>) { continuation.toString() } else { runCatching { "$continuation@${continuation.getIdentityHex()}" }.getOrElse { "${continuation.javaClass.name}@${continuation.getIdentityHex()}" } } }

/**
 * Success with an onCancellation handler wraps the value in CompletedWithCancellation, and success
 * without one yields the raw value, which may be null. Failure yields CompletedExceptionally.
 */
internal fun <T> Result<T>.createResult(onCancellation: ((cause: Throwable) -> Unit)?): Any? =
    when (val exception = exceptionOrNull()) {
        null -> if (onCancellation != null) CompletedWithCancellation(getOrNull(), onCancellation) else getOrNull()
        else -> CompletedExceptionally(exception)
    }

/**
 * The upper bound is exclusive: 5.rangeUntil(8) is 5..7. An other of Int.MIN_VALUE returns EMPTY,
 * because other - 1 would wrap to Int.MAX_VALUE.
 */
public fun Int.rangeUntil(other: Int): IntRange = if (other <= Int.MIN_VALUE) IntRange.EMPTY else this..(other - 1)

/**
 * Runs block under the current context merged with context and returns its result, choosing a path
 * by comparing the merged context with the old one.
 */
public suspend fun <T> withContextScope(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = suspendCoroutineUninterceptedOrReturn sc@{ uCont -> // compute new context
    val oldContext = uCont.context
    val newContext = oldContext + context
    // always check for cancellation of new context
    newContext.checkCompletion()
    // FAST PATH #1 -- new context is the same as the old one
    if (newContext === oldContext) {
        // With an identical context, the block runs inline in the current frame and the thread
        // context is not changed.
        val coroutine = ScopeCoroutine(newContext, uCont)
        return@sc coroutine.runScoped(coroutine, block)
    }
    // FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
    if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
        val coroutine = UndispatchedCoroutine(newContext, uCont)
        // The new thread context is installed around the inline run. The finally block restores it
        // even when the block suspends and runScoped returns COROUTINE_SUSPENDED.
        val oldValue = updateThreadContext(newContext, null)
        try {
            return@sc coroutine.runScoped(coroutine, block)
        } finally {
            restoreThreadContext(newContext, oldValue)
        }
    }
    // SLOW PATH -- use new dispatcher
    val coroutine = DispatchedCoroutine(newContext, uCont)
    // Here startUnintercepted starts the block through the interceptor, and getResult supplies the
    // value this call returns.
    coroutine.attachToParentJob()
    startUnintercepted(block, coroutine, coroutine)
    return@sc getResult(coroutine)
}

/**
 * True only for 1 and 2; every other Int, including 0 and negatives, gives false.
 */
public fun Int.isValidFlag(): Boolean = this == 1 || this == 2
