package app.core

/**
 * Handles one LabelSource per call.
 */
interface ActionHandler {
    fun handle(resource: LabelSource)
}
