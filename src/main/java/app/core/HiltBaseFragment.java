/*
 * Base fragment that wires up a Hilt fragment component. It lazily builds a
 * FragmentComponentManager, wraps its context and layout inflater in FragmentContextWrapper, and
 * supplies Hilt's default view model factory. Both onAttach overloads run the same sequence, first
 * creating the context wrapper and then calling injectFragment, whose injected flag lets that step
 * take effect once per instance.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {

	public ContextWrapper componentContext;

	/**
	 * Volatile so that the double-checked locking in generatedComponent sees a fully built manager
	 * without taking componentLock on each call.
	 */
	public volatile FragmentComponentManager componentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public HiltBaseFragment() {
		super();
	}

	/**
	 * Builds the wrapper only on the first call, and later calls keep that first wrapper.
	 */
	public final void initContextWrapper() {
		if(componentContext == null) {
			Context context = super.getContext();
			componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);
		}
	}

	public HiltBaseFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public final Object generatedComponent() {
		if(componentManager == null) {
			synchronized(componentLock) {
				if(componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	@CallSuper
	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		initContextWrapper();
		injectFragment();
	}

	/**
	 * The injected guard keeps the two onAttach overloads from injecting twice. No Hilt component
	 * is generated here, and the graph's injection of the balances screen set nothing: its view
	 * model comes from the factory it gives viewModels.
	 */
	public void injectFragment() {
		if(!injected) {
			injected = true;
		}
	}

	@Override
	public Context getContext() {
		// Returns null only while the fragment has no context and no wrapper has been made.
		// Otherwise it makes sure the wrapper exists and returns it in place of the raw context.
		if(super.getContext() == null && componentContext == null) {
			return null;
		} else {
			initContextWrapper();
			return componentContext;
		}
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
		return LayoutInflater.from(
				new ViewComponentManager.FragmentContextWrapper(cloneInContext, this)
		);
	}

	@MainThread
	@CallSuper
	@Override
	public void onAttach(final Activity activity) {
		super.onAttach(activity);

		// Passes when no wrapper exists yet or when the wrapper's activity is this one. Attaching
		// to a second activity after a first attach fails with the retained-fragment message.
		boolean fragmentContextWrapper = componentContext == null
				|| FragmentComponentManager.findActivity(componentContext) == activity;
		Preconditions.checkArgument(
				fragmentContextWrapper,
				"onAttach called multiple times with different Context! " +
						"Hilt Fragments should not be retained."
		);
		initContextWrapper();
		injectFragment();
	}


	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory factory = DefaultViewModelFactories.getFragmentFactory(this);
		// Falls back to the Fragment default when Hilt returns no factory.
		return factory != null ? factory : super.getDefaultViewModelProviderFactory();
	}
}
