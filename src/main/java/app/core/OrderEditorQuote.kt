package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO

/**
 * The latest quote of an order editor's symbol together with the editor's latest response.
 */
data class OrderEditorQuote(val quote: QuoteTO, val editor: OrderEditorResponse)
