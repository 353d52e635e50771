package app.core

/**
 * Handles one LabelSource per call.
 */
interface ActionHandler {
    fun handle(resource: LabelSource)

    companion object {
        /** Handles a name as a label of its own length (ActionCallable's call). */
        @JvmStatic
        fun handle(handler: ActionHandler, name: String) = handler.handle(object : LabelSource {
            override fun observeLabel(): io.reactivex.Observable<CharSequence> = io.reactivex.Observable.just(name)
            override fun getMaxLength() = name.length
        })
    }
}
