/*
 * View binding for the main screen, holding a CoordinatorLayout root, its AppBarLayout, a
 * RecyclerView and a CurrencySwitchButton. Each final field is set once in the constructor, and
 * getRoot returns the CoordinatorLayout so the whole layout can be attached.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvetro.dxmarket.client.ui.autorized.menu.reevaluation.CurrencySwitchButton;
import com.google.android.material.appbar.AppBarLayout;

public final class MainScreenBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CurrencySwitchButton currencySwitch;

    public MainScreenBinding(
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout appBarLayout,
            @NonNull RecyclerView recyclerView1, @NonNull CurrencySwitchButton currencySwitchButton
    ) {
        this.root = coordinatorLayout;
        this.appBar = appBarLayout;
        this.recyclerView = recyclerView1;
        this.currencySwitch = currencySwitchButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }

}
