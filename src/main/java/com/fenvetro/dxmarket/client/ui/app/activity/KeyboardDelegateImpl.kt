package com.fenvetro.dxmarket.client.ui.app.activity

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import core.KeyboardDelegate
import core.KeyboardState
import app.core.KeyboardVisibilityListener
import io.reactivex.internal.operators.completable.CompletableTimer
import java.util.concurrent.TimeUnit
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers

class KeyboardDelegateImpl(window: Window) : KeyboardDelegate {

    private val context = window.context

    /**
     * Holds Initial(0) until the layout listener below reports a state.
     */
    val keyboardState: BehaviorSubject<KeyboardState> = BehaviorSubject.createDefault(KeyboardState.Initial(0))

    init {
        window.contentScene.sceneRoot.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardVisibilityListener(density = context.resources.displayMetrics.density,
                contentView = window.contentScene.sceneRoot) {
                keyboardState.e(it)
            }
        )
    }

    override fun showKeyboard(view: View) {
        view.requestFocus()
        // Focus is requested at once, but the input method is asked to show only after a 200 ms
        // timer.
        CompletableTimer(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .d {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
            .h()
    }

    override fun hideKeyboard(v: View) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Does nothing if the service is not an InputMethodManager.
        inputMethodManager?.hideSoftInputFromWindow(v.windowToken, 0)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Always false, so touches reaching this delegate are never consumed.
        return false
    }
}
