/*
 * Built-in indication states, each pairing a priority, a cancellable flag and a message string
 * resource. The two loading states are cancellable, with priorities 1 and 2. The two error states
 * are not cancellable and share priority 50.
 */
package com.fenvetro.dxmarket.client.ui.generic.indication;

import com.taldalin.dx.R;

import core.IndicationState;

public enum DefaultIndicationTypes implements IndicationState {

    DEFAULT(1, true, R.string.loading),
    POSITION_CLOSE_LOADING(2, true, R.string.loading),

    NO_CONNECTION_ERROR(50, false, R.string.no_connection),

    /**
     * Carries 0 in place of a message resource, so readers of getMessageResId must cope with 0.
     */
    SERVER_ERROR(50, false, 0);

    public final int priority;
    public final boolean cancellable;
    public final int messageResId;

    DefaultIndicationTypes(int priority, boolean cancellable, int messageResId) {
        this.priority = priority;
        this.cancellable = cancellable;
        this.messageResId = messageResId;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isCancellable() {
        return cancellable;
    }

    @Override
    public int getMessageResId() {
        return messageResId;
    }
}
