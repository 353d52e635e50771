/*
 * Shows or hides a widget's body around an animation. When showing, the body is made visible at
 * the start so the animation can be seen, and its final visibility is set at the end.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class WidgetVisibilityListener(
    val visible: Boolean,
    val widget: BaseWidget,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        if (visible) widget.widgetBody.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        widget.widgetBody.visibility = if (visible) View.VISIBLE else View.GONE
        // Focus is requested at the end of both showing and hiding.
        widget.widgetBody.requestFocus()
    }
}
