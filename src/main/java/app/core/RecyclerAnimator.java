/*
 * Takes a RecyclerView item view from a given scale, rotation and alpha back to its resting state.
 * animateView measures how far the view is from rest, using its translation relative to half its
 * size along with scale, rotation and alpha. It scales the base duration by that distance and
 * animates translation, rotation, alpha and scale back to neutral. When animation is off or too
 * short, it resets the view at once.
 */
package app.core;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAnimator extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
   public final RecyclerView recyclerView;
   public RecyclerView.ViewHolder viewHolder;
   public Interpolator interpolator;
   /**
    * Longest animation in milliseconds; a full-distance change uses all of it.
    */
   public int duration = 200;

   public RecyclerAnimator(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      this.recyclerView = recyclerView;
      this.viewHolder = viewHolder;
      float density = recyclerView.getResources().getDisplayMetrics().density;
   }

   public void animateView(View view, final float scaleX, final float scaleY, final float rotation, final float alpha, boolean animated) {
      final float savedTranslationZ = ViewCompat.getTranslationZ(view);
      final float savedTranslationX = view.getTranslationX();
      final float savedTranslationY = view.getTranslationY();
      final int halfWidth = view.getWidth() / 2;
      final int halfHeight = view.getHeight() / 2;
      // Offset as a share of half the size: translationX 50 on a 200-wide view gives 50 / 100 =
      // 0.5; a zero-width view counts as 0.
      final float pivotXRatio = halfWidth > 0 ? Math.abs(savedTranslationX / halfWidth) : 0.0F;
      final float pivotYRatio = halfHeight > 0 ? Math.abs(savedTranslationY / halfHeight) : 0.0F;
      final float scaleDelta = Math.abs(Math.max(scaleX, scaleY) - 1.0F);
      // The factor is 1/30, so a 30-degree rotation counts as full distance.
      final float rotationDelta = Math.abs(0.033333335F * rotation);
      final float alphaDelta = Math.abs(alpha - 1.0F);
      // The largest single distance wins, capped at 1: scale 1.1 gives 0.1, rotation 15 gives 0.5,
      // alpha 0.8 gives 0.2, so fraction is 0.5 and the duration is 100 ms.
      float fraction = Math.max(0.0F, pivotXRatio);
      fraction = Math.max(fraction, pivotYRatio);
      fraction = Math.max(fraction, scaleDelta);
      fraction = Math.max(fraction, rotationDelta);
      fraction = Math.max(fraction, alphaDelta);
      fraction = Math.min(fraction, 1.0F);
      int durationMs = (int)((float)this.duration * fraction);
      // 20 ms or less is treated as no animation.
      if (animated && durationMs > 20) {
         ViewPropertyAnimatorCompat animate = ViewCompat.animate(view);
         // Start values are applied directly; the animator then moves them back to neutral.
         view.setScaleX(scaleX);
         view.setScaleY(scaleY);
         view.setRotation(rotation);
         view.setAlpha(alpha);
         // Raising Z by 1 draws the view above its siblings while it moves.
         ViewCompat.setTranslationZ(view, savedTranslationZ + 1.0F);
         // Cancels any running animation on this view before the new settings take effect.
         animate.cancel();
         animate.setDuration((long)durationMs);
         animate.setInterpolator(this.interpolator);
         animate.translationX(0.0F);
         animate.translationY(0.0F);
         animate.translationZ(savedTranslationZ);
         animate.alpha(1.0F);
         animate.rotation(0.0F);
         animate.scaleX(1.0F);
         animate.scaleY(1.0F);
         animate.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
               // Clears the listener so later animations on the same view do not run this reset,
               // sets the exact resting values, and asks the parent RecyclerView to redraw.
               ViewCompat.animate(view).setListener((ViewPropertyAnimatorListener)null);
               float translationZToRestore = savedTranslationZ;
               view.setTranslationX(0.0F);
               view.setTranslationY(0.0F);
               ViewCompat.setTranslationZ(view, translationZToRestore);
               view.setAlpha(1.0F);
               view.setRotation(0.0F);
               view.setScaleX(1.0F);
               view.setScaleY(1.0F);
               if (view.getParent() instanceof RecyclerView) {
                  ViewCompat.postInvalidateOnAnimation((RecyclerView)view.getParent());
               }

            }

            @Override
            public void onAnimationCancel(View view) {
            }
         });
         animate.start();
      } else {
         // In this branch the scale, rotation and alpha arguments are never applied; the view goes
         // straight to rest with its Z restored.
         view.setTranslationX(0.0F);
         view.setTranslationY(0.0F);
         ViewCompat.setTranslationZ(view, savedTranslationZ);
         view.setAlpha(1.0F);
         view.setRotation(0.0F);
         view.setScaleX(1.0F);
         view.setScaleY(1.0F);
      }

   }
}
