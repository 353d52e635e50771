package app.core

/**
 * Response listener that is also handed the request it answers, through setRequest.
 */
interface RequestCallback<Req, Resp> : ResponseListener<Resp> {
    fun setRequest(request: Req)
}
