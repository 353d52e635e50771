package app.core;

import androidx.annotation.NonNull;

public class PathFormatter {
    public final PreferenceStore storage;

    public PathFormatter(PreferenceStore context) {
        this.storage = context;
    }

    /**
     * Each argument adds a dot and its toString(): prefixedKey("a", 1, "b") gives "a.1.b", and no
     * arguments return the path as is.
     */
    public String prefixedKey(@NonNull String path, final Object... args) {
        StringBuilder builder = new StringBuilder();
        for (final Object o : args){
            builder.append(".");
            builder.append(o.toString());
        }

        return path + builder.toString();
    }
}
