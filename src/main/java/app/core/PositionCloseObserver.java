package app.core;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;

/**
 * Dispatches one of three renderings on mode: 0 shows a message, 1 renders watchlist-style loading
 * state, any other value renders the size input state.
 */
public final class PositionCloseObserver implements Consumer2 {
    public final int mode;
    public final PositionCloseFragment fragment;
    public final PositionCloseBinding binding;

    /**
     * This constructor always fixes mode to 1, the loading/loaded state renderer.
     */
    public PositionCloseObserver(final PositionCloseFragment fragment, final PositionCloseBinding binding) {
        this.mode = 1;
        this.fragment = fragment;
        this.binding = binding;
    }

    public PositionCloseObserver(final PositionCloseBinding binding, final PositionCloseFragment fragment, final int mode) {
        this.mode = mode;
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void accept(final Object object) {
        switch (this.mode) {
            default: {
                // The default branch covers every mode except 0 and 1, so any unknown mode is
                // treated as a size state and a wrong object type fails the cast here.
                PositionSizeViewModel.PositionSizeState state = (PositionSizeViewModel.PositionSizeState) object;
                this.binding.sizeInput.getValue().setInputType(state.inputConfig.inputType);
                this.binding.sizeInput.getValue().setHint(state.inputConfig.hint);
                this.binding.sizeInput.setInfo(state.inputConfig.info);
                // Only replace the text when it differs, without notifying the fragment's watcher
                if (!Checks.areEqual(this.binding.sizeInput.getValue().getText().toString(), state.text)) {
                    // The watcher is detached during setText so a pushed state does not echo back
                    // as user input; re-adding it afterwards keeps typing observed.
                    EditText value = this.binding.sizeInput.getValue();
                    value.removeTextChangedListener(this.fragment.textWatcher);
                    value.setText(state.text);
                    value.addTextChangedListener(this.fragment.textWatcher);
                }
                return;
            }
            case 1: {
                WatchlistContract.State state = (WatchlistContract.State) object;
                // Loading and Updating are singletons compared by equality; Loaded is a class, so
                // it needs instanceof. Any other state leaves the views unchanged.
                if (Checks.areEqual(state, WatchlistContract.State.Loading.INSTANCE)) {
                    DefaultIndicationViewImpl defaultIndication = this.binding.defaultIndication;
                    ViewVisibility.show(defaultIndication);
                } else if (Checks.areEqual(state, WatchlistContract.State.Updating.INSTANCE)) {
                    RelativeLayout overlayRoot = this.binding.overlayIndication.root;
                    ViewVisibility.show(overlayRoot);
                } else if (state instanceof WatchlistContract.State.Loaded) {
                    // Both indicators are hidden before binding values, so a Loaded state clears
                    // whichever of Loading or Updating was showing.
                    DefaultIndicationViewImpl defaultIndication = this.binding.defaultIndication;
                    ViewVisibility.hide(defaultIndication);
                    RelativeLayout overlayRoot = this.binding.overlayIndication.root;
                    ViewVisibility.hide(overlayRoot);
                    TextView marginImpactValue = this.binding.marginImpactValue;
                    WatchlistContract.State.Loaded loaded = (WatchlistContract.State.Loaded) state;
                    TextBinder.bind(marginImpactValue, loaded.marginImpact);
                    this.binding.summaryField.getValue().setText(loaded.summary);
                }
                return;
            }
            case 0: {
                MessageDisplay.Message2 message = (MessageDisplay.Message2) object;
                // The input turns red only for ErrorMessage; any other message clears the error
                // state before it is shown.
                this.binding.sizeInput.setErrorState(message instanceof ErrorMessage);
                FragmentMessages.show(this.fragment, message);
            }
        }
    }
}
