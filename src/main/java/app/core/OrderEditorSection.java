/*
 * Adapts BaseViewHolder2's extractData and bindData to section-named hooks. Each base call passes
 * its argument straight to extractDetails or bindDetails and returns what that hook returns, so a
 * subclass implements only those two and reaches its views through root and the shared
 * editorState.
 */
package app.core;

import android.content.Context;
import android.view.View;

/**
 * One section of the order editor screen bound to the editor's responses: extractDetails picks
 * the part of an update the section shows, or null, and bindDetails shows it.
 */
public abstract class OrderEditorSection extends BaseViewHolder2 {
    public final View root;
    public final OrderEditorState editorState;

    public OrderEditorSection(Context context, View root, ViewHolderConfig config, OrderEditorState editorState) {
        super(context, config);
        this.root = root;
        this.editorState = editorState;
    }

    public abstract Object extractDetails(Object update);

    public abstract void bindDetails(Object details);

    @Override
    public Object extractData(Object data) {
        return extractDetails(data);
    }

    @Override
    public void bindData(Object data) {
        bindDetails(data);
    }
}
