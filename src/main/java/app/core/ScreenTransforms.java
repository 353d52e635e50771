/*
 * Bundles many small stream callbacks in one class. Each shared constant carries a kind number,
 * and apply (an RxJava Function) or test (a Filter) switches on that number to map or check one
 * value from the watchlist, login, environment, indication or verification flows. A kind with no
 * case in the method being called falls to that method's default branch. So apply with a test-only
 * kind casts its input to ItemsSource, and test with a map-only kind casts it to
 * VerificationResult. A new transform needs both a constant and a matching case.
 */
package app.core;

import androidx.navigation.ActionOnlyNavDirections;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.extensions.Visibility;
import com.fenvetro.dxmarket.client.net.address.DemoLiveEnvironmentDescriptor;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.content.FullWatchlistFragment;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment;
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.FlexibleDividerDecoration;
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;
import com.fenvetro.dxmarket.client.util.RequestException;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import io.reactivex.functions.Function;
import io.reactivex.Completable;

public final class ScreenTransforms implements Function, Filter, ToggleCallbacks.Listener {

    public static final ScreenTransforms KIND_0 = new ScreenTransforms(0);
    public static final ScreenTransforms KIND_1 = new ScreenTransforms(1);
    public static final ScreenTransforms KIND_2 = new ScreenTransforms(2);
    public static final ScreenTransforms KIND_3 = new ScreenTransforms(3);
    public static final ScreenTransforms KIND_4 = new ScreenTransforms(4);
    public static final ScreenTransforms KIND_5 = new ScreenTransforms(5);
    public static final ScreenTransforms KIND_6 = new ScreenTransforms(6);
    public static final ScreenTransforms KIND_7 = new ScreenTransforms(7);
    public static final ScreenTransforms KIND_8 = new ScreenTransforms(8);
    public static final ScreenTransforms KIND_9 = new ScreenTransforms(9);
    public static final ScreenTransforms KIND_10 = new ScreenTransforms(10);
    public static final ScreenTransforms KIND_11 = new ScreenTransforms(11);
    public static final ScreenTransforms KIND_12 = new ScreenTransforms(12);
    public static final ScreenTransforms KIND_13 = new ScreenTransforms(13);
    public static final ScreenTransforms KIND_14 = new ScreenTransforms(14);
    public static final ScreenTransforms KIND_15 = new ScreenTransforms(15);
    public static final ScreenTransforms KIND_16 = new ScreenTransforms(16);
    public static final ScreenTransforms KIND_17 = new ScreenTransforms(17);
    public static final ScreenTransforms KIND_18 = new ScreenTransforms(18);
    public static final ScreenTransforms KIND_19 = new ScreenTransforms(19);
    public static final ScreenTransforms KIND_20 = new ScreenTransforms(20);
    public static final ScreenTransforms KIND_21 = new ScreenTransforms(21);
    public static final ScreenTransforms KIND_22 = new ScreenTransforms(22);
    public static final ScreenTransforms KIND_23 = new ScreenTransforms(23);
    public static final ScreenTransforms KIND_24 = new ScreenTransforms(24);
    public static final ScreenTransforms KIND_25 = new ScreenTransforms(25);
    public static final ScreenTransforms KIND_26 = new ScreenTransforms(26);
    public static final ScreenTransforms KIND_27 = new ScreenTransforms(27);
    /**
     * Kinds 24, 26, 27 and 29 have no case of their own and reach the default branch of whichever
     * method is called.
     */
    public static final ScreenTransforms KIND_29 = new ScreenTransforms(29);
    // Selects which transform apply() and test() perform.
    public final int kind;

