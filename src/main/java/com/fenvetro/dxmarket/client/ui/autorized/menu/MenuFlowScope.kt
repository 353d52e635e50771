/*
 * Assembles the dependencies of the authorized menu flow. MenuFlowScope forwards nine provider
 * interfaces to the objects held in InitialData, so callers reach the client, navigator, settings,
 * context and account data through one object. On top of these it lazily builds the menu view
 * model, the account cash balance model and the revaluation holders. Reading menuExchange first
 * builds menuFlowModel and accountCardsExchange, and through it revaluationModel and details.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu

import app.core.AccountCardsExchange
import app.core.AccountCashBalanceModel
import app.core.AccountsByCurrencyRequest
import app.core.AccountsRepository
import app.core.DxMarketApplication
import app.core.AppThemeInteractorProvider
import app.core.ContextProvider
import app.core.DetailsProvider
import app.core.ExchangeProvider
import app.core.HasNavigator
import app.core.ListsObservablesProvider
import app.core.MenuFlowModel
import app.core.MenuFlowModelImpl
import app.core.MenuViewModel
import app.core.NewsStore
import app.core.OrderDataProvider
import app.core.ValueSource2
import app.core.ReevaluationApi
import app.core.ReevaluationHolder
import app.core.RevaluationDataSource
import app.core.SettingsProvider2
import app.core.WebViewModel
import app.core.requireValues
import kotlin.LazyThreadSafetyMode

/**
 * Each delegated interface forwards to the InitialData field named in its by clause, fixed when
 * the scope is constructed.
 */
class MenuFlowScope(
    initialData: InitialData
) : ExchangeProvider by initialData.hasClientModel,
    OrderDataProvider by initialData.hasSelectedAccountModel,
    HasNavigator by initialData.hasNavigator,
    SettingsProvider2 by initialData.hasSettings,
    ListsObservablesProvider by initialData.hasAccountObservables,
    ContextProvider by initialData.hasContextModel,
    DetailsProvider by initialData.hasReevaluationApi,
    ValueSource2 by initialData.authorizedScope,
    AppThemeInteractorProvider by initialData.hasAppThemeInteractor {

    /**
     * The last two parameters default to objects built from hasClientModel.client, which Kotlin
     * allows because earlier parameters are in scope for later defaults.
     */
    data class InitialData(
        val hasClientModel: ExchangeProvider,
        val hasNavigator: HasNavigator,
        val hasSelectedAccountModel: OrderDataProvider,
        val hasContextModel: ContextProvider,
        val hasAppThemeInteractor: AppThemeInteractorProvider,
        val hasSettings: SettingsProvider2,
        val authorizedScope: ValueSource2,
        val hasAccountObservables: ListsObservablesProvider = object : ListsObservablesProvider {
            /**
             * The repository is built when the default object is created, so every accounts() call
             * returns the same instance.
             */
            private val accountsRepository = AccountsRepository(hasClientModel.client)
            override fun accounts() = accountsRepository
        },
        val hasReevaluationApi: DetailsProvider = object : DetailsProvider {
            // Unlike the repository above, the request is built on the first read of details and
            // reused after that.
            private val reevaluationApi: ReevaluationApi by lazy {
                AccountsByCurrencyRequest(hasClientModel.client)
            }
            override val details: ReevaluationApi
                get() = reevaluationApi
        }
    )

    /**
     * LazyThreadSafetyMode.NONE takes no lock, so these properties must be read from one thread;
     * concurrent first reads could build more than one instance.
     */
    val menuFlowModel: MenuFlowModel by lazy(LazyThreadSafetyMode.NONE) { MenuFlowModelImpl() }

    val menuExchange by lazy(LazyThreadSafetyMode.NONE) {
        MenuViewModel(
            menuFlowModel,
            navigator,
            getOrderData(),
            accountCardsExchange,
            menuItemsRepo
        )
    }

    /**
     * The cash balance model follows the selected account; requireValues drops the states that
     * hold no account.
     */
    val accountCardsExchange: AccountCardsExchange by lazy {
        // On a switch, the flow model is told it started before selectAccount runs, and it is told
        // it finished from the selection's subscribe callback.
        AccountCashBalanceModel(
            getOrderData().states.requireValues(),
            revaluationModel,
            { id, code ->
                menuFlowModel.onAccountSwitchStarted()
                getOrderData().selectAccount(id, code).subscribe { menuFlowModel.onAccountSwitchFinished() }
            },
            { id -> menuFlowModel.onAccountSelected(id) })
    }

    val revaluationModel by lazy {
        // The bound reference settings::lastLoggedIn reads the property each time the holder
        // invokes it, rather than once here.
        ReevaluationHolder(details, settings::lastLoggedIn)
    }

    val reevaluationExchange by lazy {
        // Shares the same revaluationModel instance as accountCardsExchange, so both see one
        // revaluation state.
        RevaluationDataSource(revaluationModel)
    }

    /**
     * The cast throws ClassCastException if the context is not the DxMarketApplication.
     */
    val webDataHolder by lazy(LazyThreadSafetyMode.NONE) { WebViewModel(context as DxMarketApplication) }
    /**
     * Built separately from webDataHolder; each holder is created on its first read and reused
     * afterwards.
     */
    val newsMessagesDataHolder by lazy(LazyThreadSafetyMode.NONE) { NewsStore(context as DxMarketApplication) }

}
