/*
 * Builds and caches the dependency component for one fragment, using the component builder exposed
 * by the fragment's host activity on first request. generatedComponent uses double-checked locking
 * on the volatile field and a private lock, so concurrent callers create the component once and
 * all see it. A static helper unwraps context wrappers down to an Activity or a plain base
 * context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public class FragmentComponentManager implements ComponentProvider<Object> {
   public final Fragment fragment;
   public volatile Object component;
   public final Object lock = new Object();

   public FragmentComponentManager(Fragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public Object generatedComponent() {
      if (this.component == null) {
         synchronized(this.lock) {
            if (this.component == null) {
               this.component = this.createComponent();
            }
         }
      }

      return this.component;
   }

   /**
    * Call only once the fragment is attached: a null host fails requireNonNull, and a host that is
    * not a ComponentProvider fails the checkArgument.
    */
   public final Object createComponent() {
      Objects.requireNonNull(this.fragment.getHost(), "Hilt Fragments must be attached before creating the component.");
      EntryPoints.checkArgument(this.fragment.getHost() instanceof ComponentProvider, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", this.fragment.getHost().getClass());
      FragmentBuilder builder = EntryPoints.get(this.fragment.getHost(), ComponentEntryPoint.class).buildComponent();
      Fragment fragment = this.fragment;
      AppComponents.FragmentBuilderImpl builderImpl = (AppComponents.FragmentBuilderImpl) builder;
      Objects.requireNonNull(builderImpl);
      Objects.requireNonNull(fragment);
      builderImpl.fragment = fragment;
      EntryPoints.checkBuilderRequirement(fragment, Fragment.class);
      return new AppComponents.FragmentComponentImpl(builderImpl.singletonComponent, builderImpl.activityRetainedComponent, builderImpl.activityComponent, builderImpl.fragment);
   }

   public static final Context unwrapBaseContext(Context context) {
      // Stops at the first Activity even though Activity is itself a ContextWrapper. A context
      // that is not a wrapper is returned unchanged.
      while(context instanceof ContextWrapper && !(context instanceof Activity)) {
         context = ((ContextWrapper)context).getBaseContext();
      }

      return (Context)context;
   }

   public interface ComponentEntryPoint {
      FragmentBuilder buildComponent();
   }
}
