package app.core

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenvetro.dxmarket.client.ui.message.snackbar.SnackbarMessageDelegateImpl
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Shows the messages of its source and those posted to it as snackbars in the container it is
 * attached to. Messages that come while it is detached are dropped.
 */
class EventDispatcher(private val source: MessagesSource) : MessageDisplay {

    var container: CoordinatorLayout? = null

    var subscription: Disposable = Disposables.disposed()

    private var delegate: SnackbarMessageDelegateImpl? = null

    fun attach(container: CoordinatorLayout) {
        this.container = container
        delegate = SnackbarMessageDelegateImpl(SnackbarFactory2(container))
        subscription = source.getItems()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { messages -> messages.forEach { post(it) } }
    }

    fun post(message: TextMessage) {
        if (container != null) {
            delegate?.onResult(message)
        }
    }

    override fun show(message: MessageDisplay.Message) {
        if (message is MessageDisplay.Message.Text) {
            post(object : TextMessage(message.text, message.action) {
                override val type = message.type
                override val durationMillis = message.lifetimeMs
            })
        }
    }
}
