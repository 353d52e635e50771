/*
 * Toolbar configuration backed by a custom watchlist toolbar view that is created once per
 * controller. Callers push a ToolbarState through setAction to update the account block and button
 * visibility. The other toolbar members return fixed values, and the buttons are exposed so
 * callers can attach their own handlers.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.toolbar.SelectedAccountToolbarView
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.base.toolbar.WatchlistToolbarView

class WatchlistToolbarController(context: Context) : Toolbar2 {

    data class ToolbarState(
        val selectedAccountToolbarViewState: AccountBalance,
        val expandButtonVisibility: Boolean,
        val collapseButtonVisibility: Boolean
    )

    /**
     * Built with the constructor's context. customView ignores its own context argument and always
     * returns this same instance, so the view can only have one parent at a time.
     */
    private val toolbarView = WatchlistToolbarView(context)

    val selectedAccountView: SelectedAccountToolbarView = toolbarView.binding.selectedAccount
    val expandButton: ImageButton = toolbarView.binding.expandCollapseBtn
    val collapseButton: ImageButton = toolbarView.binding.collapseBtn
    /**
     * The edit button is exposed, but setAction never changes its visibility.
     */
    val editButton: ImageButton = toolbarView.binding.editWatchlistButton

    /**
     * Shows the account block and, each by its own flag, the expand and collapse buttons.
     */
    fun setAction(state: ToolbarState) {
        selectedAccountView.updateState(state.selectedAccountToolbarViewState)
        expandButton.isVisible = state.expandButtonVisibility
        collapseButton.isVisible = state.collapseButtonVisibility
    }

    override fun hasCustomView(): Boolean = true

    override fun customView(context: Context): View = toolbarView

    /**
     * Loads a color resource as the background drawable.
     */
    override fun background(context: Context): Drawable? = ContextCompat.getDrawable(context, R.color.toolbar_bg)

    override fun homeAsUpIndicator(context: Context): Drawable? = null

    fun getEndIcon(context: Context): Drawable? = null

    override fun getTitle(): CharSequence = ""

    override fun isVisible(): Boolean = true

    fun isCollapsible(): Boolean = false

    val isEnabled = true
}
