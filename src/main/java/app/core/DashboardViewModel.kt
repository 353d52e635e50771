/*
 * Turns order, account and selection streams into two order states for display, and maps signed
 * amounts to colour and text resources. Both states use combineLatest, so nothing is emitted until
 * every source stream has emitted at least once.
 */
package app.core

import android.content.res.Resources

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import com.taldalin.dx.R
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

import java.math.BigDecimal
import io.reactivex.Observable

class DashboardViewModel(
    val orders: Observable<out List<OrderTO?>?>,
    val accounts: Observable<out List<AccountTO?>?>,
    val selectedOrder: Observable<out OrderTO?>,
    val resources: Resources
) : OrderStatesModel {

    override val firstOrderState: Observable<TitleContent> = run {
        // the order shown last, kept while the selection has no match in the list
        var lastOrder: OrderTO = OrderTO.DEFAULT
        // Each emission uses the latest value of all three sources.
        Observable.combineLatest(orders, accounts, selectedOrder) { t1, t2, t3 -> Triple(t1, t2, t3) }
            .map { (orderList, accountList, order) ->
                if (order != null && orderList?.contains(order) == true) lastOrder = order
                lastOrder to accountList
            }
            .map { (order, _) -> OrderDetailsMapper(this, 0).apply(order) as TitleContent }
    }

    /**
     * The other order of the selected order's OCO group, as OrderDetailsViewModel finds it; the
     * selected order itself while the list holds no other.
     */
    override val secondOrderState: Observable<TitleContent> =
        Observable.combineLatest(orders, selectedOrder) { orderList, order ->
            orderList?.firstOrNull { it != null && !it.orderGroupId.isNullOrEmpty() && it.orderId != order?.orderId && it.orderGroupId == order?.orderGroupId } ?: order
        }.map { order -> OrderDetailsMapper(this, 1).apply(order) as TitleContent }

    /**
     * Builds a single label: the formatted amount, paired with the colour that getChangeColor
     * picks.
     */
    fun buildTileText(df1: Amount): TextViewState {
        val texts: MutableList<Pair<TextViewState.Label, Int>> = ArrayList()
        texts.add(TextViewState.Label.TextLabel(PriceFormatter.formatOrDash(df1)) to getChangeColor(df1))
        return TextViewState(texts, null)
    }

    @ColorRes
    fun getChangeColor(df1: Amount): Int {
        // The sign of the comparison with zero picks the colour; for example -1.5 gives the
        // negative colour and 0 the neutral one.
        val comparison: Int = df1.compareTo(DecimalValue(BigDecimal.ZERO))
        if (comparison > 0) return R.color.tile_change_price_positive_text

        if (comparison < 0) return R.color.tile_change_price_negative_text
        return R.color.tile_change_price_neutral_text
    }

    @StringRes
    fun getChangeTitle(df1: Amount): Int {
        // Positive amounts map to buy, negative amounts to sell, and zero to the order size title;
        // for example 2 gives buy_capital.
        val comparison: Int = df1.compareTo(DecimalValue(BigDecimal.ZERO))
        if (comparison > 0) return R.string.buy_capital
        if (comparison < 0) return R.string.sell_capital
        return R.string.column_order_size
    }
}
