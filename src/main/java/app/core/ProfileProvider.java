/*
 * Supplies the current profile on demand by asking the app container's profile service on every
 * call.
 */
package app.core;

public final class ProfileProvider implements ValueProvider {

    public static final ProfileProvider INSTANCE = new ProfileProvider();

    @Override
    public final Object provide() {
        return AppContainer.INSTANCE.getProfileService().fetch();
    }

}
