package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvetro.dxmarket.client.net.PostDelayedTask;
import com.fenvetro.dxmarket.client.net.RemoveCallbacksTask;
import com.fenvetro.dxmarket.client.ui.app.AppScope;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope;

import java.lang.ref.WeakReference;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.conscrypt.Conscrypt;

/**
 * isAuthorized reports whether an authorized scope is currently held. reset drops it and setScope
 * replaces it.
 */
@SuppressWarnings({"unused", "rawtypes"})


public abstract class App extends LifecycleApplication implements AppScopeProvider, AuthorizedScopeHolder {

	// Held weakly, so registering does not keep a listener alive. Cleared entries are pruned
	// during notification.
	public final List<WeakReference<AuthStateListener>> authListeners = new ArrayList<>();

	public AppScope mAppScope;

	public AuthorizedScope mAuthorizedScope;

	public final SubscriptionHolder maintainers;

	/** What chart views are made and drawn with. */
	public final ChartComponents components = new ChartComponents();

	public App() {
		AppStateMonitor stateMonitor = new AppStateMonitor(this);
		Handler handler = new Handler(Looper.getMainLooper());
		maintainers = new SubscriptionHolder(new RemoveCallbacksTask(handler, stateMonitor, this),
				new PostDelayedTask(handler, stateMonitor));
	}

	public ExchangeProvider getSessionRoot() {
		AuthorizedScope scope = mAuthorizedScope;
		// Returns null when unauthorized instead of throwing, unlike getAuthorizedScope.
		return scope == null ? null : scope;
	}

	public QuoteStreams getSettings() {
		// Throws NullPointerException if mAppScope has not been assigned yet.
		return mAppScope.getSettings().getPrimary();
	}

	public interface AuthStateListener {
		void onAuthStateChanged(boolean authorized, int resultCode);
	}


	@Override
	public boolean isAuthorized() {
		return mAuthorizedScope != null;
	}

	@Override
	public void reset() {
		mAuthorizedScope = null;
	}

	@Override
	public void setScope(AuthorizedScope scope) {
		mAuthorizedScope = scope;
	}

	public abstract AppScope createAppScope();

	@Override
	public AppScope getScope() {
		return mAppScope;
	}

	@Override
	public AuthorizedScope getAuthorizedScope() {
		if (mAuthorizedScope == null) {
			// Callers that may run while logged out should check isAuthorized first or use
			// getSessionRoot.
			throw new IllegalAccessError("Trying to get AuthorizedScope in unauthorized state");
		}

		return mAuthorizedScope;
	}

	public void hideKeyboard(final View focusedView) {
		final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (focusedView != null && inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
		}
	}


	public void notifyAuthStateChanged(final boolean authorized, final int resultCode) {
		// Listeners must not add to or remove from authListeners inside the callback, since the
		// list is being iterated.
		Iterator<WeakReference<AuthStateListener>> iterator = authListeners.iterator();
		while (iterator.hasNext()) {
			AuthStateListener listener = iterator.next().get();
			if (listener == null) {
				iterator.remove();
				continue;
			}
			listener.onAuthStateChanged(authorized, resultCode);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Defaults.DEFAULT.init(this);
		// Enforce Android Security Provider if needed
		if (Build.VERSION_CODES.Q > Build.VERSION.SDK_INT) {
			Security.insertProviderAt(Conscrypt.newProvider(), 1);
		}
		registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(maintainers));
	}
}
