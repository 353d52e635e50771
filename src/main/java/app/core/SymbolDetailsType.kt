/*
 * Binds the symbol details params and result types to a request type whose id is fixed at 13.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO

/**
 * Request type of the symbol details feed (quote, statistics of one instrument).
 */
object SymbolDetailsType : RequestType<SymbolDetailsParamsTO, SymbolDetailsResultTO> {
    override fun getId(): Int = 13
}
