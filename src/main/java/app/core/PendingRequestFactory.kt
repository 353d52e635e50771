package app.core

/**
 * Builds a pending request from a numeric type and string payload.
 */
interface PendingRequestFactory {
    fun createRequest(requestType: Int, requestData: String): PendingRequest
}
