/*
 * Snapshot of an item being dragged in a RecyclerView: its id, size, position and margins, and
 * where inside it the touch landed. The first constructor captures this at drag start. The second
 * rebuilds it for a holder that may differ in size, keeping the id, position and margins and
 * adjusting the touch offset.
 */
package app.core;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.CustomRecyclerViewUtils;

public class DragItemState {

	public final long itemId;
	public final int offsetX;
	public final int offsetY;
	public final int width;
	public final int height;
	public final int left;
	public final int top;
	public final Rect bounds;

	public DragItemState(RecyclerView.ViewHolder holder, int strtouchX, int strtouchY) {
		width = holder.itemView.getWidth();
		height = holder.itemView.getHeight();
		itemId = holder.getItemId();
		left = holder.itemView.getLeft();
		top = holder.itemView.getTop();
		// Offsets are touch coordinates relative to the item's top-left corner. For example, a
		// touch at x 130 on an item whose left edge is at 100 gives offsetX 30.
		offsetX = strtouchX - left;
		offsetY = strtouchY - top;
		bounds = new Rect();
		// This fills bounds with the view's layout margins, not its on-screen rectangle.
		CustomRecyclerViewUtils.getLayoutMargins(holder.itemView, bounds);
		CustomRecyclerViewUtils.getSpanSize(holder);
	}

	public DragItemState(DragItemState original, RecyclerView.ViewHolder holder) {
		itemId = original.itemId;
		width = holder.itemView.getWidth();
		height = holder.itemView.getHeight();
		bounds = new Rect(original.bounds);
		CustomRecyclerViewUtils.getSpanSize(holder);
		left = original.left;
		top = original.top;
		// The old offset is shifted by half the size change so the touch keeps its place relative
		// to the centre. Example: with old width 200, offsetX 120 and new width 100, the shift is
		// 50 and touchX is 70, which is kept. With offsetX 150, touchX is 100, which is not below
		// the width of 100, so the offset falls back to the centre, 50.
		float widthDiffWidth = (original.width * 0.5f) - (width * 0.5f);
		float widthDiffHeight = (original.height * 0.5f) - (height * 0.5f);
		float touchX = original.offsetX - widthDiffWidth; 
		float touchY = original.offsetY - widthDiffHeight;
		offsetX = (int)((touchX >= 0 && touchX < width) ? touchX : width * 0.5f);
		offsetY = (int)((touchY >= 0 && touchY < height) ? touchY : height * 0.5f);
	}

}
