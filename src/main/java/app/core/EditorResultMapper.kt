/*
 * Each reply state maps to one EditorResult. Kotlin's == compares the reply's error with
 * ErrorTO.EMPTY through equals, and only an equal value counts as accepted. That gives Cancelled,
 * which closes the editor, while any other error's text comes from the owner's mapper.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.functions.Function

/**
 * Maps a reply of the order editor action to an editor result: no reply yet is loading, a lost
 * request a no-connection failure, a server error its readable message, and an accepted request
 * closes the editor (Cancelled).
 */
class EditorResultMapper(
    private val owner: OrderEditorStateSource
) : Function<RequestResult<OrderEditorRequest, OrderEditorResponse>, EditorResult> {

    /**
     * There is no else branch, so these three cases cover RequestResult, and a new case will not
     * compile until it is mapped.
     */
    override fun apply(result: RequestResult<OrderEditorRequest, OrderEditorResponse>): EditorResult =
        when (result) {
            is RequestResult.Idle -> OrderEditorRequester.EditorResult.Loading
            is RequestResult.Lost -> OrderEditorRequester.EditorResult.Failure(ErrorMessage(com.taldalin.dx.R.string.no_connection))
            is RequestResult.Performed -> if (result.response.error == ErrorTO.EMPTY) OrderEditorRequester.EditorResult.Cancelled
            else OrderEditorRequester.EditorResult.Failure(ErrorMessage(owner.mapper.resolveMessage(result.response.error)))
        }
}
