/*
 * Reads four private members of a library queue object once, in the constructor, and exposes them
 * as public final fields.
 */
package app.core;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * The served firebase-messaging SharedPreferencesQueue (its pending topic operations, kept in
 * shared preferences), which the library keeps package-private, under the name TaskRunnable's
 * task 14 (the queue's sync) gives it: the same queue's members, read from it reflectively, so
 * the task locks and joins the library's own list.
 */
public final class StringListStore {
    public final ArrayDeque<String> entries;
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    @SuppressWarnings("unchecked")
    public StringListStore(Object queue) {
        // Each name must match the queue's own field name. Each cast throws ClassCastException if
        // the member read has a different type.
        this.entries = (ArrayDeque<String>) PrivateMembers.get(queue, "internalQueue");
        this.preferences = (SharedPreferences) PrivateMembers.get(queue, "sharedPreferences");
        this.key = (String) PrivateMembers.get(queue, "queueName");
        this.separator = (String) PrivateMembers.get(queue, "itemSeparator");
    }
}
