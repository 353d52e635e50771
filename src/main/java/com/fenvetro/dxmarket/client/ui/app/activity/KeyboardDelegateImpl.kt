/*
 * Tracks soft-keyboard visibility for one window and shows or hides the keyboard on request.
 * Layout changes of the decor view feed a visibility listener whose states are pushed into a
 * subject that callers can observe, while showing the keyboard waits briefly after focusing the
 * view.
 */
package com.fenvetro.dxmarket.client.ui.app.activity

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import app.core.KeyboardDelegate
import app.core.KeyboardState
import app.core.KeyboardVisibilityListener
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class KeyboardDelegateImpl(window: Window) : KeyboardDelegate {

    val context = window.context

    /**
     * Starts with Initial(0), so a subscriber receives a state at once, before any layout pass has
     * reported one.
     */
    val keyboardState: BehaviorSubject<KeyboardState> = BehaviorSubject.createDefault(KeyboardState.Initial(0))

    init {
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(thresholdPercent = context.resources.displayMetrics.density,
                anchorView = window.decorView) {
                keyboardState.onNext(it)
            }
        )
    }

    override fun showKeyboard(view: View) {
        view.requestFocus()
        // The 200 ms wait on the main thread gives the focus request time to take effect before
        // the input method is asked to show.
        Completable.timer(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnComplete {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            .subscribe()
    }

    override fun hideKeyboard(v: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    /**
     * Never consumes a touch: returning false lets the activity continue its normal dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return false
    }
}
