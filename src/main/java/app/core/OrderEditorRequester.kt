/*
 * Asks for an order editor for a given request and returns a stream of results: loading, a failure
 * carrying an error message, or cancelled.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import io.reactivex.Observable

interface OrderEditorRequester {
    
    fun requestEditor(request: OrderEditorRequest): Observable<EditorResult>
    
    sealed class EditorResult {
        
        object Loading: EditorResult()
        data class Failure(val message: ErrorMessage): EditorResult()
        object Cancelled: EditorResult()
    }
}
