/*
 * Forwards each emitted string unchanged to setQuery, on whichever thread the stream delivers it.
 */
package app.core

import io.reactivex.functions.Consumer

/**
 * Puts each query of the search model into the search toolbar's field.
 */
class ToolbarConsumer(private val toolbar: SearchToolbarController) : Consumer<String> {

    override fun accept(query: String) {
        toolbar.setQuery(query)
    }
}
