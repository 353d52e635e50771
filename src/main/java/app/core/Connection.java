package app.core;

/**
 * An open protocol session: its feeds (assemblers) and its action channels.
 */
public interface Connection {

    <X extends TransferObject, Y extends TransferObject> Assembler<X, Y> createAssembler(FeedId<X, Y> key);

    <X extends TransferObject, Y extends TransferObject> ActionChannel<X, Y> subscribe(RequestType<X, Y> type);
}
