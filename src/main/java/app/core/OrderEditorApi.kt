/*
 * Groups the order editor's observable data calls, keyed by account id, action and instrument
 * symbol, together with a factory for its request/response assembler.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse
import io.reactivex.Observable

interface OrderEditorApi {
    fun getEditorData(accountId: Int): Observable<AccountData>
    /**
     * The position with the code on the account, once it is known.
     */
    fun requestEditor(accountId: Int, symbol: String?, instrumentSymbol: String?): Observable<PositionData>
    fun getQuote(action: String, instrumentSymbol: String?): Observable<OrderEditorQuote>
    /**
     * Unlike getQuote, this call requires a non-null instrumentSymbol, while action may be null.
     */
    fun createOrderEditor(action: String?, instrumentSymbol: String): AssemblerBase<OrderEditorRequest, OrderEditorResponse>
}
