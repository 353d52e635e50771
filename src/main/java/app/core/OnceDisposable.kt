/*
 * A Disposable that runs its action on the first dispose call only. Later calls do nothing, and
 * isDisposed reports true from then on.
 */
package app.core

import io.reactivex.disposables.Disposable
import kotlin.Unit

internal class OnceDisposable(
    private val action: Runnable
) : Disposable {
    private var disposed = false

    constructor(block: ResultProvider<Unit>) :
            this(Runnable { block() })

    override fun dispose() {
        if (!disposed)
            action.run()

        disposed = true
    }

    override fun isDisposed(): Boolean {
        return disposed
    }
}
