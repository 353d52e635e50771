/*
 * Shows read-only key-value rows for two linked orders side by side: the order id, side and type
 * of each. The init block puts an adapter of three paired rows on the optional keyValueLayout.
 * Later updates find each cell by its key and replace its RowData. onSummaryUpdated fills the id
 * rows from the current orders feed and then the side and type rows from the editor's two
 * sub-editors, while onQuoteUpdated refreshes only the side and type rows.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.core.ApiRequests
import app.core.BaseOrderEditor
import app.core.BasePricedOrder
import app.core.ValueKeys
import app.core.KeyValueAdapter
import app.core.KeyType
import app.core.CellFactory
import app.core.RowData
import app.core.GroupModel
import app.core.OcoOrderController
import app.core.OrderEditorModelHelper
import app.core.OrderEditorPresenter
import app.core.OrderEditorState
import app.core.TradingFormatUtils
import app.core.ViewHolderConfig
import app.core.hide
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.DividerMode
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.KeyValueLayout
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import java.util.Collections
import java.util.EnumMap

class ModifyOcoOrderKeyValueViewHolder(context: Context, view: View,
                                       il: ViewHolderConfig,
                                       dataHolder: OrderEditorState
) : BaseOrderEditor<OcoOrderController>(context, view, il, dataHolder) {

    /**
     * These are keys for six cells; each first/second pair shares one row through
     * CellFactory.keyPair.
     */
    enum class ModifyOcoKey : KeyType {
        OCO_1_ID, OCO_2_ID,
        OCO_1_SIDE, OCO_2_SIDE,
        OCO_1_TYPE, OCO_2_TYPE
    }

    /**
     * This is nullable: when the view has no such id, no adapter is set and every setKeyValue call
     * does nothing.
     */
    private val keyValueLayout: KeyValueLayout? = view.findViewById(R.id.keyValueLayout)
    // Prepare color and text templates
    private val buyText = getString(R.string.buy_caps)
    private val sellText = getString(R.string.sell_caps)
    /**
     * Colors are resolved once here; the side rows pick the buy or sell pair per order.
     */
    private val buyColor = ContextCompat.getColor(context, R.color.tile_positive_text)
    private val sellColor = ContextCompat.getColor(context, R.color.tile_negative_text)

    init {
        // Setup adapter for non-price OCO fields depending on layout
        val divider = view.rootView?.findViewById<View>(R.id.divider)
        keyValueLayout?.let { kvl ->
            val resources = EnumMap<ModifyOcoKey, Int>(ModifyOcoKey::class.java)
            resources[ModifyOcoKey.OCO_1_ID] = R.layout.content_cell_text_keyvalue_model
            resources[ModifyOcoKey.OCO_2_ID] = R.layout.content_cell_text_keyvalue_model
            resources[ModifyOcoKey.OCO_1_SIDE] = R.layout.content_cell_text_keyvalue_model
            resources[ModifyOcoKey.OCO_2_SIDE] = R.layout.content_cell_text_keyvalue_model
            resources[ModifyOcoKey.OCO_1_TYPE] = R.layout.content_cell_text_keyvalue_model
            resources[ModifyOcoKey.OCO_2_TYPE] = R.layout.content_cell_text_keyvalue_model
            val idLayoutMap = Collections.unmodifiableMap(resources)

            // This builds one root group without dividers. The order of the keyPair calls sets the
            // row order: ids, then sides, then types, each row pairing the first order's key with
            // the second's.
            kvl.adapter = KeyValueAdapter(
                    GroupModel.of(
                            KeyType.ROOT, DividerMode.NONE,
                            CellFactory.keyPair(KeyType.ROOT, ModifyOcoKey.OCO_1_ID, ModifyOcoKey.OCO_2_ID, idLayoutMap, DividerMode.NONE),
                            CellFactory.keyPair(KeyType.ROOT, ModifyOcoKey.OCO_1_SIDE, ModifyOcoKey.OCO_2_SIDE, idLayoutMap, DividerMode.NONE),
                            CellFactory.keyPair(KeyType.ROOT, ModifyOcoKey.OCO_1_TYPE, ModifyOcoKey.OCO_2_TYPE, idLayoutMap, DividerMode.NONE)
                    )
            )
        }
        // The divider is hidden even when keyValueLayout is missing; the safe call skips it when
        // not found.
        divider?.hide()
    }

    /**
     * The passed order is ignored; both editors at index 0 and 1 are read again, so any quote
     * change redraws both columns.
     */
    override fun onQuoteUpdated(order: BasePricedOrder) {
        updateSideRow(currentOrder.getEditor(0), currentOrder.getEditor(1))
        updateTypeRow(currentOrder.getEditor(0), currentOrder.getEditor(1))
    }

    /**
     * If the layout, adapter or cell is null, nothing happens. The new RowData holds only a title
     * and text, with no TEXT_COLOR entry.
     */
    private fun setKeyValue(keyValueId: KeyType, keyText: CharSequence, valueText: CharSequence) {
        keyValueLayout?.adapter?.getCell(keyValueId)?.run {
            data = RowData(null).apply {
                put(ValueKeys.TITLE, keyText)
                put(ValueKeys.TEXT, valueText)
            }
            refresh()
        }
    }

    /**
     * This is the same as setKeyValue, but it also stores a text color in the new RowData.
     */
    private fun setKeyValueWithColor(keyValueId: KeyType, keyText: CharSequence, valueText: CharSequence, valueTextColor: Int) {
        keyValueLayout?.adapter?.getCell(keyValueId)?.run {
            data = RowData(null).apply {
                put(ValueKeys.TITLE, keyText)
                put(ValueKeys.TEXT, valueText)
                put(ValueKeys.TEXT_COLOR, valueTextColor)
            }
            refresh()
        }

    }


    /**
     * For example, if the first editor has buySide true and the second false, OCO_1_SIDE shows
     * buyText in buyColor and OCO_2_SIDE shows sellText in sellColor.
     */
    private fun updateSideRow(firstOrder: BasePricedOrder, secondOrder: BasePricedOrder) {
        setKeyValueWithColor(ModifyOcoKey.OCO_1_SIDE, context.getString(R.string.order_side),
                if (firstOrder.buySide) buyText else sellText, if (firstOrder.buySide) buyColor else sellColor)
        setKeyValueWithColor(ModifyOcoKey.OCO_2_SIDE, context.getString(R.string.order_side),
                if (secondOrder.buySide) buyText else sellText, if (secondOrder.buySide) buyColor else sellColor)
    }

    private fun updateTypeRow(firstOrder: BasePricedOrder, secondOrder: BasePricedOrder) {
        // When an entry type is OrderEntryTypeEnum.UNDEFINED, a dash is shown instead of a type
        // name.
        val firstOrderType = firstOrder.type.type
        val secondOrderType = secondOrder.type.type

        val firstOrderTxt =
                if (firstOrderType == OrderEntryTypeEnum.UNDEFINED) getString(R.string.dash) else
                    TradingFormatUtils.getOrderEntryTypeName(context, firstOrderType)
        val secondOrderTxt =
                if (secondOrderType == OrderEntryTypeEnum.UNDEFINED) getString(R.string.dash) else
                    TradingFormatUtils.getOrderEntryTypeName(context, secondOrderType)

        setKeyValue(ModifyOcoKey.OCO_1_TYPE, context.getString(R.string.order_type), firstOrderTxt)
        setKeyValue(ModifyOcoKey.OCO_2_TYPE, context.getString(R.string.order_type), secondOrderTxt)
    }

    override fun onSummaryUpdated(model: OrderEditorPresenter) {
        val response = clientModel().getFeed(ApiRequests.orders).currentValue() as OrderResponseTO
        // If no order in the feed matches the model, it returns early and leaves every row,
        // including side and type, unchanged.
        val firstOrder = OrderEditorModelHelper.findOrder(response, model) ?: return
        val orders = response.orders

        // The partner is the first other order with the same orderGroupId. For example, with A(id
        // 1, group 7), B(id 2, group 7) and C(id 3, group 9), A gives B. With no partner,
        // OrderTO.DEFAULT is used and its chain id is shown.
        val secondOrder = orders.firstOrNull { it.orderId != firstOrder.orderId && it.orderGroupId == firstOrder.orderGroupId }
                ?: OrderTO.DEFAULT

        // The id rows show orderChainId, not orderId.
        setKeyValue(ModifyOcoKey.OCO_1_ID, context.getString(R.string.column_order_id), firstOrder.orderChainId)
        setKeyValue(ModifyOcoKey.OCO_2_ID, context.getString(R.string.column_order_id), secondOrder.orderChainId)

        // Side and type come from the editors, not from the feed orders found above.
        updateSideRow(currentOrder.getEditor(0), currentOrder.getEditor(1))
        updateTypeRow(currentOrder.getEditor(0), currentOrder.getEditor(1))
    }
}
