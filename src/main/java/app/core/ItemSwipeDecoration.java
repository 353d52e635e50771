/*
 * Keeps a dragged list item inside a movement range and paints a bitmap snapshot of it over the
 * list. moveTo stores a target and calls updatePosition, which rebuilds the min/max bounds, clamps
 * the target and shifts the real item view through applyTranslation. onDrawOver reads the same
 * translation fields to place the snapshot and eases its scale and alpha over animDuration.
 * createSnapshot only returns the bitmap, so the caller must store it in snapshot before anything
 * is drawn. resetItemView undoes the view shift and drops the holder.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a snapshot of a moved item over the list and moves the item's view along with it.
 */
public class ItemSwipeDecoration extends RecyclerAnimator {

	/**
	 * The alpha of the animated view (available from {@link RecyclerView.ItemDecoration#onDrawOver}).
	 */
	public float lastAlpha;

	/**
	 * The scale.x of the animated view (available from {@link RecyclerView.ItemDecoration#onDrawOver}).
	 */
	public float lastScaleX;

	/**
	 * The scale.y of the animated view (available from {@link RecyclerView.ItemDecoration#onDrawOver}).
	 */
	public float lastScaleY;

	/**
	 * The rotation of the animated view (available from {@link RecyclerView.ItemDecoration#onDrawOver}).
	 * In degrees.
	 */
	public float lastRotation;

	/**
	 * Padding around the item inside the snapshot bitmap, where the shadow is painted.
	 * createSnapshot grows the bitmap by these amounts, and onDrawOver shifts back by left/top so
	 * the item part lines up with its position.
	 */
	public final Rect insets = new Rect();

	public float startOffsetX; // Starting scale.x of the snapshot
	public float startOffsetY; // Starting scale.y of the snapshot
	public float scaleX = 1.0f; // Target scale of the animated view
	public float alpha = 1.0f; // Target alpha of the animated view

	public ItemFilter callback;

	public Bitmap snapshot;
	public Paint paint;
	public NinePatchDrawable shadowDrawable;

	/**
	 * Clamped top-left of the item, set by updatePosition and read by onDrawOver.
	 */
	public int translationX;
	public int translationY;

	public int minX;
	public int maxX;
	public int minY;
	public int maxY;

	public int targetX;
	public int targetY;

	public int layoutDirection;

	public boolean snapEnabled;
	public boolean isDragging;
	public int orientation;
	/**
	 * Item size and offset. updatePosition dereferences it, so it must be set before moveTo or
	 * updatePosition is called.
	 */
	public ItemBounds itemInset;
	/**
	 * Length of the ease in milliseconds, measured from animStartTime with
	 * System.currentTimeMillis. A value of 0 shows the end state at once.
	 */
	public long animDuration = 0;
	public long animStartTime;

	public ItemSwipeDecoration(RecyclerView view, RecyclerView.ViewHolder viewHolder, ItemFilter callback) {
		super(view, viewHolder);
		this.callback = callback;

		paint = new Paint();
	}

	/**
	 * Renders the view into a new ARGB_8888 bitmap that is larger than the view by the insets on
	 * each side. For example, a 200x80 view with insets of 10 gives a 220x100 bitmap. The shadow
	 * is stretched over the whole bitmap, and the view is drawn inside the inset area.
	 */
	public final Bitmap createSnapshot(View view, NinePatchDrawable shadowDrawable) {
		final int top = view.getTop();
		final int left = view.getLeft();
		final int width = view.getWidth();
		final int height = view.getHeight();

		final int bmpWidth = width + insets.left + insets.right;
		final int bmpHeight = height + insets.top + insets.bottom;

		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(left, top, left + width, top + height);

		// Create bitmap to draw in
		final Bitmap bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);

		if (shadowDrawable != null) {
			// If we have a shadow insets, draw it on the canvas
			shadowDrawable.setBounds(0, 0, bmpWidth, bmpHeight);
			shadowDrawable.draw(canvas);
		}

		// Draw the view on the shadow
		final int saveCount = canvas.save();
		// The clip stops the view from painting over the shadow border, and the translate moves
		// the view's origin to the inset corner.
		canvas.clipRect(insets.left, insets.top, bmpWidth - insets.right, bmpHeight - insets.bottom);
		canvas.translate(insets.left, insets.top);
		view.draw(canvas);
		canvas.restoreToCount(saveCount);

