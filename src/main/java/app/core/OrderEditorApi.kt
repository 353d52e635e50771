package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import io.reactivex.Observable

/**
 * Order editor operations for one account and symbol.
 */
interface OrderEditorApi {
    fun getEditorData(accountId: Int): Observable<AccountData>
    fun requestEditor(accountId: Int, symbol: String, orderType: String): Observable<EditorResult>
    fun getQuote(instrumentId: String, symbol: String): Observable<Quote>
    /**
     * Builds the request and response assembler used for a symbol and order type.
     */
    fun createOrderEditor(symbol: String, orderType: String): AssemblerBase<OrderEditorRequest, OrderEditorResponse>
}
