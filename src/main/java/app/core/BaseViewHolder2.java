/*
 * Gives the screen's view holders a shared base whose defaults take no update and draw nothing. A
 * subclass that shows data therefore overrides extractData and bindData together.
 */
package app.core;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Binds one part of a screen. extractData picks out of an update the value this holder shows, or
 * null when the update is not meant for it; bindData shows that value. Events the holder raises go
 * through eventBus to the config that created it, and it handles events as a config itself.
 */
public abstract class BaseViewHolder2 implements ViewHolderConfig {

    public final Context context;

    public final ViewHolderConfig config;

    public final EventBus eventBus = new WeakListenerList();

    public BaseViewHolder2(Context context, ViewHolderConfig config) {
        this.context = context;
        this.config = config;
        // The creating config is registered at construction, so it hears the holder's events from
        // the start.
        this.eventBus.addListener(config);
    }

    public Object extractData(Object data) {
        // Null tells the caller the update is not for this holder, so the base holder never binds
        // anything.
        return null;
    }

    public void bindData(Object data) {
    }

    /**
     * Events not handled here go on to the other listeners of eventBus.
     */
    @Override
    public boolean handleEvent(UIEvent event) {
        return this.eventBus.dispatchTo(this, event);
    }

    /**
     * Drops the listeners, so the holder reaches nobody once its screen is gone.
     */
    public void release() {
        this.eventBus.clearListeners();
    }

    public Context getContext() {
        return this.context;
    }

    public String getString(@StringRes int resId) {
        return this.context.getString(resId);
    }
}
