package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse

/**
 * Request type of the order editor feed.
 */
object OrderEditorFeedType : RequestType<OrderEditorRequest, OrderEditorResponse> {
    override fun getId(): Int = 11
}
