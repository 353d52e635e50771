/*
 * Supplies the portfolio screen's custom toolbar. It inflates the portfolio toolbar view once and
 * takes the account block and the four buttons from its binding. The same root view is then
 * returned on each customView call, and the background comes from a colour resource.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.SelectedAccountToolbarView
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar.PortfolioToolbarView
import com.fenvetro.dxmarket.library.databinding.ToolbarPortfolioBinding

class PortfolioToolbarPresenter(context: Context) : Toolbar2 {

    /**
     * Snapshot of what the toolbar shows: the account balance state and one visibility flag per
     * button.
     */
    data class ToolbarState(
        val selectedAccountToolbarViewState: AccountBalance,
        val expandButtonVisible: Boolean,
        val collapseButtonVisible: Boolean,
        val aggregateButtonVisible: Boolean,
        val singleButtonVisible: Boolean
    ) {
        override fun toString(): String =
            "State(selectedAccountToolbarViewState=$selectedAccountToolbarViewState, " +
                "expandButtonVisible=$expandButtonVisible, collapseButtonVisible=$collapseButtonVisible, " +
                "aggregateButtonVisible=$aggregateButtonVisible, singleButtonVisible=$singleButtonVisible)"
    }

    /**
     * The binding is made once in the constructor, so every customView call returns this same root
     * view.
     */
    val binding: ToolbarPortfolioBinding = PortfolioToolbarView(context).binding
    /**
     * JvmField exposes these views as plain Java fields, and each one is read from the binding
     * once, at construction.
     */
    @JvmField
    val selectedAccountView: SelectedAccountToolbarView = binding.selectedAccount
    @JvmField
    val expandCollapseButton: ImageButton = binding.expandCollapseBtn
    @JvmField
    val collapseButton: ImageButton = binding.collapseBtn
    @JvmField
    val singleButton: ImageButton = binding.singleButton
    @JvmField
    val aggregateButton: ImageButton = binding.aggregateButton

    /**
     * Shows the account block and, each by its own flag, the expand, collapse, net-view and
     * single-view buttons.
     */
    val isExpanded: Boolean = false
    /**
     * isExpanded is always false and isEnabled always true; neither is ever reassigned.
     */
    val isEnabled: Boolean = true

    override fun hasCustomView(): Boolean = true

    override fun customView(context: Context): View = binding.root

    /**
     * Loads the toolbar_bg colour resource as a drawable for the toolbar background.
     */
    override fun background(context: Context): Drawable? = ContextCompat.getDrawable(context, R.color.toolbar_bg)
}
