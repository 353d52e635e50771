package app.core

import com.fenvetro.dxmarket.client.extensions.observeValue
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import app.core.lm0
import app.core.rl0

/**
 * Turns editor requests into editor results.
 */
class OrderEditorStateSource( val client: PipestoneClient, val mapper: FlowMapper ) : OrderEditorRequester {
    override fun requestEditor(request: OrderEditorRequest): rl0<EditorResult> {
        val feed = client.getPerformer(RequestProvider).observeValue(request)
        // Each client reply is mapped into an EditorResult.
        return lm0(feed, StateMapper(this))
    }
}
