/*
 * Builds the settings screen for one chart study: a grid of parameter editors, a list of plot rows
 * with color swatches and a mock chart preview. The constructor finds the views and wires the
 * reset and delete buttons. bindStudy, reached through bindData, rebuilds the grid and plot list
 * from the edited study held by settingsHolder and pushes its plots into the preview. Editors
 * change editedStudy, while currentSettings keeps the first bound study as the source of
 * price-field choices.
 */
package app.core;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Consumer;
import androidx.gridlayout.widget.GridLayout;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.misc.color.MultiColorView;
import com.fenvetro.dxmarket.client.ui.quote.details.MockChartView;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.StringListTO;

import java.util.Hashtable;

public class StudySettingsViewHolder extends BaseViewHolder2 {
    public final ChartStudyState settingsHolder;

    public final MockChartView chartView;
    public final TextView optionsTitle;
    public final TextView plotsTitle;
    public final LinearLayout plotsStylesContainer;
    public final GridLayout parametersGrid;
    public final LayoutInflater inflater;
    /**
     * Set only by the first bindStudy call; later binds keep that first study.
     */
    public StudyItem currentSettings;

    public final Consumer<String> onResetListener;
    public final Consumer<String> onDeleteListener;

    public StudySettingsViewHolder(Context context, View parentView, ViewHolderConfig config,
                                   ChartStudyState settingsHolder, Consumer<String> onResetListener, Consumer<String> onDeleteListener) {
        super(context, config);
        this.settingsHolder = settingsHolder;
        this.onResetListener = onResetListener;
        this.onDeleteListener = onDeleteListener;
        chartView = parentView.findViewById(R.id.mock_chart);
        // The preview shows the edited study's description from construction onward.
        chartView.setStudyDescription(settingsHolder.editedStudy.description);
        optionsTitle = parentView.findViewById(R.id.study_options_title);
        plotsTitle = parentView.findViewById(R.id.study_plots_title);

        plotsStylesContainer = parentView.findViewById(R.id.study_plots_styles);
        parametersGrid = parentView.findViewById(R.id.study_plots_parameters);
        inflater = LayoutInflater.from(this.context);

        // Both buttons use the same ClickListener class and differ only by the last argument: 0
        // for reset and 1 for delete.
        parentView.findViewById(R.id.study_settings_reset).setOnClickListener(
                new ClickListener(this, settingsHolder, 0));
        parentView.findViewById(R.id.study_settings_delete).setOnClickListener(
                new ClickListener(this, settingsHolder, 1));
    }

