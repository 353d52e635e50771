/*
 * Supplies the drawing and elevation of a floating action button on API 21 and above, on top of
 * the material library base class. f builds the background: a tinted shape, optionally with a
 * stroke border beneath it, all wrapped in a ripple. l installs a StateListAnimator that drives
 * elevation and translationZ per view state, and e computes the padding around the shape. Several
 * base hooks are left empty here.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Preconditions;

import com.taldalin.dx.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

@RequiresApi(21)
public class FloatingActionButtonDelegate extends com.google.android.material.floatingactionbutton.d {
    /**
     * Reports itself stateful so the framework passes view states to it and its tint list can
     * change color per state.
     */
    public static class TintedDrawable extends ShapedDrawable {
        public TintedDrawable(ShapeModel model) {
            super(model);
        }

        @Override
        public boolean isStateful() {
            return true;
        }
    }

    public FloatingActionButtonDelegate(FloatingActionButton floatingActionButton, ShadowDelegate shadowDelegate) {
        super(floatingActionButton, shadowDelegate);
    }

    @Override
    public float d() {
        return this.y.getElevation();
    }

    @Override
    public void f(ColorStateList colorStateList, @Nullable PorterDuff.Mode mode, ColorStateList colorStateList2, int i) {
        // The shape model a must be set before f runs, or checkNotNull throws.
        ShapeModel model = Preconditions.checkNotNull(this.a);
        this.b = new TintedDrawable(model);
        this.b.setTintList(colorStateList);
        if (mode != null) {
            this.b.setTintMode(mode);
        }
        this.b.attachContext(this.y.getContext());
        Drawable drawable;
        // A positive border width layers the stroke border under the tinted shape; zero or less
        // uses the shape alone and clears d_3.
        if (i > 0) {
            Context context = this.y.getContext();
            StrokeBorderDrawable border = new StrokeBorderDrawable(Preconditions.checkNotNull(this.a));
            int outerColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
            int innerColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
            int innerColor2 = ContextCompat.getColor(context, R.color.design_fab_stroke_end_inner_color);
            int outerColor2 = ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
            border.topOuterColor = outerColor;
            border.topInnerColor = innerColor;
            border.endInnerColor = innerColor2;
            border.endOuterColor = outerColor2;
            float strokeWidth = i;
            // Work happens only when the width changes. The paint stroke is 1.3333 times the
            // width, so 3 gives about 4.0, and the border is then marked dirty and redrawn.
            if (border.borderWidth != strokeWidth) {
                border.borderWidth = strokeWidth;
                border.paint.setStrokeWidth(strokeWidth * 1.3333f);
                border.dirty = true;
                border.invalidateSelf();
            }
            border.setBorderTint(colorStateList);
            d_3 = border;
            drawable = new LayerDrawable(new Drawable[]{Preconditions.checkNotNull(d_3), Preconditions.checkNotNull(this.b)});
        } else {
            d_3 = null;
            drawable = this.b;
        }
        // Ripple colors are sanitized before use, and both c and e end up holding the ripple.
        this.c = new RippleDrawable(RippleColors.sanitize(colorStateList2), drawable, null);
        this.e = this.c;
    }

    @Override
    public void e(@NonNull Rect rect) {
        // When flag C is set the base padding applies; otherwise t() decides between zero padding
        // and centering the shape inside k.
        if (((FloatingActionButton.b) this.z).this$0.C) {
            super.e(rect);
        } else if (t()) {
            rect.set(0, 0, 0, 0);
        } else {
            // Each side gets half the gap between k and the size dimension, so k 56 and size 40
            // give 8; a size larger than k gives negative padding.
            int i = (this.k - this.y.getSizeDimension()) / 2;
            rect.set(i, i, i, i);
        }
    }

    @Override
    public void i() {
    }

    @Override
    public void u() {
    }

    @Override
    public void j() {
        v();
    }

    @Override
    public void k(int[] iArr) {
    }

    @Override
    public void l(float f, float f2, float f3) {
        int i = Build.VERSION.SDK_INT;
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(G, createElevationAnimator(f, f3));
        stateListAnimator.addState(H, createElevationAnimator(f, f2));
        stateListAnimator.addState(I, createElevationAnimator(f, f2));
        stateListAnimator.addState(J, createElevationAnimator(f, f2));
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList arrayList = new ArrayList();
        // Sequence for state K: elevation jumps to f; on API 24 and below translationZ then holds
        // its current value for 100 ms; finally translationZ animates to 0 over 100 ms.
        arrayList.add(ObjectAnimator.ofFloat(this.y, "elevation", f).setDuration(0L));
        if (i <= 24) {
            arrayList.add(ObjectAnimator.ofFloat(this.y, View.TRANSLATION_Z, this.y.getTranslationZ()).setDuration(100L));
        }
        arrayList.add(ObjectAnimator.ofFloat(this.y, View.TRANSLATION_Z, 0.0f).setDuration(100L));
        animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
        animatorSet.setInterpolator(F);
        stateListAnimator.addState(K, animatorSet);
        // State L sets both elevation and translationZ to zero.
        stateListAnimator.addState(L, createElevationAnimator(0.0f, 0.0f));
        this.y.setStateListAnimator(stateListAnimator);
        // v runs at once only when r() is true.
        if (r()) {
            v();
        }
    }

    @Override
    public void p(@Nullable ColorStateList colorStateList) {
        Drawable drawable = this.c;
        // A ripple gets the new color, any other non-null drawable is tinted instead, and a null c
        // is ignored.
        if (drawable instanceof RippleDrawable) {
            ((RippleDrawable) drawable).setColor(RippleColors.sanitize(colorStateList));
        } else if (drawable != null) {
            DrawableCompat.setTintList(drawable, RippleColors.sanitize(colorStateList));
        }
    }

    @Override
    public boolean r() {
        // True when flag C is set or t() is false, the same two tests e uses to choose its
        // padding.
        return ((FloatingActionButton.b) this.z).this$0.C || !t();
    }

    @NonNull
    public final Animator createElevationAnimator(float f, float f2) {
        // Elevation is set with zero duration while translationZ animates to f2 over 100 ms, both
        // under interpolator F.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.y, "elevation", f).setDuration(0L)).with(ObjectAnimator.ofFloat(this.y, View.TRANSLATION_Z, f2).setDuration(100L));
        animatorSet.setInterpolator(F);
        return animatorSet;
    }
}
