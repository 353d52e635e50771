/*
 * Gives typed access to a ConstraintLayout root and its three content block children, each found
 * by resource ID. bind looks up the children in the order first, second, third and stops at the
 * first one it cannot find. It then turns that ID into its resource name for the error message.
 * getRoot returns the layout, so the binding can be used wherever a ViewBinding is expected.
 */
package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.ContentBlockPipsTextView;
import com.fenvetro.dxmarket.client.ui.common.multiBlock.ContentBlockTextView;

public final class ContentBlocksBinding implements ViewBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final ContentBlockTextView firstBlock;

    @NonNull public final ContentBlockPipsTextView secondBlock;

    @NonNull public final ContentBlockTextView thirdBlock;

    public ContentBlocksBinding(
            @NonNull ConstraintLayout root,
            @NonNull ContentBlockTextView firstBlock,
            @NonNull ContentBlockPipsTextView secondBlock,
            @NonNull ContentBlockTextView thirdBlock) {
        this.root = root;
        this.firstBlock = firstBlock;
        this.secondBlock = secondBlock;
        this.thirdBlock = thirdBlock;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ContentBlocksBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the ID that was
        // not found, so one shared error path can name it.
        missingId: {
            id = R.id.first;
            ContentBlockTextView firstBlock = (ContentBlockTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstBlock == null) {
                break missingId;
            }

            id = R.id.second;
            ContentBlockPipsTextView secondBlock = (ContentBlockPipsTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondBlock == null) {
                break missingId;
            }

            id = R.id.third;
            ContentBlockTextView thirdBlock = (ContentBlockTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdBlock == null) {
                break missingId;
            }

            // rootView itself is cast, so a root that is not a ConstraintLayout throws
            // ClassCastException even when all three children are present.
            return new ContentBlocksBinding((ConstraintLayout) rootView, firstBlock, secondBlock,
                    thirdBlock);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child is reported as a NullPointerException naming the resource, never as a
        // null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
