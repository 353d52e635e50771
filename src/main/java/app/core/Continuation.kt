/*
 * Callback contract: resumeWith delivers a success or failure Result, and context gives the
 * CoroutineContext it resumes in.
 */
package app.core

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {
    public val context: CoroutineContext

    public fun resumeWith(result: Result<T>)
}
