/*
 * Gives every toolbar property a default, so screens override only what differs. The main getters
 * delegate to a second set of hooks (title, createView, logoDrawable, iconDrawable,
 * backgroundDrawable), so overriding either name of a pair takes effect, but overriding the main
 * getter bypasses its hook.
 */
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
        return title();
    }

    /**
     * Stays false even when createView returns a view; a screen with a custom view must override
     * both.
     */
    default boolean hasCustomView() {
        return false;
    }

    @Nullable
    default View customView(Context context) {
        return createView(context);
    }

    @Nullable
    default Drawable logo(Context context) {
        return logoDrawable(context);
    }

    /**
     * Null keeps the default back icon.
     */
    @Nullable
    default Drawable homeAsUpIndicator(Context context) {
        return iconDrawable(context);
    }

    /**
     * Null leaves the current background in place.
     */
    @Nullable
    default Drawable background(Context context) {
        return backgroundDrawable(context);
    }

    default boolean getUseLogo() {
        return false;
    }

    /**
     * Null means flat.
     */
    @Nullable
    default Float elevation(Context context) {
        // No fallback hook: elevation changes only when this method is overridden.
        return null;
    }

    default boolean isVisible() {
        return true;
    }

    // The same members under the names a screen's own toolbar may give them (TradeHistoryToolbar):
    // the ones above fall back to these.
    default CharSequence title() {
        return "";
    }

    @Nullable
    default View createView(Context context) {
        return null;
    }

    @Nullable
    default Drawable logoDrawable(Context context) {
        return null;
    }

    @Nullable
    default Drawable iconDrawable(Context context) {
        return null;
    }

    @Nullable
    default Drawable backgroundDrawable(Context context) {
        return null;
    }

    /**
     * isTitleCentered and isCollapsed have no counterpart among the main getters.
     */
    default boolean isTitleCentered() {
        return false;
    }

    default boolean isCollapsed() {
        return false;
    }
}
