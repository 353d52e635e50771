/*
 * Holds a mutable list of Listener objects, empty when each instance is created.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ObserverList {

    @NonNull
    public final List<Listener> listeners;

    public ObserverList() {
        listeners = new ArrayList<>();
    }

}