    public void bindStudy(StudyItem study) {
        StudyItem editedStudy = settingsHolder.editedStudy;
        if (currentSettings == null) {
            currentSettings = study;
            // On that first bind, the incoming study takes on the edited study's color.
            study.studyColor = editedStudy.studyColor;
        }

        // Both counts come from the edited study, not from the study argument.
        final int parCount = editedStudy.description.parameterRanges.size();
        final int plotCount = editedStudy.description.plots.size();

        // Each section title is hidden when its section has no entries.
        ViewExtensionsKt.setVisible(optionsTitle, parCount != 0);
        ViewExtensionsKt.setVisible(plotsTitle, plotCount != 0);

        // The grid is cleared and rebuilt on every bind, so repeated binds do not stack editors.
        parametersGrid.removeAllViews();
        int margin = DensityUtil.dpToPx(context, 4);
        int padding = DensityUtil.dpToPx(context, 4);
        for (int c = 0; c < parCount; c++) {
            View sub;
            // the range is replaced in the description by an editable copy
            StudyDescriptionTO description = editedStudy.description;
            // checkMutable runs before the list field is reassigned. copyIfFrozen then gives a
            // writable list, and the clone of element c is written back at index c, so the editor
            // below changes only that clone.
            description.checkMutable();
            StudyParameterRangeTO range = (StudyParameterRangeTO) ((StudyParameterRangeTO) (description.parameterRanges =
                    (ListTO<StudyParameterRangeTO>) description.parameterRanges.copyIfFrozen()).get(c)).clone();
            description.parameterRanges.set(c, range);
            // Two editors per row: parameter c goes to row c / 2 and column c % 2, so c = 3 sits
            // at row 1, column 1.
            int columnsCount = 2;
            // Price-field parameters get a selector whose choices are the delimited values of the
            // same parameter in currentSettings; all other types get a text field.
            if (range.value.type.equals(StudyParameterTypeEnum.PRICE_FIELD)) {
                SelectorView frameEditTextWithInfo = new SelectorView(parametersGrid.getContext());
                StudyParameterTO parameterTO = range.value;
                frameEditTextWithInfo.getInfo().setText(parameterTO.localizedName);
                StringListTO levels = currentSettings.description.parameterRanges.get(c).delimitedValues;
                TextView valueView = frameEditTextWithInfo.getValue();
                valueView.setText(parameterTO.value);
                valueView.setOnClickListener(new ClickDispatcher(this, levels, range));

                sub = frameEditTextWithInfo;
            } else {
                StudyParameterTO parameterTO = range.value;
                FrameEditTextWithInfo frameEditTextWithInfo = new FrameEditTextWithInfo(parametersGrid.getContext());
                frameEditTextWithInfo.setInfo(parameterTO.localizedName);
                EditText valueView = frameEditTextWithInfo.getValue();
                valueView.setText(parameterTO.value);
                // DOUBLE parameters add the decimal flag to whatever input type the field already
                // has.
                if (parameterTO.type == StudyParameterTypeEnum.DOUBLE) {
                    valueView.setInputType(
                            valueView.getInputType() | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                String from = range.from;
                double min = 0.0;
                // An empty bound string leaves its flag false and its value 0.0; otherwise
                // Double.valueOf parses it, and any parse exception is caught and ignored.
                boolean hasMin = (from.length() > 0);
                if (hasMin) {
                    try {
                        min = Double.valueOf(from);
                    } catch (Exception ignored) {

                    }
                }
                String till = range.till;
                boolean hasMax = till.length() > 0;
                double max = 0.0;
                if (hasMax) {
                    try {
                        max = Double.valueOf(till);
                    } catch (Exception ignored) {
                    }
                }
                // The watcher receives both parsed bounds, their flags and original strings, and
                // the range it edits.
                valueView.addTextChangedListener(
                        new ParameterRangeWatcher(this, hasMin, min, from, hasMax, max, till, range));
                valueView.setOnFocusChangeListener(new EditTextFocusListener(frameEditTextWithInfo));

                sub = frameEditTextWithInfo;

            }
            GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams();
            // A width of 0 combined with weight 1 on the column spec makes the two columns share
            // the grid width equally.
            gridParams.width = 0;
            gridParams.height = context.getResources().getDimensionPixelSize(R.dimen.study_parameter_height);
            gridParams.rowSpec = GridLayout.spec(c / columnsCount, GridLayout.FILL, 1f);
            gridParams.columnSpec = GridLayout.spec(c % columnsCount, GridLayout.FILL, 1f);
            gridParams.setMargins(margin, padding, margin, padding);
            sub.setLayoutParams(gridParams);
            parametersGrid.addView(sub);
        }

        // Plot rows are likewise cleared and recreated, one for each plot of the edited study.
        plotsStylesContainer.removeAllViews();
        for (int i = 0; i < plotCount; i++) {
            StudyPlotTO plot = editedStudy.description.plots.get(i);
            // Inflating with a null parent means the item's root layout attributes from XML are
            // not applied; it is simply added to the container below.
            FrameLayout plotItem = (FrameLayout) inflater.inflate(R.layout.study_plot_item, null);
            TextView studyPlotName = plotItem.findViewById(R.id.study_plot_name);
            studyPlotName.setText(plot.name);
            MultiColorView studyPlotColor = plotItem.findViewById(R.id.study_plot_color);
            // color values from 1000 on index the palette directly, lower ones are mapped first
            int colorIndex = plot.color;
            int color;
            // For example, 1002 picks colors[2]; an index past the end of the palette falls back
            // to colors[indexMap[7]].
            if (colorIndex >= 1000) {
                colorIndex -= 1000;
                int[] colors = StudyColors.colors;
                if (colorIndex >= colors.length) {
                    colorIndex = StudyColors.indexMap[7];
                }
                color = colors[colorIndex];
            } else {
                // Below 1000 the value is first mapped through indexMap, and the added and
                // subtracted 1000 cancel out, so color 3 becomes colors[indexMap[3]], with the
                // same fallback.
                if (colorIndex < 1000) {
                    colorIndex = StudyColors.indexMap[colorIndex] + 1000;
                }
                colorIndex -= 1000;
                int[] colors = StudyColors.colors;
                if (colorIndex >= colors.length) {
                    colorIndex = StudyColors.indexMap[7];
                }
                color = colors[colorIndex];
            }
            studyPlotColor.setAdapter(new ColorAdapter(color, 0));
            // Each swatch's listener is given this row's plot index and plot.
            studyPlotColor.setOnClickListener(new PlotColorClickListener(this, i, plot));
            plotsStylesContainer.addView(plotItem);
        }

        // Copies each edited plot into the preview's plot properties under "plotTO", skipping
        // indexes at or beyond the chart model's own plot count. The chart is invalidated on every
        // pass so it redraws.
        for (int i = 0; i < editedStudy.description.plots.size(); i++) {
            MockChartView mockChartView = chartView;
            StudyPlotTO plot = editedStudy.description.plots.get(i);
            MockChartData chartModel = mockChartView.chartModel;
            if (i < chartModel.study.plots.size()) {
                ((Hashtable) chartModel.series.plotProperties.get(i)).put("plotTO", new StudyPlot(plot));
            }
            mockChartView.invalidate();
        }
    }

    @Override
    public Object extractData(Object o) {
        // Any data other than a StudyItem maps to null.
        return (o instanceof StudyItem) ? (StudyItem) o : null;
    }

    @Override
    public void bindData(Object dataItem) {
        bindStudy((StudyItem) dataItem);
    }
}
