/*
 * These extensions turn request results into action results, and action results into Completables,
 * so a watchlist call can be consumed either way. convertResponse reads the error field of the
 * four watchlist response types through watchlistError. Any other response type counts as
 * error-free and succeeds. asRequest comes last and drops the value, keeping only success or the
 * failure's throwable.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO
import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Turns a watchlist action's answer into its result: an answer without error succeeds with the
 * value made from the answer, an answer with an error fails with the error's message, a lost
 * request fails too.
 */
fun <X, Y, V> Single<RequestResult<X, Y>>.convertResponse(value: (Y) -> V): Single<ActionResult<V>> = map { result ->
    when (result) {
        is RequestResult.Performed -> {
            // A response outside the four watchlist types gives null here, so it takes the success
            // branch.
            val error = watchlistError(result.response)
            // A null error and ErrorTO.EMPTY both lead to success, so value is only ever called
            // with such answers.
            if (error == null || error == ErrorTO.EMPTY) ActionResult.Success(value(result.response))
            else ActionResult.Failure(Throwable(error.message))
        }
        is RequestResult.Lost -> ActionResult.Failure(Throwable("Lost: ${result.request}"))
        is RequestResult.Idle -> ActionResult.Failure(Throwable("Timeout"))
    }
}

/**
 * This overload takes a fixed result instead of a mapper. It ignores the response and succeeds
 * with value exactly when the mapping overload would succeed.
 */
fun <X, Y, V> Single<RequestResult<X, Y>>.convertResponse(value: V): Single<ActionResult<V>> = convertResponse { value }

/**
 * Matches by runtime type, since the response type is generic at the call site.
 */
private fun watchlistError(response: Any?): ErrorTO? = when (response) {
    is WatchlistCreateResponseTO -> response.error
    is WatchlistRenameResponseTO -> response.error
    is WatchlistDeleteResponseTO -> response.error
    is WatchlistUpdateResponseTO -> response.error
    else -> null
}

/**
 * The action as a request: it completes when the action succeeded and fails with the action's
 * failure.
 */
fun <T> Single<ActionResult<T>>.asRequest(): Completable = flatMapCompletable { result ->
    when (result) {
        is ActionResult.Success -> Completable.complete()
        is ActionResult.Failure -> Completable.error(result.error)
    }
}
