/*
 * Pair of callbacks: onStatusChanged receives an integer state and onResult receives an untyped
 * result object.
 */
package app.core;

public interface ResultCallback3 {
	void onStatusChanged(int state);
	void onResult(Object result);
}
