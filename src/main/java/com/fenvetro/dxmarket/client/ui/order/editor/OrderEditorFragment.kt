/*
 * Base for the order editor screens: it hands its view work to an OrderEditorViewController built
 * from the shared editor state. It answers the editor's callbacks by opening selector dialogs or
 * by running the close callback. Once the view exists, it sets the toolbar, links the pending
 * operations to the activity and registers the scroll views.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import android.view.View
import app.core.BaseDelegateFragment
import app.core.BaseFragmentDelegate
import app.core.ExpirationSelectorExchange
import app.core.OrderEditorCallbacks
import app.core.OrderEditorState
import app.core.OrderTypeSelectorExchange
import app.core.ToolbarItem
import app.core.ViewHolderConfig
import app.core.setToolbarConfiguration
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.confirmation.DXBaseSelectorDialog
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

/**
 * Base fragment for editing orders and positions
 */
open class OrderEditorFragment(
        private val orderEditorDataHolder: OrderEditorState,
        private val accountModelDataHolder: AccountModelDataHolder,
        private val closeOrderEditor: () -> Unit
) : BaseDelegateFragment<Any, Any>(), OrderEditorCallbacks {

    /**
     * Each selector opens as a DXBaseSelectorDialog in the child fragment manager under a fixed
     * tag.
     */
    override fun showOrderTypeSelector(exchange: OrderTypeSelectorExchange) {
        DXBaseSelectorDialog(exchange).show(childFragmentManager, "OrderTypeSelector")
    }


    /**
     * This passes the presenter held in the editor state at this moment, together with the state
     * itself.
     */
    override fun createDelegate(): BaseFragmentDelegate =
            OrderEditorViewController(activity, orderEditorDataHolder.presenter, orderEditorDataHolder, accountModelDataHolder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast to OrderEditorViewController below holds because createDelegate always returns
        // that type.
        super.onViewCreated(view, savedInstanceState)
        // The title comes from the preferences of the editor's action.
        val titleId = (delegate as OrderEditorViewController).preferencesProvider.titleResId
        setToolbarConfiguration(ToolbarItem(getString(titleId), R.drawable.ic_cancel))
        // What the editor does not handle itself (the server's messages) goes on to the activity.
        (activity as? ViewHolderConfig)?.let { delegate!!.pendingOperations.addListener(it) }

        // It tries each of the three scroll view ids on the same view; findViewById returns null
        // for any id not present in it.
        registerScrollView(view.findViewById(R.id.order_modify_scroll_view))
        registerScrollView(view.findViewById(R.id.position_modify_scroll_view))
        registerScrollView(view.findViewById(R.id.order_editor_scroll_view))
    }

    override fun getLayoutRes(): Int {
        return 0
    }

    /**
     * The fragment does not close itself; closing is left to the lambda given to the constructor.
     */
    override fun onClose() {
        closeOrderEditor()
    }

    override fun showExpirationSelector(exchange: ExpirationSelectorExchange) {
        DXBaseSelectorDialog(exchange).show(childFragmentManager, "ExpirationSelector")
    }
}
