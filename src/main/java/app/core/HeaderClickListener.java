/*
 * Click listener that toggles an ExpandableLayout between expanded and collapsed each time the
 * header view is clicked.
 */
package app.core;

import android.view.View;

import com.fenvetro.dxmarket.client.ui.misc.ExpandableLayout;

/**
 * A click on the header of an ExpandableLayout expands or collapses its content.
 */
public final class HeaderClickListener implements View.OnClickListener {

    public final ExpandableLayout layout;

    public HeaderClickListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        layout.toggle();
    }
}
