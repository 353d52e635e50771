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
                FingerprintLoginModel.State it15 = (FingerprintLoginModel.State) value;
                Intrinsics.checkNotNullParameter(it15, "it");
                if (Intrinsics.areEqual(it15, FingerprintLoginModel.State.LOGIN_FORM)) {
                    // Each navigation step maps to one fixed destination action; a new step needs
                    // a new branch or it throws.
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_login));
                }
                if (Intrinsics.areEqual(it15, FingerprintLoginModel.State.FINGERPRINT)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_enter_fingerprint));
                }
                if (Intrinsics.areEqual(it15, FingerprintLoginModel.State.PROGRESS)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_indication));
                }
                throw new NoWhenBranchMatchedException();
            case 14:
                LoginController it16 = (LoginController) value;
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
                        RxOptional liveOptional = new RxOptional(FingerprintLoginModel.State.LOGIN_FORM);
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
                    return FingerprintLoginModel.State.FINGERPRINT;
                }
                if (it18 instanceof ScopeHolder.State.Locked || Intrinsics.areEqual(it18, ScopeHolder.State.Idle.INSTANCE)) {
                    return FingerprintLoginModel.State.PROGRESS;
                }
                if (it18 instanceof ScopeHolder.State.LoggedOut) {
                    return FingerprintLoginModel.State.LOGIN_FORM;
                }
                throw new NoWhenBranchMatchedException();
            case 18:
                // Only meant for Locked states, so it should run after the locked filter; any
                // other state throws ClassCastException.
                ScopeHolder.State.Locked it19 = (ScopeHolder.State.Locked) value;
                Intrinsics.checkNotNullParameter(it19, "it");
                return it19.value;
            case 19:
                AccountSession.SessionState sessionState = (AccountSession.SessionState) value;
                Intrinsics.checkNotNullParameter(sessionState, "it");
                // Authorized shows the indication, Loading the fingerprint-with-login screen,
                // Unauthorized the passcode screen.
                if (Intrinsics.areEqual(sessionState, AccountSession.SessionState.Authorized.INSTANCE)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_indication));
                }
                if (Intrinsics.areEqual(sessionState, AccountSession.SessionState.Loading.INSTANCE)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_enter_fingerprint_with_login));
                }
                if (Intrinsics.areEqual(sessionState, AccountSession.SessionState.Unauthorized.INSTANCE)) {
                    return DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_enter_passcode));
                }
                throw new NoWhenBranchMatchedException();
            case 20:
                LoginController it20 = (LoginController) value;
                Intrinsics.checkNotNullParameter(it20, "it");
                return new QuickFlowCoordinator.AuthState.LoggedIn(it20);
            case 21:
                Boolean it21 = (Boolean) value;
                Intrinsics.checkNotNullParameter(it21, "it");
                // The boolean is ignored; any emitted value, true or false, maps to logged out.
                return QuickFlowCoordinator.AuthState.LoggedOut.INSTANCE;
            case 22:
                ScopeHolder.State it22 = (ScopeHolder.State) value;
                Intrinsics.checkNotNullParameter(it22, "it");
                if (it22 instanceof ScopeHolder.State.Locked || Intrinsics.areEqual(it22, ScopeHolder.State.Idle.INSTANCE)) {
                    return new RxOptional(AccountSession.SessionState.Authorized.INSTANCE);
                }
                if (it22 instanceof ScopeHolder.State.LoggedOut) {
                    return new RxOptional(AccountSession.SessionState.Unauthorized.INSTANCE);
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
