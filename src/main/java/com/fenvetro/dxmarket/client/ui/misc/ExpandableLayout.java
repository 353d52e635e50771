/*
 * Vertical layout with exactly two children, a header and a content view, that collapses and
 * expands the content by animating its height. The constructor reads the animation length from
 * styled attributes, and onFinishInflate checks the child count and hands header and content to
 * the listener. toggle chooses the direction from whether the content is currently GONE. When an
 * animation ends, a collapse hides the content and the listener hears the new state; the default
 * listener puts a HeaderClickListener on the header.
 */
package com.fenvetro.dxmarket.client.ui.misc;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.core.HeaderClickListener;
import app.core.HeightAnimatorUpdateListener;
import app.core.StringBuilders;
import app.core.StyleableAttrs;

public class ExpandableLayout extends LinearLayout {

    /**
     * Second child, set in onFinishInflate; its visibility is the expanded state, so isExpanded
     * and toggle need inflation to have finished first.
     */
    public View content;
    /**
     * Animation length in milliseconds, 500 unless the layout attribute sets it.
     */
    public int duration;
    /**
     * Listener with no effects; after setListener swaps it in, the default one has been detached,
     * so the header is left without a click listener.
     */
    public static final ExpandListener EMPTY_LISTENER = new ExpandListener() {
        @Override
        public void onAttach(ExpandableLayout parent, View header, View content) {
        }

        @Override
        public void onDetach(ExpandableLayout parent, View header, View content) {
        }

        @Override
        public void onExpansionChanged(View header, View content, boolean isExpanded) {
        }
    };
    public static final ExpandListener DEFAULT_LISTENER = new ExpandListener() {
        @Override
        public void onAttach(ExpandableLayout parent, View header, View content) {
            header.setOnClickListener(new HeaderClickListener(parent));
        }

        @Override
        public void onDetach(ExpandableLayout parent, View header, View content) {
            header.setOnClickListener(null);
        }

        @Override
        public void onExpansionChanged(View header, View content, boolean isExpanded) {
        }
    };
    /**
     * Current listener; setListener detaches it before replacing it, and a null argument restores
     * the default.
     */
    public ExpandListener listener = DEFAULT_LISTENER;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        // parse attribute
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.EXPANDABLE_LAYOUT, 0, 0);
        try {
            // Reads index 0 of the styleable array; the finally block recycles the TypedArray even
            // if reading fails.
            duration = attributes.getInt(0, 500);
        } finally {
            attributes.recycle();
        }
    }

    public int getDuration() {
        return duration;
    }

    public final void animateHeight(final int from, final int to, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        // Each animated value from `from` to `to` is passed to the height update listener for this
        // layout.
        animator.addUpdateListener(new HeightAnimatorUpdateListener(this));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // Direction is inferred from the endpoints, so a run that does not grow, such as 0
                // to 0 for empty content, counts as a collapse and hides the content.
                boolean expanded = to > from;
                if (!expanded) {
                    content.setVisibility(GONE);
                }
                // Reports with the first child as header and the second as content.
                listener.onExpansionChanged(getChildAt(0), getChildAt(1), expanded);
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    public boolean isExpanded() {
        // Only GONE counts as collapsed; INVISIBLE content still reads as expanded.
        return content.getVisibility() != GONE;
    }

    public void toggle() {
        if (isExpanded()) {
            // A collapse starts from the content's last measured height and goes to 0; the content
            // stays visible until the animation ends.
            int initialHeight = content.getMeasuredHeight();
            int duration = this.duration;

            if (isExpanded()) {
                animateHeight(initialHeight, 0, duration);
            }
        } else {
            int duration = this.duration;

            if (!isExpanded()) {
                content.setVisibility(VISIBLE);

                // Measures the content at this layout's exact width with unbounded height to find
                // its full height; content 300px wide that wraps to 120px tall gives an expansion
                // target of 120.
                final int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
                final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                content.measure(widthSpec, heightSpec);

                animateHeight(0, content.getMeasuredHeight(), duration);
            }
        }
    }

    /**
     * Lays the layout out again after the state of its fields changed.
     */
    public void refresh() {
        requestLayout();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        final int childCount = getChildCount();
        // Header and content are taken by index 0 and 1, so any other child count stops inflation
        // with an exception.
        if (childCount != 2) {
            throw new RuntimeException(StringBuilders.create("ExpandableLayout must contain 2 child elements. Current count is ").append(childCount).toString());
        }
        content = getChildAt(1);
        listener.onAttach(this, getChildAt(0), getChildAt(1));
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListener(ExpandListener listener) {
        // The old listener is detached first, so the default header click listener does not
        // linger; like onAttach, this needs both children to exist.
        this.listener.onDetach(this, getChildAt(0), getChildAt(1));
        if (listener == null) {
            listener = DEFAULT_LISTENER;
        }
        this.listener = listener;
        listener.onAttach(this, getChildAt(0), getChildAt(1));
    }

    public interface ExpandListener {
        void onAttach(ExpandableLayout parent, View header, View content);
        void onDetach(ExpandableLayout parent, View header, View content);
        void onExpansionChanged(View header, View content, boolean isExpanded);
    }
}
