package app.core

import io.reactivex.Observable

/**
 * Revaluation details data source exposing the [results][ReevaluationState] of the revaluation model.
 */
class RevaluationDataSource(val revaluationModel: ReevaluationHolder) : ReevaluationExchange {

    /**
     * Gets a stream of [results][ReevaluationState].
     */
    override fun results(): Observable<ReevaluationState> =
        revaluationModel.results
}
