package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * What a screen asks of the activity's toolbar; ToolbarBinder applies it to the action bar. The
 * defaults describe a visible toolbar with no title, logo, custom view or own background, and the
 * default back icon.
 */
public interface Toolbar2 {

    default CharSequence getTitle() {
        return "";
    }

    default boolean hasCustomView() {
        return false;
    }

    @Nullable
    default View customView(Context context) {
        return null;
    }

    @Nullable
    default Drawable logo(Context context) {
        return null;
    }

    /**
     * Null keeps the default back icon.
     */
    @Nullable
    default Drawable homeAsUpIndicator(Context context) {
        return null;
    }

    /**
     * Null leaves the current background in place.
     */
    @Nullable
    default Drawable background(Context context) {
        return null;
    }

    default boolean getUseLogo() {
        return false;
    }

    /**
     * Null means flat.
     */
    @Nullable
    default Float elevation(Context context) {
        return null;
    }

    default boolean isVisible() {
        return true;
    }
}
