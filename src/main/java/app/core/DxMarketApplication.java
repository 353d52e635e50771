package app.core;

/**
 * The application base of every brand: builds the app's dependency graph on start and takes the
 * app scope from it, before the shared start-up of {@link App} runs.
 */
public abstract class DxMarketApplication extends App {

	public ApplicationComponent component;

	@Override
	public void onCreate() {
		// Only the context module serves the app scope; the other module slots are filled when the
		// view-model graph asks for them.
		component = new ApplicationComponent(null, new ContextModule(this), null, null, null);
		component.injectApplication(this);
		super.onCreate();
	}
}
