/*
 * Shared, stateless BiFunction constants; @JvmField exposes them as plain static fields to Java
 * callers. QUOTE keeps only the quote inside the quote response and pairs it with the editor
 * response as it came.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO
import io.reactivex.functions.BiFunction

/**
 * Combining functions for combineLatest.
 */
object Combiners {
    /**
     * Pairs the two latest values exactly as they arrive, first then second.
     */
    @JvmField
    val PAIR = BiFunction<Any?, Any?, Pair<Any?, Any?>> { first, second -> Pair(first, second) }

    /**
     * An order editor's quote with its latest response.
     */
    @JvmField
    val QUOTE = BiFunction<SingleQuoteResponseTO, OrderEditorResponse, OrderEditorQuote> { quote, editor ->
        OrderEditorQuote(quote.quote, editor)
    }
}
