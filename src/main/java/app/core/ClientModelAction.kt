/*
 * apply (an RxJava Function over the server list) and call (a Callable, for a deferred
 * Completable) both build a Completable through perform, so nothing runs until it is subscribed,
 * and each subscription runs the step again.
 */
package app.core

import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import java.util.concurrent.Callable

/**
 * The client model's two connection steps. Mode 0 maps the servers to a Completable that starts
 * the client on them (it connects in the background; the model's listeners report the outcome).
 * Mode 1, run deferred for logout, drops the model's subscriptions and then stops the client.
 */
class ClientModelAction(
    private val model: PipestoneClientModelImpl,
    private val mode: Int
) : Function<List<ConnectionSpec>, CompletableSource>, Callable<CompletableSource> {

    override fun apply(specs: List<ConnectionSpec>): CompletableSource = perform(specs)

    override fun call(): CompletableSource = perform(emptyList())

    private fun perform(specs: List<ConnectionSpec>) = Completable.fromAction {
        if (mode == 0) {
            model.pipestoneClient().start(specs)
        } else {
            // Any mode other than 0 takes this path; clear disposes the subscriptions but leaves
            // the container usable, so a later start can add new ones.
            model.compositeDisposable.clear()
            model.pipestoneClient().stop()
        }
    }
}
