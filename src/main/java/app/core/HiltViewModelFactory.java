/*
 * Creates ViewModels by class name. Names in the allowed set are built through a saved-state
 * factory that creates a dependency component bound to a SavedStateHandle, and every other class
 * goes to the fallback factory. The saved-state path looks up a provider keyed by the class name
 * and throws when none is registered.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Binary class names, compared against Class.getName(), that must be built through
     * savedStateFactory.
     */
    public final Set<String> allowedClassNames;
    public final ViewModelProvider.Factory fallbackFactory;
    public final AbstractSavedStateViewModelFactory savedStateFactory;

    public HiltViewModelFactory(
            @NonNull SavedStateRegistryOwner owner,
            @Nullable Bundle args,
            @NonNull Set<String> allowedClassNames,
            @NonNull ViewModelProvider.Factory fallbackFactory,
            @NonNull SavedStateHolder holder) {
        this.allowedClassNames = allowedClassNames;
        this.fallbackFactory = fallbackFactory;
        this.savedStateFactory = new AbstractSavedStateViewModelFactory(owner, args) {
            @NonNull
            @Override
            public <T extends ViewModel> T create(
                    @NonNull String key,
                    @NonNull Class<T> modelClass,
                    @NonNull SavedStateHandle handle) {
                // The holder must be an AppComponent.ViewModelComponentBuilder or this cast
                // throws; the handle is stored on it before the component is built.
                AppComponent.ViewModelComponentBuilder builder = (AppComponent.ViewModelComponentBuilder) holder;
                Objects.requireNonNull(handle);
                builder.savedStateHandle = handle;
                EntryPoints.checkRequirement(handle, SavedStateHandle.class);
                // A fresh component is built on each create call, so each ViewModel gets its own
                // component tied to its own handle.
                InstanceProvider<ViewModel> provider =
                        EntryPoints.get(new AppComponent.ViewModelComponentImpl(builder.appComponent, builder.parentComponent,
                                        new ComponentModule(2), new Support(3), builder.savedStateHandle, null),
                                        ViewModelEntryPoint.class)
                                .getViewModelProviders()
                                .get(modelClass.getName());

                // A class name in allowedClassNames with no provider in the map ends here with an
                // IllegalStateException instead of a null return.
                if (provider == null) {
                    throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "'" +
                            " to be available in the multi-binding of @HiltViewModelMap but" +
                            " none was found.");
                }

                return (T) provider.get();
            }
        };
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Membership uses the binary name, so a nested class must appear in the set as
        // Outer$Inner.
        return allowedClassNames.contains(modelClass.getName())
                ? savedStateFactory.create(modelClass)
                : fallbackFactory.create(modelClass);
    }

    public interface ViewModelEntryPoint {
        Map<String, InstanceProvider<ViewModel>> getViewModelProviders();
    }

}
