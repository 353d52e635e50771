package app.core

/**
 * Exposes a single stream of flow values.
 */
interface FlowProvider {
    val flow: EventStream<FlowValue>
}
