/*
 * Holds one ConfigData reference, set once in the constructor and never replaced.
 */
package app.core;

public final class ConfigHolder {

    public final ConfigData config;

    public ConfigHolder(ConfigData config) {
        this.config = config;
    }

}
