/*
 * Names a keyed entry in a PreferenceStore by handing the store and name to KeyedDelegate.
 */
package app.core;

import androidx.annotation.NonNull;

public class ChartNamedEntry extends KeyedDelegate {
    public ChartNamedEntry(@NonNull PreferenceStore excursionFieldHandler, @NonNull String name) {
        super(excursionFieldHandler, name);
    }
}
