package app.core

/**
 * Response listener that is also handed the request it answers, through accept.
 */
interface RequestCallback<Req, Resp> : ResponseListener<Resp> {
    fun accept(request: Req)
}
