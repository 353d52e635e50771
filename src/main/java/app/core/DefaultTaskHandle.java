/*
 * Builder that starts from the default TaskProto; the marker constructor ignores its argument.
 */
package app.core;

public final class DefaultTaskHandle extends ProtoBuilderBase implements ProtoMessageOrBuilder {
    public DefaultTaskHandle() {
        super(TaskProto.defaultInstance());
    }

    public DefaultTaskHandle(BuilderAccessMarker marker) {
        super(TaskProto.defaultInstance());
    }
}
