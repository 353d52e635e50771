/*
 * Shows a six-column grid of 36 color swatches for one plot of the study being edited, and tracks
 * which swatch is selected. The constructor finds the palette index of the plot's current color
 * and stores it in the shared ChartStudyState as pendingCount, which the adapter reads to place
 * the selection markers. Taps go through an item touch listener to a click handler that receives
 * the same state object, so selection changes flow through that state.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.misc.color.MultiColorView;

public class PlotColorPicker extends BaseViewHolder2 {
    public final RecyclerView colorPicker;
    public final ChartStudyState plotSettings;

    public PlotColorPicker(Context context, View view, final ChartStudyState chartStudyState, ViewHolderConfig viewHolderConfig) {
        super(context, viewHolderConfig);
        int selected;
        this.plotSettings = chartStudyState;
        PlotColorPalette palette = new PlotColorPalette();
        // lastCount picks which plot's color is read, so it must be a valid index into plots.
        int plotColor = chartStudyState.editedStudy.description.plots.get(chartStudyState.lastCount).color;
        // The stored color is resolved before the search, so it is matched against resolved
        // palette values.
        int resolvedColor = palette.resolveColor(plotColor);
        int index = 0;
        // Find the palette position of the plot's current color, defaulting to the first one
        while (true) {
            int[] colors = PlotColorPalette.COLORS;
            // A color not found in COLORS selects index 0.
            if (index >= colors.length) {
                selected = 0;
                break;
            } else if (colors[index] == resolvedColor) {
                selected = index;
                break;
            } else {
                index++;
            }
        }
        // pendingCount holds the selected palette index.
        chartStudyState.pendingCount = selected;
        this.colorPicker = (RecyclerView) view.findViewById(R.id.plot_color_picker);
        // A fixed size lets RecyclerView skip re-measuring the grid itself when items change.
        this.colorPicker.setHasFixedSize(true);
        RecyclerView recyclerView = this.colorPicker;
        recyclerView.setAdapter(new ColorAdapter(palette));
        this.colorPicker.setLayoutManager(new GridLayoutManager(context, 6));
        this.colorPicker.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
            public void getItemOffsets(Rect rect, View view2, RecyclerView recyclerView2, RecyclerView.State state) {
                // Every item gets the same offset on all four sides, read from resources on each
                // call.
                int dimensionPixelOffset = PlotColorPicker.this.context.getResources().getDimensionPixelOffset(R.dimen.study_plot_color_item_offset);
                rect.set(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
            }
        });
        this.colorPicker.addOnItemTouchListener(new ItemClickTouchListener(context, new PlotColorClickHandler(this, chartStudyState)));
    }

    public class ColorAdapter extends RecyclerView.Adapter {
        public final PlotColorPalette colors;
        public final LayoutInflater inflater;

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public final View defaultMarker;
            public final ImageView currentMarker;
            public final MultiColorView swatch;

            public ColorViewHolder(View view) {
                super(view);
                this.swatch = (MultiColorView) view.findViewById(R.id.study_plot_item_color);
                this.defaultMarker = view.findViewById(R.id.study_plot_item_default);
                this.currentMarker = (ImageView) view.findViewById(R.id.study_plot_item_current);
            }
        }

        public ColorAdapter(PlotColorPalette palette) {
            this.inflater = LayoutInflater.from(PlotColorPicker.this.context);
            this.colors = palette;
            // Stable ids let RecyclerView keep each swatch's view matched to its position across
            // full data changes.
            setHasStableIds(true);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ColorViewHolder(this.inflater.inflate(R.layout.study_plot_color_item, viewGroup, false));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public long getItemId(int i) {
            // The id is the position plus 1000, so position 5 gets 1005; the same number goes to
            // resolveColor when binding.
            return i + 1000;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
            // Each bind creates a fresh single-color adapter for the swatch, with its color
            // resolved from position plus 1000.
            colorViewHolder.swatch.setAdapter(new app.core.ColorAdapter(this.colors.resolveColor(i + 1000), 0));
            // Both markers show only on the swatch whose position equals pendingCount, so the
            // items must be rebound for the markers to follow a new selection.
            ViewExtensionsKt.setVisible(colorViewHolder.defaultMarker, PlotColorPicker.this.plotSettings.pendingCount == i);
            ViewExtensionsKt.setVisible(colorViewHolder.currentMarker, PlotColorPicker.this.plotSettings.pendingCount == i);
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public int getItemCount() {
            // Fixed at 36 items, which fills six rows of six in the grid.
            return 36;
        }
    }
}
