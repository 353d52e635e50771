/*
 * A dialog subscribes to getState for its content and calls closeAll when confirmed; closeAll
 * hands no result back to its caller.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseAllConfirmationDialog;

import io.reactivex.Observable;

/**
 * What the close-all confirmation dialog shows ([getState]) and the close-all request it sends.
 */
public interface CloseAllController {

    Observable<PositionCloseAllConfirmationDialog.CloseAllState> getState();

    void closeAll();
}
