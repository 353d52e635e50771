/*
 * Reacts to settings stream items for a SettingsExchangeImpl. The mode fixed at construction
 * decides how accept casts each item. Mode 0 treats the item as a theme change and only
 * republishes state. Any other mode treats it as a passcode action, emits Dismiss and then
 * republishes.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.passcode.model.PasscodeActions;
import com.fenvetro.dxmarket.client.ui.settings.SettingsExchangeImpl;
import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsConsumer implements Consumer2 {

    public final int mode;
    public final SettingsExchangeImpl exchange;

    /**
     * Both branches store the same exchange, so the mode only steers accept.
     */
    public SettingsConsumer(SettingsExchangeImpl settingsExchangeImpl, int i) {
        this.mode = i;
        if (i != 1) {
            this.exchange = settingsExchangeImpl;
            return;
        }
        this.exchange = settingsExchangeImpl;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                // The theme value is cast but never read, so any theme emission triggers a
                // republish.
                accept((AppThemeInteractor.Theme) obj);
                return;
            default:
                accept((PasscodeActions) obj);
                return;
        }
    }

    private void accept(AppThemeInteractor.Theme theme) {
        // Fails fast when the exchange is null before publishing.
        Intrinsics.checkNotNullParameter(this.exchange, "this$0");
        this.exchange.publishState();
    }

    private void accept(PasscodeActions passcodeActions) {
        SettingsExchangeImpl settingsExchangeImpl = this.exchange;
        Intrinsics.checkNotNullParameter(settingsExchangeImpl, "this$0");
        // Dismiss is sent before publishState, so event subscribers see it before the refreshed
        // state.
        settingsExchangeImpl.getEvents().onNext(SettingsContract.SettingsAction.Dismiss.INSTANCE);
        settingsExchangeImpl.publishState();
    }

}