		return bitmap;
	}

	/**
	 * Call this when the drag ends. It clears both translations and shows the view again; with the
	 * holder dropped, later applyTranslation calls do nothing.
	 */
	public void resetItemView() {
		if (viewHolder != null) {
			viewHolder.itemView.setTranslationX(0);
			viewHolder.itemView.setTranslationY(0);
			viewHolder.itemView.setVisibility(View.VISIBLE);
		}

		viewHolder = null;
	}

	/**
	 * Moves the view only when the clamped position changed or reset is true. The return value
	 * reports only a change, so reset alone returns false.
	 */
	public boolean updatePosition(boolean reset) {
		final int oldX = this.translationX;
		final int oldY = this.translationY;

		if (recyclerView.getChildCount() > 0) {
			minX = 0;
			maxX = recyclerView.getWidth() - itemInset.width;

			minY = 0;
			maxY = recyclerView.getHeight() - itemInset.height;

			switch (orientation) {
				// A vertical list lets the item travel a full item height past the top and down to
				// the bottom edge, while the cross axis stays inside the side padding. A
				// horizontal list does the mirror.
				case LinearLayoutManager.VERTICAL: {
					minY = -itemInset.height;
					maxY = recyclerView.getHeight();

					minX += recyclerView.getPaddingLeft();
					maxX -= recyclerView.getPaddingRight();
				}
				break;
				case LinearLayoutManager.HORIZONTAL: {
					minY += recyclerView.getPaddingTop();
					maxY -= recyclerView.getPaddingBottom();

					minX = -itemInset.width;
					maxX = recyclerView.getWidth();
				}
				break;
			}

			maxX = Math.max(minX, maxX);
			maxY = Math.max(minY, maxY);

			if (!snapEnabled) {
				// Min/max position of items that are currently on screen
				int minItemPosition = RecyclerViewUtils.findFirstVisiblePosition(recyclerView, true);
				int maxItemPosition = -1;

				final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

				if (layoutManager instanceof LinearLayoutManager) {
					final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
					// For a LinearLayoutManager, the last visible position comes from this child.
					// Other layout managers leave it at -1, which is RecyclerView.NO_POSITION and
					// skips the narrowing below.
					final View view = RecyclerViewUtils.findOneVisibleChild(linearLayoutManager, linearLayoutManager.getChildCount() - 1, -1, false, true);
					if (view != null) {
						maxItemPosition = linearLayoutManager.getPosition(view);
					}
				}

				View minItemView = null;
				View maxItemView = null;

				final ItemFilter callback = this.callback;
				if (minItemPosition != RecyclerView.NO_POSITION && maxItemPosition != RecyclerView.NO_POSITION) {
					final int childCount = recyclerView.getChildCount();
					// Takes the first child whose position lies in the visible range and that the
					// filter accepts. The next loop does the same from the end to find the last
					// one.
					for (int pos = 0; pos < childCount; pos++) {
						final View child = recyclerView.getChildAt(pos);
						final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
						if (holder != null) {
							final int position = holder.getLayoutPosition();
							if (position < minItemPosition || position > maxItemPosition) {
								continue;
							}

							if (callback.accepts(position)) {
								minItemView = child;
								break;
							}
						}
					}
				}

				if (minItemPosition != RecyclerView.NO_POSITION && maxItemPosition != RecyclerView.NO_POSITION) {
					for (int pos = recyclerView.getChildCount() - 1; pos >= 0; pos--) {
						final View child = recyclerView.getChildAt(pos);
						final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
						if (holder != null) {
							final int position = holder.getLayoutPosition();
							if (position < minItemPosition || position > maxItemPosition) {
								continue;
							}
							if (callback.accepts(position)) {
								maxItemView = child;
								break;
							}
						}
					}
				}

				// Update min and max based on recyclerView item visibility
				switch (orientation) {
					case LinearLayoutManager.VERTICAL: {
						if (minItemView != null) {
							// Example: a vertical list 1000 high with an item 100 high starts at
							// -100..1000. A first accepted child with top 40 and a last one with
							// bottom 900 narrow the range to 40..800.
							minY = Math.min(maxY, minItemView.getTop());
						}
						if (maxItemView != null) {
							final int front = Math.max(0, maxItemView.getBottom() - itemInset.height);
							maxY = Math.min(maxY, front);
						}
					}
					break;
					case LinearLayoutManager.HORIZONTAL: {
						if (minItemView != null) {
							minX = Math.min(minX, minItemView.getLeft());
						}
						if (maxItemView != null) {
							final int front = Math.max(0, maxItemView.getRight() - itemInset.width);
							maxX = Math.min(maxX, front);
						}
					}
					break;
				}
			}
		} else {
			// With no children, both ranges collapse to the top-left padding.
			maxY = minY = recyclerView.getPaddingTop();
			maxX = minX = recyclerView.getPaddingLeft();
		}

		// Subtracts the itemInset offset before clamping; for example, targetY 300 with offsetY 40
		// gives 260.
		translationX = targetX - itemInset.offsetX;
		translationY = targetY - itemInset.offsetY;

		if (RecyclerViewUtils.isBounded(layoutDirection)) {
			translationX = Math.min(Math.max(translationX, minX), maxX);
			translationY = Math.min(Math.max(translationY, minY), maxY);
		}

		final boolean changed = oldX != translationX || oldY != translationY;
		if (changed || reset) {
			applyTranslation(translationX, translationY);
			ViewCompat.postInvalidateOnAnimation(recyclerView);
		}

		return changed;
	}

	/**
	 * When enabled, the move range is not narrowed to the items currently on screen.
	 * @param enabled boolean to indicate enabled or disabled
	 */
	public void setSnapEnabled(boolean enabled) {
		if (this.snapEnabled == enabled) {
			return;
		}
		this.snapEnabled = enabled;
	}

	public boolean moveTo(int x, int y, boolean reset) {
		this.targetX = x;
		this.targetY = y;
		return updatePosition(reset);
	}

	/**
	 * Turns an absolute position into a translation from the view's layout position; for example,
	 * x 120 with getLeft 100 sets translationX 20.
	 */
	public final void applyTranslation(float x, int y) {
		if (viewHolder != null) {
			final RecyclerView recyclerView = this.recyclerView;
			final float moveX = x - viewHolder.itemView.getLeft();
			final float moveY = y - viewHolder.itemView.getTop();

			final RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
			if (itemAnimator != null) {
				// Stop animations that may be running.
				itemAnimator.endAnimation(viewHolder);
			}

			viewHolder.itemView.setTranslationX(moveX);
			viewHolder.itemView.setTranslationY(moveY);
		}
	}

	@Override
	public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		if (snapshot == null) {
			return;
		}

		// Elapsed time is capped at animDuration, so 50 ms into a 200 ms ease gives 0.25 and
		// anything later gives 1.0. A zero duration skips the division and gives 1.0.
		final int elapsedTime = (int) Math.min(System.currentTimeMillis() - animStartTime, animDuration);
		final float fraction = (animDuration > 0) ? (float) elapsedTime / (float) animDuration : 1.0f;
		final float scaleX = ScaleMath.scaleValue(this.scaleX, startOffsetX, fraction, startOffsetX);
		final float scaleY = ScaleMath.scaleValue(this.scaleX, startOffsetY, fraction, startOffsetY);
		final float alpha = ScaleMath.scaleValue(this.alpha, 1.0f, fraction, 1.0f);
		final float rotation = fraction * 0.0f;

		// Nothing is drawn while scale or alpha is not positive, but the last* values are still
		// recorded.
		if (scaleX > 0 && scaleY > 0 && alpha > 0) {
			paint.setAlpha((int) (255 * alpha));

			final int saveCount = canvas.save();
			// Scales around the item's point, then shifts back by the inset and the offset so that
			// the bitmap's item area lands on the item, with the shadow border outside it.
			canvas.translate(translationX + itemInset.offsetX, translationY + itemInset.offsetY);
			canvas.scale(scaleX, scaleY);
			canvas.rotate(rotation);

			// Draw snapshot onto canvas
			canvas.translate(-(insets.left + itemInset.offsetX), -(insets.top + itemInset.offsetY));
			canvas.drawBitmap(snapshot, 0, 0, paint);
			canvas.restoreToCount(saveCount);
		}

		if (fraction < 1.0f) {
			ViewCompat.postInvalidateOnAnimation(recyclerView);
		}

		lastScaleX = scaleX;
		lastScaleY = scaleY;
		lastRotation = rotation;
		lastAlpha = alpha;
	}
}
