/*
 * Builds the animator for a circular reveal on a Material reveal widget. It plays two animations
 * together: the widget's reveal-info property moving to the target circle, and the platform
 * circular reveal from the current radius to the end radius.
 */
package app.core;

import com.google.android.material.circularreveal.CircularRevealWidget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

public final class RevealAnimations {
    @NonNull
    public static Animator createRevealAnimator(@NonNull CircularRevealWidget widget, float centerX, float centerY, float endRadius) {
        // This animator is created before the reveal info is checked, and it is discarded when the
        // check below throws.
        ObjectAnimator ofObject = ObjectAnimator.ofObject(widget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});
        CircularRevealWidget.RevealInfo revealInfo = widget.getRevealInfo();
        if (revealInfo != null) {
            AnimatorSet animatorSet = new AnimatorSet();
            // The view animation needs int centers, so the coordinates are truncated; for example,
            // 10.7 becomes 10. The widget must also be a View for this cast.
            animatorSet.playTogether(ofObject, ViewAnimationUtils.createCircularReveal((View) widget, (int) centerX, (int) centerY, revealInfo.radius, endRadius));
            return animatorSet;
        }
        // A widget without reveal info cannot give a start radius, so the call fails here.
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
    }
}
