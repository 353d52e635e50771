/*
 * Declares only interfaces and small holders: the sign-up switch, the user's registration, the
 * fingerprint indication flag, the current-user lookup, a store with save, and the start targets.
 * SignUpRule is open so that StartDestinationResolver can share its two fields. The @JvmField
 * fields and the @JvmStatic finish reach Java callers as plain fields and a static method.
 */
package app.core

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.taldalin.dx.R

/*
 * Another build's onboarding, as SwitchingAdapter's kinds 11, 14 and 15 read it (written from those
 * reads, with only the members they use): where the app starts (onboarding, sign-up or the main
 * screen), the onboarding step that follows a login scope's result, and where each step navigates,
 * with a fingerprint indication shown once per user. This build's onboarding runs on
 * OnboardingPresenter over ScopeHolder.State and OnboardingStateMapper, with neither a sign-up
 * offer nor that indication, so nothing constructs these.
 */
interface SignUpFeature {
    fun isEnabled(): Boolean
}

interface UserData {
    fun isRegistered(): Boolean
}

interface UserSession {
    fun getUserData(): UserData
}

/** Kind 15's owner: sign-up follows a completed scope only when offered to an unregistered user. */
open class SignUpRule(@JvmField val signUpFeature: SignUpFeature, @JvmField val session: UserSession)

/** Kind 11's owner: the same rule picks the start destination. */
class StartDestinationResolver(signUpFeature: SignUpFeature, session: UserSession) : SignUpRule(signUpFeature, session)

/**
 * The targets carry no data and are objects, so callers compare them by identity.
 */
object StartDestination {
    sealed class Target {
        object Onboarding : Target()
        object SignUp : Target()
        object Main : Target()
    }
}

interface FingerprintSettings {
    fun isIndicationShown(): Boolean
    fun setIndicationShown(shown: Boolean)
}

interface UserProfile {
    fun getFingerprintSettings(): FingerprintSettings
}

interface UserRepository {
    /**
     * This returns null when there is no current user, so callers must check before reading
     * fingerprint settings.
     */
    fun getCurrentUser(): UserProfile?
}

interface ProfileStore {
    fun save()
}

/** Kind 14's owner: the models its dialogs take, the current user and the store that keeps them. */
class OnboardingModel(
    @JvmField val passcodeModel: Lazy<Controller>,
    @JvmField val fingerprintModel: Lazy<FingerprintSetupExchange>,
    val userRepository: UserRepository,
    val settingsStore: ProfileStore
)

/**
 * Holds only the model, exposed to Java as a plain field.
 */
class OnboardingNavigation(@JvmField val model: OnboardingModel)

/** Kind 14's last step: the direction that leaves the onboarding graph. */
object OnboardingDirections {
    /**
     * Each call builds a new direction with no arguments, only the action id.
     */
    @JvmStatic
    fun finish(): NavDirections = ActionOnlyNavDirections(R.id.finish_onboarding)
}
