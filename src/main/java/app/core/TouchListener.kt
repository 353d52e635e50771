/*
 * Implementations receive each MotionEvent and report whether they consumed it.
 */
package app.core

import android.view.MotionEvent

/**
 * Sees the activity's touch events before its views; returns true to consume one.
 */
interface TouchListener {
    fun dispatchTouchEvent(ev: MotionEvent): Boolean
}
