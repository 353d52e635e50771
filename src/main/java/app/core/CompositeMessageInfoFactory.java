/*
 * Combines several MessageInfoFactory objects: isSupported asks whether any consulted factory
 * accepts a class, and createInfo delegates to the first one that does, in array order.
 */
package app.core;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {

    public final MessageInfoFactory[] factories;

    public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }

    // Only the first two factories are consulted.
    @Override
    public final boolean isSupported(Class clazz) {
        MessageInfoFactory[] factories = this.factories;
        // The array must hold at least two factories, or indexing throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 2; i++) {
            if (factories[i].isSupported(clazz)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final StatusSource2 createInfo(Class clazz) {
        MessageInfoFactory[] factories = this.factories;
        for (int i = 0; i < 2; i++) {
            MessageInfoFactory factory = factories[i];
            if (factory.isSupported(clazz)) {
                return factory.createInfo(clazz);
            }
        }
        // Reached only when neither consulted factory supports the class.
        throw new UnsupportedOperationException("No factory is available for message type: "
                .concat(clazz.getName()));
    }
}
