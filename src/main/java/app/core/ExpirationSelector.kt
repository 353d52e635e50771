/*
 * Feeds an expiration spinner and reports the user's pick: the presenter's expirations list passes
 * through two chained SpinnerItemsMapper stages to become text items, and select maps a chosen
 * item back to an OrderExpirationEnum by ordinal before handing it to onSelect.
 */
package app.core

import kotlin.Unit
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import java.util.Objects
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

class ExpirationSelector(
    internal val presenter: ObservableMarker,
    private val onSelect: Function1<OrderExpirationEnum, Unit>,
) : ExpirationSelectorExchange {

    @JvmField
    val expirations = ArrayList<OrderExpirationEnum>()

    val expirationState: Observable<List<TextItemViewHolder.TextItem>>

    init {
        // Requires an OrderExpirationEditor; other presenters throw ClassCastException.
        val source = (presenter as OrderExpirationEditor).expirationsList
        // Both mappers receive this selector and differ only in their second argument, 0 and then
        // 1; the second mapper runs on the first one's output.
        val firstMapper = SpinnerItemsMapper(this, 0)
        Objects.requireNonNull(source)
        val mapped = ObservableMap(source, firstMapper)
        val secondMapper = SpinnerItemsMapper(this, 1)
        // The cast is unchecked, and subscribers receive whatever the second mapper produces.
        expirationState = ObservableMap(mapped, secondMapper) as Observable<List<TextItemViewHolder.TextItem>>
    }

    override fun observeItems() = expirationState

    override fun select(item: TextItemViewHolder.TextItem) {
        // Items must be TextOptions.TextItem; any other subtype throws ClassCastException here.
        val textItem = item as TextOptions.TextItem
        // The item id must match an ordinal in expirations, otherwise this throws.
        val expiration = expirations.firstOrNull { it.ordinal == textItem.id }!!
        onSelect.invoke(expiration)
    }
}
