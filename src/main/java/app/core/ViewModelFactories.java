/*
 * Builds ViewModel factories for activities and fragments from a ViewModelFactoryProvider fetched
 * through an entry point. The activity path passes the launching intent's extras as default
 * arguments, and the fragment path passes the fragment's arguments. In both cases createFactory
 * supplies a SavedStateViewModelFactory when no delegate is given. It then wraps everything in a
 * KeyedViewModelFactory, together with the provider's scope set and saved-state holder.
 */
package app.core;

import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Objects;
import java.util.Set;

public final class ViewModelFactories {
    public static ViewModelProvider.Factory createForActivity(ComponentActivity componentActivity, ViewModelProvider.Factory factory) {
        ViewModelFactoryProvider provider = EntryPoints.m(componentActivity, ActivityFactoryEntryPoint.class).getFactory();
        Objects.requireNonNull(provider);
        // An activity without an intent gets null defaults instead of failing.
        return provider.createFactory(componentActivity, componentActivity.getIntent() != null ? componentActivity.getIntent().getExtras() : null, factory);
    }

    public static ViewModelProvider.Factory createForFragment(Fragment fragment, ViewModelProvider.Factory factory) {
        ViewModelFactoryProvider provider = EntryPoints.m(fragment, FragmentFactoryEntryPoint.class).getFactory();
        Objects.requireNonNull(provider);
        return provider.createFactory(fragment, fragment.getArguments(), factory);
    }

    public static final class ViewModelFactoryProvider {
        public final Application application;
        public final SavedStateHolder defaultFactory;
        /**
         * Passed on to KeyedViewModelFactory with the saved-state holder; this class never reads
         * the set itself.
         */
        public final Set<String> scopes;

        public ViewModelFactoryProvider(Application application2, Set<String> set, SavedStateHolder savedStateHolder) {
            this.application = application2;
            this.scopes = set;
            this.defaultFactory = savedStateHolder;
        }

        public final ViewModelProvider.Factory createFactory(SavedStateRegistryOwner savedStateRegistryOwner, @Nullable Bundle bundle, @Nullable ViewModelProvider.Factory factory) {
            if (factory == null) {
                // When the caller gives no factory, a SavedStateViewModelFactory over the same
                // owner and defaults becomes the delegate.
                factory = new SavedStateViewModelFactory(this.application, savedStateRegistryOwner, bundle);
            }
            return new KeyedViewModelFactory(savedStateRegistryOwner, bundle, this.scopes, factory, this.defaultFactory);
        }
    }

    /**
     * The two entry-point interfaces let the same provider be looked up from either an activity or
     * a fragment.
     */
    public interface ActivityFactoryEntryPoint {
        ViewModelFactoryProvider getFactory();
    }

    public interface FragmentFactoryEntryPoint {
        ViewModelFactoryProvider getFactory();
    }
}
