package app.core

/**
 * Resumes the continuation with the response on success or the throwable on failure.
 */
class ContinuationCallback(
    val continuation: CompletableContinuation,
) : ApiCallback<Any> {
    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
        continuation.resumeWith(Result.success(response))
    }
}
