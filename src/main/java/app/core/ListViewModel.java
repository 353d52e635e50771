/*
 * Builder-based readable model; each constructor starts from a fresh ListDefaults.create()
 * instance.
 */
package app.core;

public final class ListViewModel
        extends ProtoBuilderBase
        implements ReadableModel {
    public ListViewModel() {
        super(ListDefaults.create());
    }
    public ListViewModel(BuilderToken token) {
        super(ListDefaults.create());
    }

}
