/*
 * Supplies the same start and end divider insets for every position and parent, as pixel sizes
 * fixed at construction; setSizeRes builds one from dimension resources.
 */
package com.fenvetro.dxmarket.client.ui.misc.recycler.decoration;

import androidx.recyclerview.widget.RecyclerView;

public class FixedSizeProvider implements DividerDecoration.SizeProvider {
    public final int startSize;
    public final int endSize;
    public FixedSizeProvider(DividerDecoration.DividerBuilder builder, int startSize, int endSize) {
        this.startSize = startSize;
        this.endSize = endSize;
    }
    @Override
    public int getStartOffset(int position, RecyclerView parent) {
        return startSize;
    }

    @Override
    public int getEndOffset(int position, RecyclerView parent) {
        return endSize;
    }
}
