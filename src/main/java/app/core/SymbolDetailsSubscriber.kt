package app.core

class SymbolDetailsSubscriber(
    symbolDetailsObservable: Observable2<SymbolDetailsResultData>
) : PriceModels {
    /**
     * Maps the stream but never subscribes, so the mapper does not run here.
     */
    init {
        symbolDetailsObservable.map(FlowMapper.MAPPER_28)
    }
}
