package app.core;

import androidx.navigation.ActionOnlyNavDirections;
import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.autorized.EnterSingleFingerprintWithLoginCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.passcode.model.VerificationResult;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * The quick-flow and fingerprint mappers and filters of ResponseMapper (its kinds 13 to 24), split
 * out so the other feeds build without the passcode lock states they read.
 */
public final class QuickResponseMapper implements Function, Filter {
    public static final QuickResponseMapper fingerprintNavigationMapper = new QuickResponseMapper(13);
    public static final QuickResponseMapper fingerprintCoordinatorMapper = new QuickResponseMapper(14);
    public static final QuickResponseMapper verificationResultMapper = new QuickResponseMapper(15);
    public static final QuickResponseMapper passcodeStateMapper = new QuickResponseMapper(16);
    public static final QuickResponseMapper passcodeMarkerFilter = new QuickResponseMapper(17);
    public static final QuickResponseMapper passcodeDataMapper = new QuickResponseMapper(18);
    public static final QuickResponseMapper quickFlowNavigationMapper = new QuickResponseMapper(19);
    public static final QuickResponseMapper quickFlowStateMapper = new QuickResponseMapper(20);
    public static final QuickResponseMapper quickFlowSignalMapper = new QuickResponseMapper(21);
    public static final QuickResponseMapper quickFlowResultMapper = new QuickResponseMapper(22);
    public static final QuickResponseMapper quickFlowLockedFilter = new QuickResponseMapper(23);
    public static final QuickResponseMapper passcodeValueMapper = new QuickResponseMapper(24);

    public final int kind;

