/*
 * Draws one extra header view over a ListView, outside its rows. onMeasure sizes the header with
 * the list's specs, and onLayout puts it at the top and asks the adapter where it belongs.
 * dispatchDraw then paints it after the rows so it lies on top. The adapter's state for the first
 * visible position decides the header's content, offset and visibility on every layout and every
 * configureHeaderView call.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that can pin a section header view over its top edge. The adapter, when it is a
 * {@link PinnedHeaderAdapter}, says for each first visible position whether the header is hidden,
 * shown, or pushed up by the next section, and fills the header for that position.
 */
public class ListViewBase extends ListView {

    /**
     * Adapter side of the pinned header.
     */
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        void configurePinnedHeader(View header, int position);
    }

    private View headerView;
    /**
     * Set by configureHeaderView and read by dispatchDraw; it stays false until the adapter first
     * reports a visible or pushed-up state.
     */
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;

    public ListViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        // A top fading edge would fade the header drawn over it.
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        // Asks for a new measure and layout, in which onMeasure sizes the new header and onLayout
        // places it.
        requestLayout();
    }

    public View getPinnedHeaderView() {
        return headerView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not added as a child of the list, so it is measured here by hand;
            // without this its size stays 0.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /**
     * Places the pinned header for the given first visible position; the adapter's onScroll calls
     * this as the list moves.
     */
    public void configureHeaderView(int position) {
        ListAdapter adapter = getAdapter();
        if (headerView == null || !(adapter instanceof PinnedHeaderAdapter)) {
            return;
        }
        PinnedHeaderAdapter pinned = (PinnedHeaderAdapter) adapter;
        switch (pinned.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                pinned.configurePinnedHeader(headerView, position);
                // The header is laid out again only when it has moved, so scrolling within one
                // section does not lay it out on every step.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                // With no rows, bottom equals the header height, so the header stays at 0.
                int bottom = firstView != null ? firstView.getBottom() : headerHeight;
                // The next section's header pushes this one up by the overlap.
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                // Example: with a header 40 px tall and the first row's bottom at 25, y is -15, so
                // the header spans -15 to 25 and its lower edge meets the row's. At a bottom of 40
                // or more, y stays 0.
                pinned.configurePinnedHeader(headerView, position);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
            default:
                // A GONE state, or any unknown one, hides the header but keeps its last layout for
                // when it shows again.
                headerVisible = false;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after super so it covers the rows. getDrawingTime keeps any animation on the
            // header in step with the list.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }
}
