/*
 * Kotlin extensions that link fragments, contexts and Rx streams to the app's own components.
 * Fragment helpers reach the hosting activity through getDxActivity, then call its navigator,
 * keyboard, message display or action bar. The safe call on activity makes each of them do nothing
 * once the fragment has no activity. Context helpers cast the application context to scope
 * holders. The Rx helpers wrap values in RxOptional, so a failure is retried once and then turns
 * into an empty state that is filtered out instead of an error.
 */
package app.core

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

import com.fenvetro.dxmarket.client.ui.app.AppScope
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int {
    return ContextCompat.getColor(this, id)
}

@JvmName("getDrawable")
fun Context.getDrawableCompat(@DrawableRes id: Int): Drawable? {
    return AppCompatResources.getDrawable(this, id)
}

val NavDirections.dx: NavigationDirection
    get() = NavigationDirection.DXDirection(this)

val NavDirections.singleInstance: NavigationDirection
    get() = NavigationDirection.DXSingleInstanceDirection(this)

/**
 * Throws with the activity's class name, so a host that does not implement ActivityComponents
 * fails with a readable message.
 */
fun FragmentActivity.getDxActivity(): ActivityComponents {
    return this as? ActivityComponents
        ?: throw IllegalArgumentException("Activity ${this::class.java.name} doesn't implement DXActivity")
}

/**
 * Drops empty items, so downstream sees only unwrapped values.
 */
fun <T> Observable<RxOptional<T>>.requireValues(): Observable<T> = this
    .filter { it.hasValue }
    .map { it.value!! }

fun <T> emptyOptional() = RxOptional<T>(null)

fun Context.getAppScope(): AppScope {
    // Throws ClassCastException if the application does not implement AppScopeProvider.
    return (applicationContext as AppScopeProvider).scope
}

/**
 * Like getAppScope, this casts the application context and throws ClassCastException if it is not
 * an AuthorizedScopeHolder.
 */
fun Context.getAuthorizedScope(): AuthorizedScope = (applicationContext as AuthorizedScopeHolder).getAuthorizedScope()

/**
 * Recurses through each child manager's primary navigation fragment and returns the deepest one,
 * or this fragment if there is none.
 */
val Fragment.rootNavigationFragment: Fragment
    get() = childFragmentManager.primaryNavigationFragment?.rootNavigationFragment ?: this

fun Fragment.getFragmentColor(@ColorRes id: Int): Int = requireContext().getColorCompat(id)
fun Fragment.getFragmentDrawable(@DrawableRes id: Int): Drawable? = requireContext().getDrawableCompat(id)

fun Context.getPackageInfo(): PackageInfo = packageManager.getPackageInfo(packageName, 0)

val Context.isAuthorized: Boolean get() = (applicationContext as AuthorizedScopeHolder).isAuthorized()

fun FragmentManager.findOrCreateNavHost(tag: String, navGraphId: Int, containerId: Int): NavHostFragment {
    // Reuses a host already added under the tag. Otherwise it creates one and commits it with
    // commitNow, so the host is attached before it is returned.
    return findFragmentByTag(tag) as NavHostFragment? ?: NavHostFragment.create(navGraphId).also {
        beginTransaction()
            .add(containerId, it, tag)
            .commitNow()
    }
}

/**
 * Hidden maps to GONE, not INVISIBLE, so the view gives up its layout space.
 */
@Suppress("FunctionName")
fun toVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

fun Fragment.hideBottomNavigation() {
    activity?.getDxActivity()?.navigator()?.dismiss()
}

fun Fragment.bindNavController() {
    activity?.getDxActivity()?.navigator()?.navController = NavHostFragment.findNavController(this)
}

fun Fragment.setToolbarConfiguration(toolbarConfiguration: Toolbar2) {
    activity?.getDxActivity()?.actionBarBinding?.applyToolbarState(toolbarConfiguration)
}

fun Fragment.showBottomNavigation() {
    activity?.getDxActivity()?.navigator()?.show()
}

/**
 * Does nothing when the view is null, unlike dismissKeyboard, which requires a view.
 */
fun Fragment.hideKeyboard(view: View?) {
    activity?.getDxActivity()?.keyboard?.let { keyboard ->
        view?.let { keyboard.hideKeyboard(it) }
    }
}

fun Fragment.dismissKeyboard(view: View) {
    activity?.getDxActivity()?.keyboard?.hideKeyboard(view)
}

fun Fragment.showMessage(message: MessageDisplay.Message.Text) {
    activity?.getDxActivity()?.messageDisplay?.show(message)
}

/**
 * Empty results of f are skipped. An error from f or from upstream gets one retry and then ends
 * the stream quietly.
 */
fun <T, S> Observable<T>.flatMapOptional(f: Function1<T, RxOptional<S>>): Observable<S> =
    map { f.invoke(it) }.requireValues().withRetry()

/**
 * retry(1) resubscribes to the upstream once. A second error becomes an empty item that the filter
 * drops, so subscribers see completion rather than onError.
 */
fun <T> Observable<T>.withRetry(): Observable<T> = map { RxOptional(it) }
    .retry(1)
    .catchReturnState()
    .filter { it.hasValue }
    .map { it.value!! }

/**
 * An error ends the stream with an empty state instead of failing it.
 */
fun <T> Observable<RxOptional<T>>.catchReturnState(): Observable<RxOptional<T>> =
    onErrorReturn { RxOptional(null) }

fun ImageView.setTintColor(@ColorRes colorRes: Int) {
    // Tints only the drawable set on the view at the time of the call.
    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes))
}

/**
 * Puts the subscription into the bag, which disposes or clears it with the others.
 */
fun Disposable.addTo(disposables: CompositeDisposable): Disposable = apply { disposables.add(this) }
