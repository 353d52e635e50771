/*
 * Builds the base order editor with no extra views or overrides, so all behaviour for its
 * OrderEntryField inputs comes from BaseOrderEditor.
 */
package app.core;

import android.content.Context;
import android.view.View;

/**
 * Editor for the order types that have no preferences layout of their own: nothing to show, the
 * trading events are taken as the base editor takes them.
 */
public class DefaultOrderViewHolder extends BaseOrderEditor<OrderEntryField> {

    public DefaultOrderViewHolder(Context context, View view, ViewHolderConfig viewHolderConfig, OrderEditorState orderEditorState) {
        super(context, view, viewHolderConfig, orderEditorState);
    }
}
