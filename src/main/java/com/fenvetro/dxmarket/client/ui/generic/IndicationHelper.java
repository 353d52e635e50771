/*
 * Connects a ConnectionIndicator to an IndicationHost such as GenericFragment. showIndication
 * reads the host's IndicationState, stores it on the indicator and calls the indicator's callback,
 * which is this helper's IndicationListener. The listener switches the host between its content
 * views and its progress and message views, using fade animations. A new indication replaces a
 * running one only with a higher priority. The constructor casts the application context to App.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;

import app.core.App;
import core.IndicationState;
import app.core.LoginController;
import app.core.UIEvent;
import app.core.ViewHolderConfig;

public class IndicationHelper implements ViewHolderConfig {

    public final Context context;
    public final IndicationHost host;

    public final ConnectionIndicator indicator;
    /**
     * When non-null, show2 makes content views INVISIBLE, keeping their layout space, instead of
     * GONE. Nothing shown here assigns it.
     */
    public IndicationMarker overlay;

    public final DefaultUIEventProcessor eventProcessor = new DefaultUIEventProcessor() {
    };

    public IndicationHelper(Context context, IndicationHost host) {
        this.context = context;
        this.host = host;
        indicator = new ConnectionIndicator((App) context.getApplicationContext(), new IndicationListener());
    }

    @Override
    public boolean handleEvent(UIEvent uiEvent) {
        return uiEvent.accept(eventProcessor);
    }


    public final void showIndication() {
        ConnectionIndicator i = indicator;
        IndicationState state = host.getIndicationInfo();
        // Example: with an indication at priority 10 running, a state at 20 replaces it and a
        // state at 10 is ignored. Nothing happens when no indication is running.
        if (!i.indicating || i.lastState.getPriority() < state.getPriority()) {
            if (i.state.getNextStep() == LoginController.LoginStep.Passcode.INSTANCE) {
                // Clearing pending messages first leaves one queued timeout, which replaces this
                // indication with the "no connection" message if the passcode step persists.
                i.timeoutHandler.removeMessages(1);
                Handler handler = i.timeoutHandler;
                handler.sendMessageDelayed(handler.obtainMessage(1), ConnectionIndicator.EXTENDED_TIMEOUT);
            }
            i.lastState = state;
            i.indicating = true;
            String text = i.resources.getString(state.getMessageResId());
            i.callback.show2(text, state.isCancellable());
        }
    }

    public class IndicationListener implements ConnectionIndicator.IndicatorCallback {
        @Override
        public void hide() {
            // With no fragment view there is nothing to update, so the call ends early.
            if (host.getView() == null) return;
            fade(true);
            TextView messageView = host.getMessageView();
            if (messageView != null) {
                Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
                messageView.startAnimation(anim);
                messageView.setVisibility(View.GONE);
            }
            for (View contentView : host.getContentViews()) {
                //check if content view is actually visible for the user
                if (contentView != null) {
                    Boolean contentRequiredIndication = (Boolean) contentView.getTag(R.id.need_to_be_visible);
                    // A content view tagged with need_to_be_visible FALSE only has its animation
                    // cleared and keeps its current visibility. A missing tag or TRUE fades it in
                    // and shows it.
                    if (contentRequiredIndication == null || contentRequiredIndication) {
                        Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                        contentView.startAnimation(anim);
                        contentView.setVisibility(View.VISIBLE);
                    } else {
                        contentView.clearAnimation();
                    }
                }
            }
        }

        @Override
        public void show2(String message, boolean cancellable) {
            if (host.getView() == null) return;
            for (View contentView : host.getContentViews()) {
                if (contentView != null) {
                    contentView.clearAnimation();
                    // Content is hidden before progress or message views appear, so the two never
                    // show at once.
                    contentView.setVisibility(overlay != null ? View.INVISIBLE : View.GONE);
                }
            }
            // Cancellable states show the progress views. Non-cancellable ones, such as the
            // timeout message, hide them without animation and leave only the message.
            if (cancellable) {
                // show progress
                for (View progressView : host.getProgressViews()) {
                    // Progress entries are used without a null check, so every progress id must
                    // resolve to a view.
                    Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                    progressView.startAnimation(anim);
                    progressView.setVisibility(View.VISIBLE);
                }
            } else {
                // hide progress
                fade(false);
            }
            TextView messageView = host.getMessageView();
            if (messageView != null) {
                Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
                messageView.startAnimation(anim);
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
            }
        }

        /**
         * Both modes end with every progress view GONE; animate chooses between a fade-out and an
         * immediate stop of running animations.
         */
        public final void fade(boolean animate) {
            for (View progressView : host.getProgressViews()) {
                if (animate) {
                    Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
                    progressView.startAnimation(anim);
                } else {
                    progressView.clearAnimation();
                }
                progressView.setVisibility(View.GONE);
            }
        }

    }

    public interface IndicationMarker {
    }

    /**
     * getView returning null makes the listener skip all updates. Content view arrays may hold
     * null entries, which are skipped.
     */
    public interface IndicationHost {
        View getView();
        IndicationState getIndicationInfo();
        View[] getProgressViews();
        View[] getContentViews();
        TextView getMessageView();
    }
}
