/*
 * Supplies one of two holders from a close-by position controller on demand: kind 0 yields its
 * account holder, and any other kind yields its position details holder.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.position.closeby.PositionCloseByViewController;

public final class CloseByListProvider implements ValueProvider {
    public final int kind;
    public final PositionCloseByViewController controller;

    public CloseByListProvider(PositionCloseByViewController positionCloseByViewController, int i) {
        this.kind = i;
        this.controller = positionCloseByViewController;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.controller.accountHolder;
            default:
                return this.controller.positionDetailsHolder;
        }
    }
}
