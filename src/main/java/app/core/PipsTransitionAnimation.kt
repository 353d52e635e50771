/*
 * An Animation whose start() moves a PipsTextView to a new price: with a TransitionDrawable
 * background it flashes a color chosen by price direction, otherwise it just sets the text.
 */
package app.core

import android.graphics.drawable.TransitionDrawable
import android.view.animation.Animation
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView

internal class PipsTransitionAnimation(
    val pipsTextView: PipsTextView,
    val pipsText: FormattedPrice,
    val colors: DirectionBackground
) : Animation() {
    override fun start() {
        // An equal price leaves both the view and the animation untouched.
        if (pipsText == pipsTextView.pipsText) return
        super.start()
        if (pipsTextView.background is TransitionDrawable) {
            val bgRes = when (pipsText.direction) {
                FormattedPrice.Direction.Up -> colors.upBg
                FormattedPrice.Direction.Down -> colors.downBg
                FormattedPrice.Direction.Neutral -> colors.neutralBg
            }
            // The chosen resource must itself be a TransitionDrawable, because the next line casts
            // the new background to one.
            pipsTextView.setBackgroundResource(bgRes)
            (pipsTextView.background as TransitionDrawable).startTransition(650)
            // Show the text without direction while the highlight fades, then apply it
            pipsTextView.pipsText = pipsText.copy(direction = FormattedPrice.Direction.Neutral)
            pipsTextView.postDelayed({ pipsTextView.pipsText = pipsText }, 150)
        } else {
            pipsTextView.pipsText = pipsText
        }
    }

    companion object {
        const val `$stable`: Int = 0
    }
}
