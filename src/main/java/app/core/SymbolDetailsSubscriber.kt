/*
 * At construction, applies MAPPER_28 to the given symbol details stream.
 */
package app.core

import io.reactivex.Observable

class SymbolDetailsSubscriber(
    symbolDetailsObservable: Observable<SymbolDetailsResultData>
) : PriceModels {
    init {
        symbolDetailsObservable.map(FlowMapper.MAPPER_28)
    }
}