    /**
     * The toggle state is ignored; instances act only through apply and test.
     */
    @Override
    public final void onToggled(boolean z) {
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Unwraps the watchlist from a combined watchlist-with-instruments value.
                WatchlistWithInstruments out = (WatchlistWithInstruments) obj;
                j8.f(out, "");
                return out.getWatchlist();
            case 1:
                // Rebuilds a WatchlistWithInstruments from a pair whose first element is the
                // screen data and whose second is the instrument list. A pair built the other way
                // round fails the casts with ClassCastException.
                Pair it = (Pair) obj;
                j8.f(it, "");
                Object first = it.getFirst();
                j8.e(first, "it.first");
                WatchlistScreenData watchlistScreenData = (WatchlistScreenData) first;
                Object second = it.getSecond();
                j8.e(second, "it.second");
                return new WatchlistWithInstruments(watchlistScreenData, (List) second);
            case 2:
                // Returns the first active entry in list order. With two active entries only the
                // earlier one comes back, and a list with no active entry, or an empty list, gives
                // null.
                List<? extends Object> list = (List) obj;
                j8.f(list, "listScreenData");
                for (Object obj2 : list) {
                    if (((WatchlistScreenData) obj2).isActive()) {
                        return (WatchlistScreenData) obj2;
                    }
                }
                return null;
            case 3:
                EditWatchlistModel.HolderState out2 = (EditWatchlistModel.HolderState) obj;
                j8.f(out2, "");
                // Initial opens the add-instrument screen as an ordinary direction, and Reset
                // reopens the edit screen as a single-instance direction. Any other holder state
                // throws NoWhenBranchMatchedException.
                if (j8.b(out2, EditWatchlistModel.HolderState.Initial.INSTANCE)) {
                    return new NavigationDirection.DXDirection(new ActionOnlyNavDirections(R.id.open_add_instrument), null);
                }
                if (j8.b(out2, EditWatchlistModel.HolderState.Reset.INSTANCE)) {
                    return new NavigationDirection.DXSingleInstanceDirection(new ActionOnlyNavDirections(R.id.open_edit_watchlist));
                }
                throw new NoWhenBranchMatchedException();
            case 4:
                Result2 out3 = (Result2) obj;
                j8.f(out3, "");
                // Turns a Result2 into a Completable. Success completes at once, and Failure
                // signals an error carrying the wrapped exception, so downstream sees the failure
                // as a stream error.
                if (out3 instanceof Result2.Success) {
                    return Completable.complete();
                }
                if (out3 instanceof Result2.Failure) {
                    return Completable.error(((Result2.Failure) out3).getException());
                }
                throw new NoWhenBranchMatchedException();
            case 5:
                IndicationState out4 = (IndicationState) obj;
                j8.f(out4, "");
                // Extracts the indication type from the state.
                return out4.type;
            case 7:
                LoginController controller = (LoginController) obj;
                j8.f(controller, "");
                // Wraps the controller in the login flow's LoggedIn state.
                return new LoginFlowCoordinator.LoginFlowState.LoggedIn(controller);
            case 8:
                StateSource.State out5 = (StateSource.State) obj;
                j8.f(out5, "state");
                // Initial shows the indication screen, Loading shows the login form as a
                // single-instance direction, and Failed shows signup. Any other state throws
                // NoWhenBranchMatchedException.
                if (j8.b(out5, StateSource.State.Initial.INSTANCE)) {
                    return new NavigationDirection.DXDirection(new ActionOnlyNavDirections(R.id.show_indication), null);
                }
                if (j8.b(out5, StateSource.State.Loading.INSTANCE)) {
                    return new NavigationDirection.DXSingleInstanceDirection(new ActionOnlyNavDirections(R.id.show_login_form));
                }
                if (j8.b(out5, StateSource.State.Failed.INSTANCE)) {
                    return new NavigationDirection.DXDirection(new ActionOnlyNavDirections(R.id.show_signup), null);
                }
                throw new NoWhenBranchMatchedException();
            case 10:
                ScopeHolder.State.LoggedIn authorized = (ScopeHolder.State.LoggedIn) obj;
                j8.f(authorized, "");
                // Same mapping as kind 22. The cast accepts only LoggedIn scope states, so the
                // stream must already be filtered, for example by kind 6.
                return authorized.client;
            case 11:
                KeyedCollection out6 = (KeyedCollection) obj;
                j8.f(out6, "");
                // The view is Visible only when the collection is a DemoLiveEnvironmentDescriptor
                // and Gone otherwise; kind 12 makes the same check as a filter.
                return out6 instanceof DemoLiveEnvironmentDescriptor ? Visibility.Visible : Visibility.Gone;
            case 13:
                DemoLiveEnvironmentDescriptor out7 = (DemoLiveEnvironmentDescriptor) obj;
                j8.f(out7, "");
                // Reads the current key from the descriptor's key holder.
                return out7.keyHolder.get();
            case 14:
                DemoLiveEnvironmentDescriptor.Key out8 = (DemoLiveEnvironmentDescriptor.Key) obj;
                j8.f(out8, "");
                // Demo maps to Dismiss and Live maps to Confirm; any other key throws.
                switch (out8) {
                    case Demo:
                        return UiAction.Dismiss.INSTANCE;
                    case Live:
                        return UiAction.Confirm.INSTANCE;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 15:
                // Wraps a controller in a LoggedIn scope state, the opposite of kinds 10 and 22.
                return new ScopeHolder.State.LoggedIn((LoginController) obj);
            case 18:
                Pair it2 = (Pair) obj;
                j8.f(it2, "");
                // Keeps the controller from the pair and drops the second element.
                return (LoginController) it2.getFirst();
            case 19:
                LoginController controller2 = (LoginController) obj;
                j8.f(controller2, "");
                // Wraps the controller in the onboarding coordinator's LoggedIn state.
                return new OnboardingFlowCoordinator.CoordinatorState.LoggedIn(controller2);
            case 22:
                ScopeHolder.State.LoggedIn authorized2 = (ScopeHolder.State.LoggedIn) obj;
                j8.f(authorized2, "");
                return authorized2.client;
            case 23:
                List<Object> list2 = (List) obj;
                j8.f(list2, "");
                // Wraps the list in a ListHolder.
                return new ListHolder<>(list2);
            default:
                ItemsSource itemsSource = (ItemsSource) obj;
                j8.f(itemsSource, "");
                // Default mapping: returns the items of an ItemsSource.
                return itemsSource.getItems();
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 6:
                // Kinds 6, 9, 20 and 21 make the same check and let through only LoggedIn scope
                // states.
                ScopeHolder.State obj2 = (ScopeHolder.State) obj;
                j8.f(obj2, "");
                return obj2 instanceof ScopeHolder.State.LoggedIn;
            case 9:
                ScopeHolder.State out = (ScopeHolder.State) obj;
                j8.f(out, "");
                return out instanceof ScopeHolder.State.LoggedIn;
            case 12:
                KeyedCollection out2 = (KeyedCollection) obj;
                j8.f(out2, "");
                return out2 instanceof DemoLiveEnvironmentDescriptor;
            case 16:
                Pair obj3 = (Pair) obj;
                j8.f(obj3, "$dstr$_u24__u24$state");
                // Drops pairs whose second element is the Idle login state and passes every other
                // state; the first element is not read.
                return !((LoginController.LoginState) obj3.getSecond() instanceof LoginController.LoginState.Idle);
            case 17:
                Throwable out3 = (Throwable) obj;
                j8.f(out3, "");
                // Lets every throwable through except RequestException and its subclasses, because
                // instanceof also matches subclasses.
                return !(out3 instanceof RequestException);
            case 20:
                ScopeHolder.State obj4 = (ScopeHolder.State) obj;
                j8.f(obj4, "");
                return obj4 instanceof ScopeHolder.State.LoggedIn;
            case 21:
                ScopeHolder.State out4 = (ScopeHolder.State) obj;
                j8.f(out4, "");
                return out4 instanceof ScopeHolder.State.LoggedIn;
            case 25:
                EventResponseData out5 = (EventResponseData) obj;
                j8.f(out5, "");
                // Passes responses with at least one event and filters out an empty event list.
                return !out5.getEvents().isEmpty();
            default:
                VerificationResult it = (VerificationResult) obj;
                j8.f(it, "");
                VerificationResult verificationResult = VerificationResult.VERIFIED;
                // Default check: passes only VERIFIED and filters every other verification result.
                return it == verificationResult;
        }
    }

    public ScreenTransforms(int i) {
        this.kind = i;
    }
}
