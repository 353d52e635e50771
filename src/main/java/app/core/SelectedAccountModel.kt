/*
 * Tracks the selected account, persisting its index in application preferences and exposing
 * selected-account data by combining a selection signal with the account lists. selectAccount runs
 * StateChangeTask before the account request when the index differs, and completes at once
 * otherwise. setSelectedIndex stores the new index and re-emits Ready so that states recombines.
 * Successful Authorized login states are passed to ActionConsumer.
 */
package app.core

import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import com.fenvetro.dxmarket.client.transport.accounts.CashType
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromAction
import java.util.Objects
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Completable

class SelectedAccountModel(
    private val prefs: ApplicationPreferences,
    authStateFlow: Observable<LoginController.LoginState>,
    accountObservables: ListsSource,
    private val accountActions: AccountActions,
) : SelectedAccount {

    /**
     * Read from preferences once at construction; selectAccount and setSelectedIndex compare
     * against this cache, while selectedIndex rereads preferences on every access.
     */
    private var currentIndex = prefs.accountIndex().get()

    /**
     * Starts with Ready, so combineLatest can emit as soon as the lists emit; it also replays the
     * latest value to late subscribers.
     */
    @JvmField internal val selectedState: BehaviorSubject<SelectionState> = BehaviorSubject.createDefault(SelectionState.Ready)
    /**
     * Every emission from either source reruns the mapper with the latest selection state and
     * lists.
     */
    override val states: Observable<RxOptional<AccountData>> = Observable.combineLatest(
        selectedState,
        accountObservables.getLists(),
        SelectedAccountStateMapper(this)
    )

    override val selectedIndex: Int
        get() = prefs.accountIndex().get()

    /**
     * Starts as UNKNOWN; getCashType returns whatever value this field holds at the time.
     */
    @JvmField internal var cashType: CashType = CashType.UNKNOWN

    init {
        // With ON_ERROR_MISSING, an error from authStateFlow goes to RxJavaPlugins as
        // OnErrorNotImplementedException instead of being handled here.
        authStateFlow
            .filter(ResponseMapper2.MODE_FILTER_IS_SUCCESS)
            .ofType(LoginController.LoginState.Authorized::class.java)
            .subscribe(
                ActionConsumer(this),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer(),
            )
    }

    override fun selectAccount(index: Int, password: String): Completable {
        // Example: with a cached index of 2, selectAccount(2, pw) returns the already-completed
        // instance without making a request.
        if (currentIndex != index) {
            val task = StateChangeTask(this, index)
            val stateChange = CompletableFromAction(task)
            val next = accountActions.createRequest(
                index,
                password
            )
            Objects.requireNonNull(next, "next is null")
            // andThen subscribes to next only after stateChange completes, so the state change has
            // already run when the request starts, even if the request then fails.
            return CompletableAndThenCompletable(stateChange, next)
        }
        return CompletableEmpty.INSTANCE
    }

    override fun getCashType(): CashType = cashType

    fun setSelectedIndex(newIndex: Int) {
        // A repeated index is ignored, so no preference write and no re-emission happen.
        if (currentIndex != newIndex) {
            currentIndex = newIndex
            // Preferences are written before onNext, so anything that reads selectedIndex during
            // the emission already sees newIndex.
            prefs.accountIndex().set(currentIndex)
            selectedState.onNext(SelectionState.Ready)
        }
    }

    /**
     * Only Ready is ever emitted inside this class.
     */
    sealed class SelectionState {
        object Ready : SelectionState()
        object Idle : SelectionState()
    }
}
