/*
 * Declares a nested callback type that receives a result wrapped as a Provider2.
 */
package app.core;

public interface Callbacks<T> {
    public interface ResultCallback<T> {
        public void onResult(Provider2<T> result);
    }
}
