/*
 * Callback interface whose single method receives the App instance.
 */
package app.core;

public interface ResultListener {
    void onResult(App application);
}
