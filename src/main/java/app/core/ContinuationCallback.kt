/*
 * Bridges a Retrofit callback to a continuation: a transport failure resumes it with the
 * Throwable, while every HTTP response, including error status codes, resumes it as success.
 */
package app.core

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContinuationCallback(
    val continuation: CompletableContinuation<Response<Any>>,
) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        continuation.resumeWith(Result.success(response))
    }
}
