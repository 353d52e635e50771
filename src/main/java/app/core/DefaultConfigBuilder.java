/*
 * Builder whose two constructors both start from the message returned by
 * ConfigMessageDefaults.getDefault().
 */
package app.core;

public final class DefaultConfigBuilder extends ProtoBuilderBase implements MessageOrBuilder
{

    public DefaultConfigBuilder() {
        super(ConfigMessageDefaults.getDefault());
    }

    public DefaultConfigBuilder(ExtensionRegistryLite extensionRegistry) {
        super(ConfigMessageDefaults.getDefault());
    }
}
