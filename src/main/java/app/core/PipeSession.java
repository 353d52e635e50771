/*
 * Codec over a stream pair: an ObjectReader on its input and an ObjectWriter on its output, both
 * using the same type registry.
 */
package app.core;

public class PipeSession extends StreamCodec<TransferInput, MessageWriter> implements DuplexCodec<TransferInput, MessageWriter> {

    public PipeSession(StreamPair<?, ?> streamPair, TypeRegistryBase types) {
        super(new ObjectReader(streamPair.getInputStream(), types),
              new ObjectWriter(streamPair.getOutputStream(), types));
    }
}
