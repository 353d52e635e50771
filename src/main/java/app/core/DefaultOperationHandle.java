/*
 * Builder that starts from the default OperationProto; both constructors do the same, and the
 * marker argument is ignored.
 */
package app.core;

public final class DefaultOperationHandle extends ProtoBuilderBase implements ProtoMessageOrBuilder {
    public DefaultOperationHandle() {
        super(OperationProto.defaultInstance());
    }

    public DefaultOperationHandle(BuilderAccessMarker marker) {
        super(OperationProto.defaultInstance());
    }
}
