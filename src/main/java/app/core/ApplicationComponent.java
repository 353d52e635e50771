/*
 * Builds the app's dependency graph as nested components: the application component holds the
 * context and module objects and creates the app scope lazily, the activity-retained component
 * hands out activity builders and a retained lifecycle, and the activity component builds the
 * view-model factory provider. Each child keeps a reference to its parent and reads the shared
 * context through it. The view-model component maps class-name keys to providers that build the
 * account-balance and trade-history view models. It builds their data sources from the API client
 * reached through the authorized scope, so that scope must exist before either view model is
 * created.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.AccountBalancesFragment;
import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange.AccountBalancesViewModelImpl;
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.TradeHistoryFragment;
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModelImpl;
import com.fenvetro.dxmarket.client.ui.app.AppScope;
import com.fenvetro.dxmarket.client.ui.app.main.MainActivityImpl;
import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.dxmarket.client.ui.login.signup.SignupFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings("SpellCheckingInspection")
public final class ApplicationComponent extends SingletonComponentBase {
  public final Checks appModule;

  public final Checks authModule;

  /**
   * Passed to child builders as their parent component.
   */
  public final ApplicationComponent self = this;

  /**
   * Read by injectApplication; the scope is built by AppScopeProvider on the first get(), not in
   * this constructor.
   */
  public ValueProvider<AppScope> appScope;

  public final ContextModule contextModule;

  public final ScopeModule scopeModule;

  public ApplicationComponent(Checks appModule, ContextModule contextModule, ScopeModule scopeModule, Checks authModule, final ApplicationModule applicationModuleParam) {

    this.appModule = appModule;
    this.contextModule = contextModule;
    this.authModule = authModule;
    this.scopeModule = scopeModule;

    // Wrap the provider so the app scope is created only once
    ValueProvider provider = new AppScopeProvider<>(this, 0);
    Object uninitialized = ScopedProvider.UNINITIALIZED;
    // A provider that is already a ScopedProvider is used as is, so it is never wrapped twice; an
    // AppScopeProvider is not one, so it is always wrapped here.
    this.appScope = !(provider instanceof ScopedProvider) ? new ScopedProvider<>(provider) : provider;
  }

  /**
   * Resolves the chain context to authorized scope to client model to API client on every call and
   * returns a new ApiFactory each time without caching it. A null at any step throws
   * NullPointerException with the given message, so this needs a context that already has an
   * authorized scope.
   */
  public static ApiFactory provideApiFactory(ApplicationComponent applicationComponent) {
    Context context = applicationComponent.contextModule.context;
    Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    AuthorizedScope authScope = Scopes.authorizedScope(context);
    Objects.requireNonNull(authScope, "Cannot return null from a non-@Nullable @Provides method");
    ClientModel clientModel = authScope.getClientModel();
    Objects.requireNonNull(clientModel, "Cannot return null from a non-@Nullable @Provides method");
    return new ApiFactory(clientModel.getApiClient());
  }

  @Override
  public void injectApplication(DxMarketApplication dxMarketApplication) {
    // The first call here is what makes AppScopeProvider run createAppScope on the application.
    dxMarketApplication.mAppScope = appScope.get();
  }

  @Override
  public ActivityRetainedBuilder retainedBuilder() {
    // Returns a new builder on each call, passing null for the module argument.
    return new RetainedBuilderImpl(self, null);
  }

  /**
   * Keeps the parent and retained components; activity starts null because the constructor does
   * not set it.
   */
  public static final class ActivityBuilderImpl implements ActivityBuilder {
    public final ApplicationComponent parent;

    public final ActivityRetainedComponent activityRetained;

    public Activity activity;

    public ActivityBuilderImpl(ApplicationComponent parent, ActivityRetainedComponent activityRetained, final ApplicationModule applicationModuleParam) {

      this.parent = parent;
      this.activityRetained = activityRetained;
    }
  }

  public static final class FragmentBuilderImpl implements FragmentBuilder {
    public final ApplicationComponent parent;

    public final ActivityRetainedComponent activityRetained;

    public final ActivityComponent activityComponent;

    public Fragment fragment;

    public FragmentBuilderImpl(ApplicationComponent parent, ActivityRetainedComponent activityRetained, ActivityComponent activityComponent, final ApplicationModule applicationModuleParam) {

      this.parent = parent;
      this.activityRetained = activityRetained;
      this.activityComponent = activityComponent;
    }
  }

  /**
   * Per-view-model graph; parent supplies the context for the API client, and the two providers
   * build the view models named in viewModelProviders.
   */
  public static final class ViewModelComponent extends ViewModelComponentBase {
    public final ApplicationComponent parent;

    public final Checks apiModule;

    public final ViewModelComponent self = this;

    public ValueProvider<AccountBalancesViewModelImpl> accountBalancesProvider;

    public ValueProvider<TradeHistoryViewModelImpl> tradeHistoryProvider;

    public final ActivityRetainedComponent activityRetained;

    public final ScopeModule navigationModule;

    public ViewModelComponent(ApplicationComponent parent, ActivityRetainedComponent activityRetained, ScopeModule navigationModule, Checks apiModule, SavedStateHandle savedStateHandleParam, final ApplicationModule applicationModuleParam) {

      this.parent = parent;
      this.activityRetained = activityRetained;
      this.navigationModule = navigationModule;
      this.apiModule = apiModule;

      // Ids 0 and 1 select the branch in ViewModelProvider2.get(); these providers are not wrapped
      // in ScopedProvider, so each get() builds a new view model.
      this.accountBalancesProvider = new ViewModelProvider2<>(parent, activityRetained, this, 0);
      this.tradeHistoryProvider = new ViewModelProvider2<>(parent, activityRetained, this, 1);
    }

    /**
     * Builds a new data source on each call, over an ApiCall with id 0 on the client that
     * provideApiFactory resolves.
     */
    public final AuroraDataSource auroraDataSource() {
      ApiFactory apiFactory = ApplicationComponent.provideApiFactory(parent);
      return new AuroraDataSourceImpl(new ApiCall(apiFactory.client, 0));
    }

    @Override
    public Map<String, ValueProvider<ViewModel>> viewModelProviders() {
      // The 2 matches the two entries put below.
      ProviderMapBuilder mapBuilder = new ProviderMapBuilder(2);
      ValueProvider<AccountBalancesViewModelImpl> accountBalances = accountBalancesProvider;
      ((Map) mapBuilder.map).put("com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange.AccountBalancesViewModelImpl", accountBalances);
      ValueProvider<TradeHistoryViewModelImpl> tradeHistory = tradeHistoryProvider;
      ((Map) mapBuilder.map).put("com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModelImpl", tradeHistory);
      // With the two entries above the map is never empty, so this returns an unmodifiable view of
      // it.
      return mapBuilder.map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.map);
    }

    public static final class ViewModelProvider2<T> implements ValueProvider<T> {
      public final ViewModelComponent viewModelComponent;

      public final int providerId;

      public ViewModelProvider2(ApplicationComponent parent, ActivityRetainedComponent activityRetained, ViewModelComponent viewModelComponent, final int providerId) {

        this.viewModelComponent = viewModelComponent;
        this.providerId = providerId;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example for id 1: two ApiCalls are made on clients from separate provideApiFactory
        // calls, one with 1 for TradeHistoryDataSource and one with 0 inside auroraDataSource().
        switch (providerId) {
          case 0: {
          return (T) (new AccountBalancesViewModelImpl(viewModelComponent.auroraDataSource()));
          }
          case 1: {
          Object companion = TradeHistoryViewModelImpl.Companion;
          ApiFactory apiFactory = ApplicationComponent.provideApiFactory(viewModelComponent.parent);
          ApiClient client = apiFactory.client;
          ApiCall apiCall = new ApiCall(client, 1);
          TradeHistoryDataSource tradeHistoryDataSource = new TradeHistoryDataSource(apiCall);
          AuroraDataSource auroraDataSource = viewModelComponent.auroraDataSource();
          return (T) new TradeHistoryViewModelImpl(tradeHistoryDataSource, auroraDataSource);
          }
          default: {
          // Any id other than 0 or 1 fails here.
          throw new AssertionError(providerId);
          }
        }
      }
    }
  }

  public static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    public final ApplicationComponent parent;

    public final ActivityRetainedComponent self = this;

    /**
     * Holds the wrapped ActivityBuilderProvider; retainedComponent() reads it.
     */
    public ValueProvider builderProvider;

    public ActivityRetainedComponent(ApplicationComponent parent, final ApplicationModule applicationModuleParam) {

      this.parent = parent;

      // Wrap the provider so the retained lifecycle is created only once
      ValueProvider provider = new ActivityBuilderProvider<>(parent, this, 0);
      Object uninitialized = ScopedProvider.UNINITIALIZED;
      // Same wrapping rule as in ApplicationComponent: a provider is wrapped only if it is not
      // already a ScopedProvider.
      this.builderProvider = !(provider instanceof ScopedProvider) ? new ScopedProvider<>(provider) : provider;
    }

    @Override
    public ActivityBuilder activityBuilder() {
      return new ActivityBuilderImpl(parent, self, null);
    }

    @Override
    public RetainedComponent retainedComponent() {
      // Goes through builderProvider rather than calling ActivityBuilderProvider directly, so the
      // lifecycle comes from the scoped wrapper.
      return (RetainedComponent) builderProvider.get();
    }

    public static final class ActivityBuilderProvider<T> implements ValueProvider<T> {
      /**
       * The arguments are not stored; get() needs none of them.
       */
      public ActivityBuilderProvider(ApplicationComponent parent, ActivityRetainedComponent activityRetained, final int providerId) {
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Returns a new RetainedLifecycle on every call and relies on the wrapping provider for
        // reuse.
        return (T) new RetainedComponentManager.RetainedLifecycle();
      }
    }
  }

  public static final class ActivityComponent extends ActivityComponentBase {
    public final ApplicationComponent parent;

    public final ActivityComponent self = this;

    public final ActivityRetainedComponent activityRetained;

    public ActivityComponent(ApplicationComponent parent, ActivityRetainedComponent activityRetained, Activity activityParam) {

      this.parent = parent;
      this.activityRetained = activityRetained;
    }

    @Override
    public ViewModelFactories.ViewModelFactoryProvider viewModelFactory() {
      // The Application is looked up from the shared context on every call; null throws
      // NullPointerException.
      Application application = EntryPoints.getApplication(parent.contextModule.context);
      Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
      ArrayList list = new ArrayList<>(2);
      list.add("com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange.AccountBalancesViewModelImpl");
      list.add("com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModelImpl");
      // Picks the smallest fitting set: empty, singleton, or an unmodifiable HashSet. With the two
      // names above, size 2 takes the last branch.
      Set keys = list.isEmpty() ? Collections.emptySet()
          : list.size() == 1 ? Collections.singleton(list.get(0))
          : Collections.unmodifiableSet(new HashSet<>(list));
      // A new holder is built on each call with a null module argument.
      SavedStateHolderImpl savedStateHolder = new SavedStateHolderImpl(parent, activityRetained, null);
      // The factory provider gets the application, the allowed view-model keys and the saved-state
      // holder.
      return new ViewModelFactories.ViewModelFactoryProvider(application, keys, savedStateHolder);
    }

    @Override
    public void injectMainActivity(final MainActivityImpl mainActivityImpl) {

    }

    @Override
    public FragmentBuilder fragmentBuilder() {
      // Each fragment builder shares this activity component, so fragments get their factory from
      // it.
      return new FragmentBuilderImpl(parent, activityRetained, self, null);
    }

    @Override
    public void injectSideNavigation(SmartphoneSideNavigationActivity smartphoneSideNavigationActivity) {
    }
  }

  /**
   * Links saved state to the parent and retained components.
   */
  public static final class SavedStateHolderImpl implements SavedStateHolder {
    public final ApplicationComponent parent;

    public final ActivityRetainedComponent activityRetained;

    /**
     * Starts null because the constructor does not set it.
     */
    public SavedStateHandle savedStateHandle;

    public SavedStateHolderImpl(ApplicationComponent parent, ActivityRetainedComponent activityRetained, final ApplicationModule applicationModuleParam) {

      this.parent = parent;
      this.activityRetained = activityRetained;
    }
  }

  public static final class RetainedBuilderImpl implements ActivityRetainedBuilder {
    public final ApplicationComponent parent;

    public RetainedBuilderImpl(ApplicationComponent parent, final ApplicationModule applicationModuleParam) {

      this.parent = parent;
    }
  }

  /**
   * Keeps only the activity component, which factory() delegates to.
   */
  public static final class FragmentComponent extends FragmentComponentBase {
    public final ActivityComponent activityComponent;

    public FragmentComponent(ApplicationComponent parent, ActivityRetainedComponent activityRetained, ActivityComponent activityComponent, Fragment fragmentParam) {

      this.activityComponent = activityComponent;
    }

    @Override
    public void injectTradeHistory(TradeHistoryFragment tradeHistoryFragment) {
    }

    @Override
    public void injectAccountBalances(AccountBalancesFragment accountBalancesFragment) {
    }

    @Override
    public void injectSignup(SignupFragment signupFragment) {
    }

    @Override
    public ViewModelFactories.ViewModelFactoryProvider factory() {
      // Each call rebuilds the key set and holder through the activity component rather than
      // reusing an earlier provider.
      return activityComponent.viewModelFactory();
    }
  }

  /**
   * Creates the app scope from the application context; ApplicationComponent wraps it so that its
   * get() is called through a ScopedProvider.
   */
  public static final class AppScopeProvider<T> implements ValueProvider<T> {
    public final ApplicationComponent component;

    public AppScopeProvider(ApplicationComponent component, final int providerId) {

      this.component = component;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      Context appContext = component.contextModule.context;
      Objects.requireNonNull(appContext, "Cannot return null from a non-@Nullable @Provides method");
      // The context must be a DxMarketApplication; any other Context type throws
      // ClassCastException here, and a null context is already stopped by the check above.
      AppScope scope = ((DxMarketApplication) appContext).createAppScope();
      return (T) scope;
    }
  }
}
