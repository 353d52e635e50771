/*
 * Builds the objects behind a position details screen: the details view, a selector for picking a
 * position to close, and a close-order editor. Streams come from the client's accounts, positions
 * and mini-chart feeds and from the positions watchlists. Each stream goes through
 * PositionLookupFunction with its own integer selector and is observed on the Android main thread.
 * User actions come back through openModify, openPositionClose and
 * openPositionCloseSelectorDialog, which update editor state or selectedPositionSubject and then
 * call the coordinator. The close editor model reads the selected position once, so a position
 * must be selected before positionCloseExchange is first used.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details

import android.content.Context
import android.content.res.Resources
import app.core.AccountsRepository
import app.core.App
import app.core.ApiRequests
import app.core.ContextProvider
import app.core.DialogCallbacks
import app.core.DxMarketApplication
import app.core.ErrorMessageResolver
import app.core.ExchangeProvider
import app.core.HasPositionsObservables
import app.core.ActionConsumer
import app.core.OrderEditorRequester
import app.core.OrderEntryFactory
import app.core.OrderEditorState
import app.core.OrderEditorApi
import app.core.OrderEditorRepository
import app.core.OrderEditorStateSource
import app.core.OrderFactory
import app.core.OrderEditorModelHelper
import app.core.PipestoneClient
import app.core.PositionCloseOrderEditorModel
import app.core.PositionCloseSelectorExchangeImpl
import app.core.PositionData
import app.core.InputFieldsViewModel
import app.core.PositionLookupFunction
import app.core.PositionMappers
import app.core.MiniChartQuote
import app.core.SelectorMapper
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import io.reactivex.functions.Function
import app.core.PositionsObservables
import app.core.ResourcesStringProvider
import app.core.StringProvider
import app.core.TradeHelper
import app.core.OrderEditorModelFactory
import app.core.ValueHolder
import app.core.ValueSpanFormatter
import app.core.RxOptional
import app.core.requireValues
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseOrderEditorModelImpl
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import java.util.Objects
import kotlin.LazyThreadSafetyMode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.observable.ObservableFilter

class PositionDetailsFlowScope(
    initialData: InitialData,
    @JvmField val positionId: Int,
    @JvmField val title: String?,
    @JvmField val subtitle: String?,
    private val resources: Resources,
    private val coordinator: DialogCallbacks
) : HasPositionsObservables, ValueHolder, ContextProvider {

    /**
     * These three fields must stay above positions and positionsList. Those two are built during
     * construction and call the positionsObservables getter, which reads hasPositionsObservables;
     * if the field came later it would not be set yet.
     */
    private val hasPositionsObservables = initialData.hasPositionsObservables
    private val hasClient = initialData.hasClient
    private val contextProvider = initialData.context

    /**
     * tradeHelper and positionCloseOrderEditorModel share this factory and
     * orderErrorStringProvider, so both editors use the same instances.
     */
    private val orderDataFactory: OrderFactory by lazy { OrderEntryFactory() }

    private val orderErrorStringProvider: StringProvider by lazy { ResourcesStringProvider(resources) }

    private val tradeHelper: TradeHelper by lazy {
        OrderEditorModelFactory(OrderEditorModelHelper(orderDataFactory, orderErrorStringProvider))
    }

    /**
     * Built when the object is constructed, unlike most members here. Selector 0 maps each
     * watchlist list to an RxOptional, and requireValues turns that into a plain PositionData
     * stream. This stream feeds positionCloseSelectorExchange.
     */
    private val positions: Observable<PositionData> =
        ObservableMap<List<PositionData>, RxOptional<PositionData>>(positionsObservables.getWatchlists().observeOn(AndroidSchedulers.mainThread()), PositionLookupFunction(this, 0)).requireValues()

    /**
     * Reads the positions feed (the lazy position property) rather than the watchlists, using
     * selector 3. It switches to the main thread before the optional is unwrapped.
     */
    private val positionObservable: Observable<PositionTO> by lazy {
        position
            .asDataObservable()
            .map<RxOptional<PositionTO>>(PositionLookupFunction(this, 3)).observeOn(AndroidSchedulers.mainThread())
            .requireValues()
    }

    /**
     * Uses selector 2, which maps the accounts feed straight to AccountTO with no optional to
     * unwrap.
     */
    private val accountObservable by lazy {
        client.getFeed(ApiRequests.accounts)
            .asDataObservable()
            .map<AccountTO>(PositionLookupFunction(this, 2)).observeOn(AndroidSchedulers.mainThread())
    }

    private val position by lazy {
        client.getFeed(ApiRequests.positions)
    }

    val miniChart by lazy {
        client.getFeed(ApiRequests.miniChartsDetails)
    }

    /**
     * LazyThreadSafetyMode.NONE adds no locking, so this property and the other NONE lazies must
     * first be read from a single thread. The repository and its AccountsRepository share one
     * client.
     */
    private val orderEditorObservables: OrderEditorApi by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        OrderEditorRepository(
            client,
            positionsObservables,
            AccountsRepository(client)
        )
    }

    private val orderEditorActions: OrderEditorRequester by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        OrderEditorStateSource(
            client,
            ErrorMessageResolver(resources),
        )
    }

    /**
     * Holds the last position chosen for closing. Only openPositionClose writes to it.
     */
    private val selectedPositionSubject = BehaviorSubject.create<PositionData>()

    /**
     * Reads selectedPositionSubject once, when first accessed, and throws NullPointerException if
     * nothing has been selected yet. Because it is lazy, later selections do not reach this model.
     */
    private val positionCloseOrderEditorModel: PositionCloseOrderEditorModel by lazy(LazyThreadSafetyMode.NONE) {
        PositionCloseOrderEditorModelImpl(
            selectedPositionSubject.value!!,
            orderDataFactory,
            orderErrorStringProvider,
            ValueSpanFormatter(),
            orderEditorActions,
            orderEditorObservables,
        )
    }

    /**
     * Uses the same watchlists with selector 1 and keeps items that pass
     * PositionMappers.SELECTION. Unlike positions, the items stay wrapped in RxOptional.
     */
    val positionsList = ObservableFilter(
        ObservableMap<List<PositionData>, RxOptional<PositionData>>(positionsObservables.getWatchlists().observeOn(AndroidSchedulers.mainThread()), PositionLookupFunction(this, 1)),
        PositionMappers.SELECTION
    )

    /**
     * The first access creates positionCloseOrderEditorModel, so the selection rule above applies
     * here too. Retry requests go to coordinator.onRetry.
     */
    val positionCloseExchange by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        PositionCloseExchangeImpl(
            positionCloseOrderEditorModel,
            resources,
            coordinator::onRetry
        )
    }

    /**
     * The cast throws ClassCastException unless the provided context is a DxMarketApplication. The
     * two holders below likewise need an App.
     */
    val positionDetailsDataHolder by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        InputFieldsViewModel(context as DxMarketApplication)
    }

    val accountModelDataHolder by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        AccountModelDataHolder(context as App)
    }

    val orderEditorDataHolder: OrderEditorState by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        OrderEditorState(context as App)
    }

    /**
     * The last lambda reopens the dialog for this position, replacing a null title or subtitle
     * with an empty string.
     */
    val positionCloseSelectorExchange by lazy {
        PositionCloseSelectorExchangeImpl(positions, resources, ::openPositionClose) {
            coordinator.showDialog(positionId, title.orEmpty(), subtitle.orEmpty())
        }
    }

    /**
     * Its three callbacks lead back into this class. The mini-chart feed is mapped to
     * MiniChartQuote, and ActionConsumer(this) runs whenever that stream is subscribed.
     */
    val positionDetailsExchange by lazy {
        PositionDetailsExchangeImpl(
            ::openModify,
            ::openPositionClose,
            ::openPositionCloseSelectorDialog,
            resources,
            accountObservable,
            positionObservable,
            miniChart.asDataObservable().map(SelectorMapper.miniChartToState as Function<MiniChartResponseTO, MiniChartQuote>).doOnSubscribe(ActionConsumer(this)).observeOn(AndroidSchedulers.mainThread())
        )
    }

    /**
     * These getters read the holder on every call rather than keeping the first value.
     */
    override val client: PipestoneClient
        get() = hasClient.client

    override val positionsObservables: PositionsObservables
        get() = hasPositionsObservables.positionsObservables

    override val context: Context get() = contextProvider.context

    // Fills the order editor with the data of the given position and opens the editor
    private fun openModify(position: PositionData) {
        // Builds a new PositionTO that holds only the account key, the code and the instrument
        // symbol. checkMutable runs before each field is set.
        val modifiedPosition = PositionTO()

        val positionKey = AccountKeyTO(position.accountId, position.accountCode)
        modifiedPosition.checkMutable()
        modifiedPosition.accountKey = positionKey

        val positionCode = position.code
        modifiedPosition.checkMutable()
        // Throws NullPointerException with this message if the position has no code, before the
        // field is assigned.
        Objects.requireNonNull(positionCode, "Cannot set null value to transfer object field")
        modifiedPosition.code = positionCode

        val instrument = InstrumentTO()
        instrument.setSymbol(position.instrument.symbol)
        modifiedPosition.checkMutable()
        modifiedPosition.instrument = instrument

        // The editor opens on the close order built from the trimmed position, as a POSITION
        // entry.
        orderEditorDataHolder.applyParams(tradeHelper.closePosition(modifiedPosition))

        val entryType = OrderEntryTypeTO()
        entryType.setType(OrderEntryTypeEnum.POSITION)
        orderEditorDataHolder.setEntryType(entryType)

        // Runs only after the editor params and entry type are set, so the editor state is
        // complete before the coordinator reacts.
        coordinator.onCancel()
    }

    /**
     * Emits the selection before calling dismiss, so anything dismiss sets off that builds the
     * close model finds a value already in the subject.
     */
    private fun openPositionClose(selectedPosition: PositionData) {
        selectedPositionSubject.onNext(selectedPosition)
        coordinator.dismiss()
    }

    private fun openPositionCloseSelectorDialog() {
        coordinator.onConfirm()
    }

    /**
     * Holds the three providers the scope delegates to; hasClient provides the client.
     */
    data class InitialData(
        val hasClient: ExchangeProvider,
        val context: ContextProvider,
        val hasPositionsObservables: HasPositionsObservables,
    )
}
