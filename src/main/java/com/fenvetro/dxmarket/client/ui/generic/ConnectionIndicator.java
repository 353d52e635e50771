/*
 * Tracks whether a connection indication is showing. While the login flow sits at the passcode
 * step, it arms a delayed message that later replaces the indication with a non-cancellable "no
 * connection" message. The constructor subscribes to the login controller's navigation stream on
 * the Android main thread through StateObserver, which re-arms the delay whenever the passcode
 * step is emitted during an indication. IndicationHelper.showIndication sets indicating and
 * lastState and arms the same delay. onStateUpdate clears the indication when an event of equal or
 * higher priority arrives.
 */
package com.fenvetro.dxmarket.client.ui.generic;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import com.taldalin.dx.R;

import io.reactivex.internal.functions.Functions;

import java.lang.ref.WeakReference;

import app.core.App;
import app.core.Consumer2;
import app.core.SwitchingAdapter;
import app.core.ValueProvider;
import core.IndicationState;
import app.core.LoginController;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ConnectionIndicator {

    /**
     * Delay in milliseconds (9 seconds) for message 1 of timeoutHandler.
     */
    public static final long EXTENDED_TIMEOUT = 9000L;

    public final IndicatorCallback callback;
    public final LoginController state;
    public final Resources resources;

    public final Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 acts only if an indication is still showing, its priority is at most 50,
            // and the next login step is still the passcode. For example, a lastState priority of
            // 40 shows the message and 60 ignores it. The callback gets cancellable false, so it
            // hides the progress views.
            if (msg.what == 1 && indicating && 50 >= lastState.getPriority()) {
                if (state.getNextStep() == LoginController.LoginStep.Passcode.INSTANCE) {
                    callback.show2(resources.getString(R.string.no_connection), false);
                }
            }
        }
    };

    public IndicationState lastState;
    public boolean indicating;

    public Disposable subscription = null;

    public ConnectionIndicator(App app, IndicatorCallback callback) {
        this.callback = callback;
        this.state = app.getAuthorizedScope().getLoginController();
        this.resources = app.getResources();
        subscription = this.state.observeNavigation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StateObserver(this, new SwitchingAdapter(this)),
                        Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

    }

    /**
     * The indicating check comes first, so lastState is read only after showIndication has set it.
     * Example: with lastState at priority 30, an event at 20 keeps the indication, while 30 or
     * more hides it.
     */
    public void onStateUpdate(IndicationState event) {
        if (indicating && event.getPriority() >= lastState.getPriority()) {
            indicating = false;
            callback.hide();
        }
    }

    /**
     * The indicator is held through a WeakReference, so this subscriber does not keep it
     * reachable. Once it is gone, the next emission disposes the subscription obtained from
     * disposableProvider.
     */
    public static class StateObserver implements Consumer2<LoginController.LoginStep> {
        public final ValueProvider<Disposable> disposableProvider;
        public final WeakReference<ConnectionIndicator> indicatorRef;


        public StateObserver(ConnectionIndicator indicator, ValueProvider<Disposable> disposableProvider) {
            this.indicatorRef = new WeakReference<>(indicator);
            this.disposableProvider = disposableProvider;
        }


        @Override
        public void accept(LoginController.LoginStep step) {
            ConnectionIndicator indicator = indicatorRef.get();
            if (indicator == null) {
                disposableProvider.get().dispose();
            } else {
                if (indicator.indicating &&
                        step == LoginController.LoginStep.Passcode.INSTANCE) {
                    // Removing pending messages first keeps a single timeout queued, so each
                    // passcode emission restarts the full 9-second wait.
                    indicator.timeoutHandler.removeMessages(1);
                    indicator.timeoutHandler.sendMessageDelayed(indicator.timeoutHandler.obtainMessage(1), EXTENDED_TIMEOUT);
                }
            }
        }
    }

    /**
     * show2's cancellable flag selects the presentation: IndicationHelper's listener shows
     * progress views for true, and DialogIndicator shows its dialog for true.
     */
    public interface IndicatorCallback {
        void show2(String message, boolean cancellable);

        void hide();

    }


}
