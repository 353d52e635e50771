/*
 * Maps each details state to the navigation step for the flow's coordinator. It returns a
 * function, so the step is chosen from the state now and run when the caller applies it to a
 * coordinator. The when expression covers every state without an else, so a new state fails to
 * compile until it gets a step.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import androidx.navigation.ActionOnlyNavDirections
import app.core.OpenPositionDetailsDirections2
import app.core.PositionDetailsView
import app.core.dx
import app.core.singleInstance
import com.taldalin.dx.R

/**
 * What each state of the net position details does to the flow: the indication while the positions
 * are not there, back to the net position's page once they are, and a single position's details
 * flow when one of its positions is picked.
 */
val PositionDetailsView.DetailsState.navigationAction: (NetPositionDetailsFlowCoordinator) -> Unit
    get() = when (this) {
        // Empty is matched by equality; the other two are matched by type, since they carry data
        // such as accountId and code.
        PositionDetailsView.DetailsState.Empty -> { coordinator ->
            coordinator.navigateTo(ActionOnlyNavDirections(R.id.show_indication).singleInstance)
        }
        is PositionDetailsView.DetailsState.NetPositionDetails -> { coordinator ->
            coordinator.navController.popBackStack(R.id.net_position_details_main, false)
        }
        is PositionDetailsView.DetailsState.PositionDetails -> { coordinator ->
            coordinator.navigateTo(OpenPositionDetailsDirections2(accountId, code, instrumentSymbol).dx)
        }
    }