    public QuickResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 13:
                FingerprintNavigation.Step it15 = (FingerprintNavigation.Step) value;
                int flags = EnterSingleFingerprintWithLoginCoordinator.flags;
                Intrinsics.checkNotNullParameter(it15, "it");
                if (Intrinsics.areEqual(it15, FingerprintNavigation.Step.LoginRequired.INSTANCE)) {
                    // Each navigation step maps to one fixed destination action; a new step needs
                    // a new branch or it throws.
                    return DxExtensionsKt.toDirection(new ActionOnlyNavDirections(R.id.show_login), null, 1);
                }
                if (Intrinsics.areEqual(it15, FingerprintNavigation.Step.FingerprintRequired.INSTANCE)) {
                    return DxExtensionsKt.toDirection(new ActionOnlyNavDirections(R.id.show_enter_fingerprint), null, 1);
                }
                if (Intrinsics.areEqual(it15, FingerprintNavigation.Step.Indication.INSTANCE)) {
                    return DxExtensionsKt.toDirection(new ActionOnlyNavDirections(R.id.show_indication), null, 1);
                }
                throw new NoWhenBranchMatchedException();
            case 14:
                LoginController it16 = (LoginController) value;
                int flags2 = EnterSingleFingerprintWithLoginCoordinator.flags;
                Intrinsics.checkNotNullParameter(it16, "it");
                return new EnterSingleFingerprintWithLoginCoordinator.LoginState.LoggedIn(it16);
            case 15:
                VerificationResult it17 = (VerificationResult) value;
                Intrinsics.checkNotNullParameter(it17, "it");
                // Branches on enum ordinal, so reordering the VerificationResult constants
                // silently changes the mapping; ordinals 0, 1 and 4 give an empty Optional, 2, 3,
                // 5 and 6 request login, and any other ordinal throws.
                switch (it17.ordinal()) {
                    case 0:
                    case 1:
                        return DxExtensionsKt.emptyOptional();
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        RxOptional liveOptional = new RxOptional(FingerprintNavigation.Step.LoginRequired.INSTANCE);
                        return liveOptional;
                    case 4:
                        return DxExtensionsKt.emptyOptional();
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            case 16:
                ScopeHolder.State it18 = (ScopeHolder.State) value;
                Intrinsics.checkNotNullParameter(it18, "it");
                // Pending asks for a fingerprint, Locked and Idle show the indication, LoggedOut
                // requires login; the order matters only if a state could match more than one
                // check.
                if (Intrinsics.areEqual(it18, ScopeHolder.State.Pending.INSTANCE)) {
                    return FingerprintNavigation.Step.FingerprintRequired.INSTANCE;
                }
                if (it18 instanceof ScopeHolder.State.Locked || Intrinsics.areEqual(it18, ScopeHolder.State.Idle.INSTANCE)) {
                    return FingerprintNavigation.Step.Indication.INSTANCE;
                }
                if (it18 instanceof ScopeHolder.State.LoggedOut) {
                    return FingerprintNavigation.Step.LoginRequired.INSTANCE;
                }
                throw new NoWhenBranchMatchedException();
            case 18:
                // Only meant for Locked states, so it should run after the locked filter; any
                // other state throws ClassCastException.
                ScopeHolder.State.Locked it19 = (ScopeHolder.State.Locked) value;
                Intrinsics.checkNotNullParameter(it19, "it");
                return it19.value;
            case 19:
                SessionState sessionState = (SessionState) value;
                int flags3 = QuickFlowCoordinator.flags;
                Intrinsics.checkNotNullParameter(sessionState, "it");
                // Authorized shows the indication, Loading the fingerprint-with-login screen,
                // Unauthorized the passcode screen.
                if (Intrinsics.areEqual(sessionState, SessionState.Authorized.INSTANCE)) {
                    return DxExtensionsKt.toDirection(new ActionOnlyNavDirections(R.id.show_indication), null, 1);
                }
                if (Intrinsics.areEqual(sessionState, SessionState.Loading.INSTANCE)) {
                    return DxExtensionsKt.toDirection(new ActionOnlyNavDirections(R.id.show_enter_fingerprint_with_login), null, 1);
                }
                if (Intrinsics.areEqual(sessionState, SessionState.Unauthorized.INSTANCE)) {
                    return DxExtensionsKt.toDirection(new ActionOnlyNavDirections(R.id.show_enter_passcode), null, 1);
                }
                throw new NoWhenBranchMatchedException();
            case 20:
                LoginController it20 = (LoginController) value;
                int flags4 = QuickFlowCoordinator.flags;
                Intrinsics.checkNotNullParameter(it20, "it");
                return new QuickFlowCoordinator.AuthState.LoggedIn(it20);
            case 21:
                Boolean it21 = (Boolean) value;
                int flags5 = QuickFlowCoordinator.flags;
                Intrinsics.checkNotNullParameter(it21, "it");
                // The boolean is ignored; any emitted value, true or false, maps to logged out.
                return QuickFlowCoordinator.AuthState.LoggedOut.INSTANCE;
            case 22:
                ScopeHolder.State it22 = (ScopeHolder.State) value;
                Intrinsics.checkNotNullParameter(it22, "it");
                if (it22 instanceof ScopeHolder.State.Locked || Intrinsics.areEqual(it22, ScopeHolder.State.Idle.INSTANCE)) {
                    return new RxOptional(SessionState.Authorized.INSTANCE);
                }
                if (it22 instanceof ScopeHolder.State.LoggedOut) {
                    return new RxOptional(SessionState.Unauthorized.INSTANCE);
                }
                // Pending emits nothing rather than a session state, so subscribers see no change
                // until the state settles.
                if (it22 instanceof ScopeHolder.State.Pending) {
                    return DxExtensionsKt.emptyOptional();
                }
                throw new NoWhenBranchMatchedException();
            case 24:
                ScopeHolder.State.Locked it23 = (ScopeHolder.State.Locked) value;
                Intrinsics.checkNotNullParameter(it23, "it");
                return it23.value;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }

    @Override
    public boolean test(Object value) {
        // Both branches apply the same check, so every kind that reaches test keeps only Locked
        // states.
        switch (this.kind) {
            case 17:
                ScopeHolder.State it = (ScopeHolder.State) value;
                Intrinsics.checkNotNullParameter(it, "it");
                return it instanceof ScopeHolder.State.Locked;
            default:
                ScopeHolder.State it2 = (ScopeHolder.State) value;
                Intrinsics.checkNotNullParameter(it2, "it");
                return it2 instanceof ScopeHolder.State.Locked;
        }
    }
}
