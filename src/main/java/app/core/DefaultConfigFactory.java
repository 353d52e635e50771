/*
 * Builds a fixed default Config and ignores the JSON passed to create; the painter must be
 * non-null or requireNonNull throws.
 */
package app.core;

import java.util.Objects;

import org.json.JSONObject;

public class DefaultConfigFactory implements ConfigFactory {
    @Override
    public Config create(PortfolioPainter painter, JSONObject json) {
        return createDefaultConfig(painter);
    }

    public static Config createDefaultConfig(PortfolioPainter painter) {
        Config.Counts counts = new Config.Counts(8, 4);
        Config.Options options = new Config.Options(true, false);
        Objects.requireNonNull(painter);
        // The first argument is the current time plus 3600000 ms, which is one hour ahead.
        return new Config(System.currentTimeMillis() + 3600000, counts, options, 0, 3600, 10.0d, 1.2d, 60);
    }
}
