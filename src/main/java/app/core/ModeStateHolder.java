package app.core;

import androidx.annotation.NonNull;

public interface ModeStateHolder {
    /**
     * Must never return null. Mode is a bare int with no range stated.
     */
    @NonNull
    SwipeState getState();

    int getMode();

    void setMode(int i);
}
