/*
 * Sends shown messages to a delegate that attachTo builds around a CoordinatorLayout. attachTo
 * also feeds items from messageExchange through ResultDispatcher2 on the main thread. Until
 * attachTo runs, show and post drop messages because delegate is null.
 */
package app.core

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenvetro.dxmarket.client.ui.message.snackbar.SnackbarMessageDelegateImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions

public class MessageDispatcher(
    val messageExchange: ItemsSource
) : MessageDisplay {

    var delegate: MessageDisplay? = null

    val compositeDisposable = CompositeDisposable()

    override fun show(message: MessageDisplay.Message) {
        delegate?.show(message)
    }

    fun post(message: TextMessage) = show(message)

    /**
     * Each call replaces delegate and adds another subscription to compositeDisposable. Stream
     * errors go to RxJava's missing-error handler.
     */
    public fun attachTo(coordinatorLayout: CoordinatorLayout) {
        val context: Context = coordinatorLayout.context
        val navigator = ActivityNavigator(context)
        delegate = ActionRouter(
            navigator,
            SnackbarMessageDelegateImpl(
                SnackbarFactory2(coordinatorLayout)
            )
        )

        compositeDisposable.add(messageExchange.getItems().observeOn(AndroidSchedulers.mainThread()).subscribe(
            ResultDispatcher2(this),
            Functions.ON_ERROR_MISSING,

            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        ))
    }
}
