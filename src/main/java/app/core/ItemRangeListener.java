/*
 * Receives notice that count items were inserted or removed, starting at index start.
 */
package app.core;

public interface ItemRangeListener {

	void onRangeInserted(int start, int count);

	void onRangeRemoved(int start, int count);
	
}
