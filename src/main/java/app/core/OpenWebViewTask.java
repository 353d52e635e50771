package app.core;

import androidx.navigation.ActionOnlyNavDirections;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowCoordinator;

/**
 * The web-page task of TaskRunnable (its task 4), split out so the menu tab builds without the
 * other screens' classes TaskRunnable names: opens the in-app web page in the menu's graph.
 */
public final class OpenWebViewTask implements Runnable {

    public final MenuFlowCoordinator fragment;

    public OpenWebViewTask(MenuFlowCoordinator fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.navigateTo(DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.open_web_view)));
    }
}
