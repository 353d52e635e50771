/*
 * Encodes transfer objects at the type registry's protocol version. A null is written as the id 0
 * alone. Otherwise the registry resolves the object's descriptor and its id is written as a
 * compact int, and only descriptors that are not instances go on to write their fields through
 * this writer.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Mirror of {@link ObjectReader}: writes each object as its compact class id from the type
 * registry (0 for null, a negative id for a shared enum constant, which carries no fields), then
 * its fields. It never emits back-references, so the reader's id numbering stays in step.
 */
public class ObjectWriter extends MessageWriter {

    public final TypeRegistryBase context;

    public ObjectWriter(OutputStream out, TypeRegistryBase context) {
        super(out);
        this.context = context;
    }

    @Override
    public int getProtocolVersion() {
        return context.version;
    }

    @Override
    public void writeMessage(TransferObject message) throws IOException {
        if (message == null) {
            writeCompactInt(0);
            return;
        }
        TypeDescriptor descriptor = context.resolve(message);
        writeCompactInt(descriptor.id);
        // A shared instance is identified by its id alone, so no field bytes follow it.
        if (!descriptor.instance)
            message.writeFields(this);
    }
}
