/*
 * Animator listener that sets an ExpandableLayout's content height to each animated value.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.fenvetro.dxmarket.client.ui.misc.ExpandableLayout;

/**
 * Gives the content of an ExpandableLayout the height the animator is at.
 */
public final class HeightAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandableLayout layout;

    public HeightAnimatorUpdateListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = layout.content.getLayoutParams();
        // The cast needs an Integer-valued animator such as ValueAnimator.ofInt; setting the
        // params again makes the content lay out at the new height.
        params.height = (Integer) animation.getAnimatedValue();
        layout.content.setLayoutParams(params);
    }
}
