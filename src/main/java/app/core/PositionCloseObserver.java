/*
 * Consumer that applies one of three kinds of emitted value to a position-close screen, chosen by
 * the mode fixed at construction. Mode 0 takes a text message, flags the size input as erroneous
 * only for field errors, and shows the message through the fragment. Mode 1 reacts to watchlist
 * states by toggling indicators and filling margin and quantity. Any other mode treats the value
 * as a position-size state and updates the size input's type, hint, lot-size info and text. The
 * two-argument constructor always selects mode 1.
 */
package app.core;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;

import kotlin.jvm.internal.Intrinsics;

public final class PositionCloseObserver implements Consumer2 {
    /**
     * Selects both the branch in accept and the cast applied there. A value of the wrong type for
     * the mode throws ClassCastException.
     */
    public final int mode;
    public final PositionCloseFragment fragment;
    public final PositionCloseBinding binding;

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
                PositionSizeViewModel.State state = (PositionSizeViewModel.State) object;
                // Input type, hint and lot size are reapplied on every emission, even when only
                // the size changed.
                this.binding.sizeInput.getValue().setInputType(state.getOptions().getInputType());
                this.binding.sizeInput.getValue().setHint(state.getOptions().getHint());
                this.binding.sizeInput.setInfo(state.getOptions().getLotSize());
                // Only replace the text when it differs, without notifying the fragment's watcher
                if (!Intrinsics.areEqual(this.binding.sizeInput.getValue().getText().toString(), state.getPositionSize())) {
                    EditText value = this.binding.sizeInput.getValue();
                    // The watcher must be re-added after setText, in this order. Leaving it
                    // detached would stop later user edits from reaching the fragment.
                    value.removeTextChangedListener(this.fragment.getQuantityWatcher());
                    value.setText(state.getPositionSize());
                    value.addTextChangedListener(this.fragment.getQuantityWatcher());
                }
                return;
            }
            case 1: {
                WatchlistContract.State state = (WatchlistContract.State) object;
                // Idle and Loading are singletons compared by equality; Content is a class, so
                // it needs instanceof. Any other state leaves the views unchanged.
                if (Intrinsics.areEqual(state, WatchlistContract.State.Idle.INSTANCE)) {
                    DefaultIndicationViewImpl defaultIndication = this.binding.defaultIndication;
                    ViewExtensionsKt.show(defaultIndication);
                } else if (Intrinsics.areEqual(state, WatchlistContract.State.Loading.INSTANCE)) {
                    RelativeLayout overlayRoot = this.binding.overlayIndication.root;
                    ViewExtensionsKt.show(overlayRoot);
                } else if (state instanceof WatchlistContract.State.Content) {
                    // Both indicators are hidden before binding values, so a Content state clears
                    // whichever of Idle or Loading was showing.
                    DefaultIndicationViewImpl defaultIndication = this.binding.defaultIndication;
                    ViewExtensionsKt.hide(defaultIndication);
                    RelativeLayout overlayRoot = this.binding.overlayIndication.root;
                    ViewExtensionsKt.hide(overlayRoot);
                    TextView marginImpactValue = this.binding.marginImpactValue;
                    WatchlistContract.State.Content loaded = (WatchlistContract.State.Content) state;
                    StyledTextHelpersKt.setStyledText(marginImpactValue, loaded.getMargin());
                    this.binding.summaryField.getValue().setText(loaded.getPositionQuantity());
                }
                return;
            }
            // Needs no return: it is the last case, so control leaves the switch after showing the
            // message.
            case 0: {
                TextMessage message = (TextMessage) object;
                // Only a FieldErrorMessage sets the error state. Any other message clears it
                // before being shown.
                this.binding.sizeInput.setErrorState(message instanceof FieldErrorMessage);
                FragmentMessages.show(this.fragment, message);
            }
        }
    }
}
