/*
 * Subclasses only supply createAppScope; onCreate stores its result and then runs the inherited
 * start-up.
 */
package app.core;

/**
 * The application base of every brand: takes the app scope from the brand's createAppScope on
 * start, before the shared start-up of {@link App} runs.
 */
public abstract class DxMarketApplication extends App {

	@Override
	public void onCreate() {
		// The same assignment ApplicationComponent.injectApplication makes; its Hilt graph (trade
		// history, account balances, view-model factories) does not build here.
		mAppScope = createAppScope();
		// Reversing these two lines would run App's start-up before the scope is set.
		super.onCreate();
	}
}
