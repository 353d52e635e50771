package app.core

import kotlin.Unit
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import java.util.Objects
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

/**
 * Maps presenter expirations into text options and reports the chosen expiration.
 */
class ExpirationSelector(
    private val presenter: ObservableMarker,
    private val onSelect: Function1<OrderExpirationEnum, Unit>,
) : ExpirationSelectorContract {

    val expirations = ArrayList<OrderExpirationEnum>()

    override val expirationState: Observable<List<TextOptions.TextItem>>

    init {
        // Requires an ExpirationPresenter; other presenters throw ClassCastException.
        val source = (presenter as ExpirationPresenter).expirationsList
        val firstMapper = ExpirationMapper(this, 0)
        Objects.requireNonNull(source)
        // Two mapping stages run in sequence, first with mode 0 then mode 1.
        val mapped = ObservableMap(source, firstMapper)
        val secondMapper = ExpirationMapper(this, 1)
        expirationState = ObservableMap(mapped, secondMapper)
    }

    override fun select(item: SelectableList.Item) {
        val textItem = item as TextOptions.TextItem
        // The item id must match a code in expirations, otherwise this throws.
        val expiration = expirations.firstOrNull { it.code == textItem.id }!!
        onSelect.invoke(expiration)
    }
}
