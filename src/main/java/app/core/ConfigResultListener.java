/*
 * Only holds the registration it was made for; it declares no callback method itself.
 */
package app.core;

/** The listener a ConfigRegistration registers for itself. */
public final class ConfigResultListener {
    public final ConfigRegistration registration;

    public ConfigResultListener(ConfigRegistration registration) {
        this.registration = registration;
    }
}
