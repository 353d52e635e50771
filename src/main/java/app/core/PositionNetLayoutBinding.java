/*
 * View binding for the net position layout that holds its LinearLayout root, header view and
 * RecyclerView, and returns the root from getRoot.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderView;

public final class PositionNetLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final PositionNetHeaderView header;
    @NonNull
    public final RecyclerView recycler;

    public PositionNetLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull PositionNetHeaderView positionNetHeaderView, @NonNull RecyclerView recyclerView) {
        this.root = linearLayout;
        this.header = positionNetHeaderView;
        this.recycler = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
