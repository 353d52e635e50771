/*
 * Holds a pair of order rows inside one list item, each bound separately through its own
 * OrderItemViewHolder sharing the same two formatters.
 */
package app.core

import android.view.View
import com.taldalin.dx.R

class OcoOrderViewHolder(
    view: View,
    descriptionFormat: OrderDescriptionFormat,
    titleFormat: RequestFactory
) : BaseViewHolder(view) {

    val firstOrder = OrderItemViewHolder(
        view.findViewById(R.id.oco_order_11)!!,
        descriptionFormat,
        titleFormat
    )
    val secondOrder = OrderItemViewHolder(
        view.findViewById(R.id.oco_order_22)!!,
        descriptionFormat,
        titleFormat
    )
}
