/*
 * ViewModel factory that builds a lifecycle component from the application's entry point and wraps
 * it in a LifecycleViewModel.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class EntryPointViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    public EntryPointViewModelFactory(LifecycleHolder lifecycleHolder, Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public <T extends ViewModel> T create(@NonNull Class<T> cls) {
        // The builder's component becomes the parent of a new LifecycleComponentImpl, and the
        // resulting LifecycleViewModel is cast to T.
        ApplicationComponent.LifecycleBuilder builder = (ApplicationComponent.LifecycleBuilder) EntryPoints.get(EntryPoints.getApplication(this.context.getApplicationContext()), LifecycleHolder.LifecycleEntryPoint.class).lifecycleBuilder();
        ApplicationComponent.LifecycleComponentImpl component = new ApplicationComponent.LifecycleComponentImpl(builder.component, null);
        return (T) new LifecycleHolder.LifecycleViewModel(component);
    }
}
