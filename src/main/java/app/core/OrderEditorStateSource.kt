/*
 * Requests an order editor by sending the request to the client's order editor feed, then maps
 * each value the feed emits into an editor result with a mapper given this source.
 */
package app.core

import com.fenvetro.dxmarket.client.extensions.observeValue
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

class OrderEditorStateSource( val client: PipestoneClient, val mapper: ErrorStringProvider ) : OrderEditorRequester {
    override fun requestEditor(request: OrderEditorRequest): Observable<EditorResult> {
        val feed = client.getPerformer(OrderEditorFeedType).observeValue(request)
        return ObservableMap(feed, EditorResultMapper(this))
    }
}
