/*
 * Converter whose convert returns its argument as given, null included; name and description are
 * held by NamedConverter.
 */
package app.core;

/**
 * Converter that returns the value unchanged.
 */
public final class PassThroughConverter extends NamedConverter {
    public PassThroughConverter(final ConverterRegistry attribute, final String name, final String description) {
        super(attribute, name, description);
    }

    @Override
    public final Object convert(final Object jmxValue) {
        return jmxValue;
    }
}
