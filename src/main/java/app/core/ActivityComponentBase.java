/*
 * Abstract type gathering the activity injector, view and factory entry-point interfaces.
 */
package app.core;

public abstract class ActivityComponentBase implements ActivityInjector, ActivityViewEntryPoint, ViewModelFactories.ActivityFactoryEntryPoint, FragmentComponentManager.ComponentEntryPoint, MarkerTwo {
}
