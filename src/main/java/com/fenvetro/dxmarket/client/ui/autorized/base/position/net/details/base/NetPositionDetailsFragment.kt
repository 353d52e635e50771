/*
 * Shows net position details by wrapping a NetPositionDetailsViewController delegate. Its holders
 * and callbacks come from the constructor. createDelegate copies the navigation arguments into the
 * shared holder and adapts the two callbacks to a Notifier, so the controller can request position
 * details or closing the screen without knowing the flow.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.base

import android.os.Bundle
import android.view.View
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.position.net.details.NetPositionDetailsViewController
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import app.core.BaseDelegateFragment
import app.core.BaseFragmentDelegate
import app.core.NetPositionDetailsArgs
import app.core.NetPositionsDataHolder
import app.core.Notifier
import app.core.ToolbarTitle
import app.core.setToolbarConfiguration

class NetPositionDetailsFragment(
    private val accountModelDataHolder: AccountModelDataHolder,
    private val netPositionsDataHolder: NetPositionsDataHolder,
    private val showPositionDetails: (Int, String, String) -> Unit,
    private val closeNetPositionScreen: () -> Unit
) : BaseDelegateFragment<Any, Any>() {

    override fun getLayoutRes(): Int = 0

    override fun createDelegate(): BaseFragmentDelegate {
        val navArgs = NetPositionDetailsArgs.fromBundle(requireArguments())
        // Writing the position id and code into the holder before constructing the controller
        // means the controller reads the values for this screen's arguments.
        netPositionsDataHolder.run {
            positionId.set(navArgs.positionId)
            code.set(navArgs.code)
        }

        return NetPositionDetailsViewController(
            activity,
            netPositionsDataHolder,
            accountModelDataHolder,
            object : Notifier {
                override fun notify(positionId: Int, code: String, instrumentSymbol: String) {
                    showPositionDetails(positionId, code, instrumentSymbol)
                }

                override fun clear() {
                    closeNetPositionScreen()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarConfiguration(
            ToolbarTitle(
                getString(R.string.ab_net_position_details_title),
                R.color.modal_toolbar_bg,
            )
        )
        // The view must contain nestedScrollView2; if it does not, findViewById returns null and
        // that null is passed to registerScrollView.
        registerScrollView(view.findViewById(R.id.nestedScrollView2))
    }
}
