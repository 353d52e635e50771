/*
 * Holds the chart screen's state: the ChartParams it observes, the study open for editing with its
 * draft, and the series selector's list of studies. The change callbacks push the same ChartParams
 * into chartParamsData and post a DataHolderChangedEvent with a tag, and five of the eight first
 * call publishState, which flattens the state into the shared bundle and stores it through the
 * chart-state setting. writeStudy and readStudy are a matching pair that store and restore one
 * study under an index prefix, so their key names must stay in step. Editing starts with
 * selectStudy, which records the edit index, and ends with discardEdit, which puts the edited item
 * back and clears the index.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParamsObserver;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.dxmarket.client.ui.quote.details.ChartViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.subjects.BehaviorSubject;

public class ChartStudyState extends DataHolderBase implements ChartParamsObserver, ChartHost {

    /**
     * Rebuilds one study from keys prefixed with the index, the reverse of writeStudy: for index 2
     * the name comes from "2.name" and the parameters from the nested bundle
     * "2.parameters.bundle". A missing string key makes requireNonNull throw NullPointerException,
     * so the bundle must hold every key writeStudy writes. The new StudyItem is returned, not
     * stored.
     */
    public static StudyItem readStudy(Bundle bundle, int i) {
        StudyDescriptionTO studyDescriptionTO = new StudyDescriptionTO();
        String name = bundle.getString(i + ".name");
        // Every field write on a transfer object below is preceded by checkMutable and, for object
        // values, a non-null check.
        studyDescriptionTO.checkMutable();
        Objects.requireNonNull(name, "Cannot set null value to transfer object field");
        studyDescriptionTO.name = name;
        String fullName = bundle.getString(i + ".fullname");
        studyDescriptionTO.checkMutable();
        Objects.requireNonNull(fullName, "Cannot set null value to transfer object field");
        studyDescriptionTO.fullName = fullName;
        String localizedFullName = bundle.getString(i + ".fullname.local");
        studyDescriptionTO.checkMutable();
        Objects.requireNonNull(localizedFullName, "Cannot set null value to transfer object field");
        studyDescriptionTO.localizedFullName = localizedFullName;
        String localizedName = bundle.getString(i + ".name.local");
        studyDescriptionTO.checkMutable();
        Objects.requireNonNull(localizedName, "Cannot set null value to transfer object field");
        studyDescriptionTO.localizedName = localizedName;
        // If the nested bundle is absent, getBundle returns null and the next getInt throws.
        Bundle bundle3 = bundle.getBundle(i + ".parameters.bundle");
        int i2 = bundle3.getInt("parameters.count");
        for (int i3 = 0; i3 < i2; i3++) {
            // writeStudy stores only the fields of each range's value, so the range's name,
            // localized name and type are rebuilt from those same parameter keys, with the one
            // stored type index passed to both enums' fromIndex.
            StudyParameterRangeTO studyParameterRangeTO = new StudyParameterRangeTO();
            String rangeName = bundle3.getString(i3 + ".parameter.name");
            studyParameterRangeTO.checkMutable();
            Objects.requireNonNull(rangeName, "Cannot set null value to transfer object field");
            studyParameterRangeTO.name = rangeName;
            String rangeLocalizedName = bundle3.getString(i3 + ".parameter.local.name");
            studyParameterRangeTO.checkMutable();
            Objects.requireNonNull(rangeLocalizedName, "Cannot set null value to transfer object field");
            studyParameterRangeTO.localizedName = rangeLocalizedName;
            StudyParameterRangeTypeEnum rangeType = StudyParameterRangeTypeEnum.fromIndex(bundle3.getInt(i3 + ".parameter.type"));
            studyParameterRangeTO.checkMutable();
            Objects.requireNonNull(rangeType, "Cannot set null value to transfer object field");
            studyParameterRangeTO.type = rangeType;
            StudyParameterTO studyParameterTO = new StudyParameterTO();
            studyParameterTO.setValue(bundle3.getString(i3 + ".parameter.value"));
            String parameterName = bundle3.getString(i3 + ".parameter.name");
            studyParameterTO.checkMutable();
            Objects.requireNonNull(parameterName, "Cannot set null value to transfer object field");
            studyParameterTO.name = parameterName;
            String parameterLocalizedName = bundle3.getString(i3 + ".parameter.local.name");
            studyParameterTO.checkMutable();
            Objects.requireNonNull(parameterLocalizedName, "Cannot set null value to transfer object field");
            studyParameterTO.localizedName = parameterLocalizedName;
            StudyParameterTypeEnum parameterType = StudyParameterTypeEnum.fromIndex(bundle3.getInt(i3 + ".parameter.type"));
            studyParameterTO.checkMutable();
            Objects.requireNonNull(parameterType, "Cannot set null value to transfer object field");
            studyParameterTO.type = parameterType;
            studyParameterRangeTO.checkMutable();
            studyParameterRangeTO.value = studyParameterTO;
            // parameterRanges may be frozen, so it is replaced by the result of copyIfFrozen
            // before the add; plots are handled the same way below.
            studyDescriptionTO.checkMutable();
            (studyDescriptionTO.parameterRanges = (ListTO<StudyParameterRangeTO>) studyDescriptionTO.parameterRanges.copyIfFrozen()).add(studyParameterRangeTO);
        }
        Bundle bundle4 = bundle.getBundle(i + ".plots.bundle");
        // The plot count is stored as a string, unlike the parameter count, so it is parsed back;
        // plot keys have no dot after the index, e.g. "0plot.name", matching writeStudy.
        int parseInt = Integer.parseInt(bundle4.getString("plots.count"));
        for (int i4 = 0; i4 < parseInt; i4++) {
            StudyPlotTO studyPlotTO = new StudyPlotTO();
            StudyPlotTypeEnum plotType = StudyPlotTypeEnum.fromIndex(bundle4.getInt(i4 + "plot.type"));
            studyPlotTO.checkMutable();
            Objects.requireNonNull(plotType, "Cannot set null value to transfer object field");
            studyPlotTO.type = plotType;
            String plotLocalizedName = bundle4.getString(i4 + "plot.local.name");
            studyPlotTO.checkMutable();
            Objects.requireNonNull(plotLocalizedName, "Cannot set null value to transfer object field");
            studyPlotTO.localizedName = plotLocalizedName;
            String plotName = bundle4.getString(i4 + "plot.name");
            studyPlotTO.checkMutable();
            Objects.requireNonNull(plotName, "Cannot set null value to transfer object field");
            studyPlotTO.name = plotName;
            int color = bundle4.getInt(i4 + "plot.color");
            studyPlotTO.checkMutable();
            studyPlotTO.color = color;
            studyDescriptionTO.checkMutable();
            (studyDescriptionTO.plots = (ListTO<StudyPlotTO>) studyDescriptionTO.plots.copyIfFrozen()).add(studyPlotTO);
        }
        // Absent keys fall back to the defaults given here: overlaying false, and enabled true for
        // the item.
        boolean overlaying = Boolean.parseBoolean(bundle.getString(i + ".overlaying", "false"));
        studyDescriptionTO.checkMutable();
        studyDescriptionTO.overlaying = overlaying;
        StudyItem studyItem = new StudyItem(studyDescriptionTO);
        studyItem.enabled = Boolean.parseBoolean(bundle.getString(i + ".enabled", "true"));
        return studyItem;
    }

    /**
     * Flattens a study into the given bundle under the index prefix, with parameters and plots in
     * nested bundles so their own indices start at 0 without clashing with outer keys. Enum types
     * are stored as their ordinal field, which readStudy passes to fromIndex.
     */
    public static void writeStudy(Bundle bundle, int i, StudyItem studyItem) {
        StudyDescriptionTO studyDescriptionTO = studyItem.description;
        bundle.putString(i + ".name", studyDescriptionTO.name);
        bundle.putString(i + ".fullname", studyDescriptionTO.fullName);
        bundle.putString(i + ".name.local", studyDescriptionTO.localizedName);
        bundle.putString(i + ".fullname.local", studyDescriptionTO.localizedFullName);
        Bundle bundle2 = new Bundle();
        int size = studyDescriptionTO.parameterRanges.size();
        bundle2.putInt("parameters.count", size);
        for (int i2 = 0; i2 < size; i2++) {
            // Only the range's value is written; readStudy rebuilds the range's own fields from
            // these keys.
            StudyParameterTO value = studyDescriptionTO.parameterRanges.get(i2).value;
            bundle2.putString(i2 + ".parameter.name", value.name);
            bundle2.putString(i2 + ".parameter.local.name", value.localizedName);
            bundle2.putString(i2 + ".parameter.value", value.value);
            bundle2.putInt(i2 + ".parameter.type", value.type.ordinal);
        }
        bundle.putBundle(i + ".parameters.bundle", bundle2);
        Bundle bundle3 = new Bundle();
        int size2 = studyDescriptionTO.plots.size();
        bundle3.putString("plots.count", String.valueOf(size2));
        for (int i3 = 0; i3 < size2; i3++) {
            StudyPlotTO studyPlotTO = studyDescriptionTO.plots.get(i3);
            bundle3.putString(i3 + "plot.name", studyPlotTO.name);
            bundle3.putString(i3 + "plot.local.name", studyPlotTO.localizedName);
            bundle3.putInt(i3 + "plot.color", studyPlotTO.color);
            bundle3.putInt(i3 + "plot.type", studyPlotTO.type.ordinal);
        }
        bundle.putBundle(i + ".plots.bundle", bundle3);
        bundle.putString(i + ".enabled", String.valueOf(studyItem.enabled));
        bundle.putString(i + ".overlaying", String.valueOf(studyDescriptionTO.overlaying));
    }

    /**
     * Study open for editing; replaced by selectStudy and reset to the default description by
     * discardEdit.
     */
    public StudyItem editedStudy;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that constructs this
     * object, which must have one.
     */
    public final Handler handler = new Handler();
    /**
     * Kept in a field so scheduleRefresh can remove the same pending instance before posting it
     * again.
     */
    public final Runnable refreshTask;
    /** Brings a chart view holder up to date with this state, as a change of it would. */
    public final Observer<ChartViewHolder> observer = holder -> holder.onStateUpdatedEvent(this);

    public String label;
    public final BehaviorSubject<List<String>> optionLists = BehaviorSubject.create();
    public final BehaviorSubject<StudyParameterRangeTO> parameterRanges = BehaviorSubject.create();
    /**
     * Receives the same ChartParams instance on each change; observers learn of changes through
     * repeated setValue calls, not through a new object.
     */
    public final MutableLiveData<ChartParams> chartParamsData;
    public ChartParams chartParams;
    public String chartId;
    public int studyItemMode = 0;
    /**
     * Name-to-index lookup behind getIndicatorIndex.
     */
    public final Map<String, Integer> indexByName;
    public int lastCount = 0;
    public int pendingCount = 0;
    /**
     * Exposed read-only through getIndicatorIds; ChartSwitchListener compares its size with the
     * study limit.
     */
    public final List<Integer> indicatorIds = new ArrayList<>();
    /**
     * Second item built from the edited study, so both start from the same description.
     */
    public StudyItem draftStudy;

    /**
     * Both study slots start from StudyDescriptionTO.DEFAULT, and ChartParams is given this object
     * as its first argument, so its callbacks arrive here. The series selector is capped at 5
     * items, and the chart id is the identity hash code as text.
     */
    public ChartStudyState(App dxMarketApplication) {
        super(dxMarketApplication);
        StudyDescriptionTO defaultStudy;
        this.editedStudy = new StudyItem(defaultStudy = StudyDescriptionTO.DEFAULT);
        this.draftStudy = new StudyItem(defaultStudy);
        this.chartParamsData = new MutableLiveData<>();
        this.refreshTask = new TaskRunnable(this);
        ChartParams params = new ChartParams(this, new ChartProfileProvider(dxMarketApplication, 0));
        this.chartParams = params;
        params.seriesSelector.maxCount = 5;
        this.chartParamsData.setValue(params);
        this.chartId = String.valueOf(hashCode());
        this.indexByName = new HashMap<>();
    }

    /**
     * Writes the whole chart state into the shared bundle field, then encodes that bundle and
     * stores the result in the chart-state setting. The edited study goes at index 0 of the top
     * level, while the selector's studies go into a nested bundle with their count under "size",
     * so the two sets of "0."-prefixed keys cannot collide. Keys are overwritten in place on each
     * call.
     */
    public void publishState() {
        StringPreference editor = this.host.getSettings().chartState();
        Bundle bundle = this.bundle;
        bundle.putString("CHART_ID", this.chartId);
        writeStudy(bundle, 0, this.editedStudy);
        bundle.putString(".study_item_mode", String.valueOf(this.studyItemMode));
        ChartParams chartParams = this.chartParams;
        bundle.putString("selected_instrument", chartParams.instrument.symbol);
        bundle.putString("compact", String.valueOf(String.valueOf(chartParams.autoScale)));
        bundle.putString("range", chartParams.range.code);
        bundle.putString("period", chartParams.aggregationPeriod.code);
        bundle.putString("type", String.valueOf(chartParams.chartType));
        bundle.putString("candleWidth", String.valueOf(chartParams.loadCount));
        bundle.putString(".portfolio_mode", chartParams.portfolioViewMode.name());
        bundle.putString(".fitVertical", String.valueOf(chartParams.showPortfolioOverlay));
        bundle.putString("show.indicators", String.valueOf(chartParams.enabled));
        bundle.putString("show.legend", String.valueOf(chartParams.wasEnabled));
        bundle.putString("show.tips", String.valueOf(chartParams.visible));
        bundle.putString("last_visible_candle", String.valueOf(chartParams.maxBars));
        bundle.putString("autoposition_mode", String.valueOf(chartParams.needsReload));
        bundle.putString("autoscale_mode", String.valueOf(chartParams.followLatest));
        bundle.putString("data_state", String.valueOf(chartParams.state));
        StudyCollection studyCollection = chartParams.seriesSelector;
        List<StudyItem> list = studyCollection.items;
        Bundle bundle2 = new Bundle();
        bundle2.putInt("size", list.size());
        for (int i = 0; i < list.size(); i++) {
            writeStudy(bundle2, i, list.get(i));
        }
        bundle.putBundle(".selectedStudy", bundle2);
        bundle.putString("edit_index", String.valueOf(studyCollection.editIndex));
        // The encoded string reflects the bundle as filled above, so every put must come before
        // this line.
        editor.set(ChartKeys.encodeBundle(this.bundle));
    }

    /**
     * Notifies listeners of the new mode; it is stored only on the next publishState.
     */
    public void setStudyItemMode(int mode) {
        this.studyItemMode = mode;
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "study_item_mode"));
    }

    /**
     * num must be a valid index into the selector's items, or get throws
     * IndexOutOfBoundsException. The selected item is wrapped in a new StudyItem for editing and
     * the draft is built from that, while the edit index records where discardEdit will put the
     * item back.
     */
    public void selectStudy(int num) {
        StudyCollection studyCollection = this.chartParams.seriesSelector;
        studyCollection.editIndex = num;
        this.editedStudy = new StudyItem(studyCollection.items.get(num));
        this.draftStudy = new StudyItem(this.editedStudy);
    }

    /**
     * Notifies without persisting, as do onStateChanged and onParamsUpdated, unlike the callbacks
     * that call publishState first.
     */
    @Override
    public void onProfileChanged() {
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "chart_profile"));
        // LiveData.setValue throws when called off the main thread, so these callbacks must arrive
        // on it.
        this.chartParamsData.setValue(this.chartParams);
    }

    /**
     * Saves first, then posts the event and pushes the params, so the stored state is already
     * updated when listeners run.
     */
    @Override
    public void onParamsChanged() {
        publishState();
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "chart_params"));
        this.chartParamsData.setValue(this.chartParams);
    }

    /**
     * Persists only; no event is posted and chartParamsData is not updated.
     */
    @Override
    public void saveState() {
        publishState();
    }

    @Override
    public void onStateChanged() {
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "data_state"));
        this.chartParamsData.setValue(this.chartParams);
    }

    @Override
    public void onParamsUpdated() {
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "chart_params"));
        this.chartParamsData.setValue(this.chartParams);
    }

    @Override
    public void onParamsReset() {
        publishState();
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "chart_params"));
        this.chartParamsData.setValue(this.chartParams);
    }

    @Override
    public void onPortfolioViewModeChanged(@NonNull ChartParams.PortfolioViewMode portfolioViewMode) {
        publishState();
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "chart_params"));
        this.chartParamsData.setValue(this.chartParams);
    }

    @Override
    public void onSettingsChanged() {
        publishState();
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "chart_params"));
        this.chartParamsData.setValue(this.chartParams);
    }

    /**
     * Debounces: removing the pending task first means a burst of calls runs refreshTask once, 300
     * ms after the last call. For calls at 0, 100 and 250 ms it runs at about 550 ms.
     */
    @Override
    public void scheduleRefresh() {
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.postDelayed(this.refreshTask, 300L);
    }

    @Override
    public void onChartParamsChanged() {
        publishState();
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "chart_params"));
        this.chartParamsData.setValue(this.chartParams);
    }

    /**
     * With an item open (editIndex 0 or more), the edited item's description is validated and the
     * item replaces the entry at that index; with editIndex 2, items[2] is removed and the edited
     * item inserted at 2, so the size stays the same. The selector is notified, then the index
     * goes back to -1 and both slots return to the default description.
     */
    public void discardEdit() {
        StudyCollection studyCollection = this.chartParams.seriesSelector;
        StudyItem studyItem = this.editedStudy;
        if (studyCollection.editIndex >= 0) {
            studyItem.description.validate();
            studyCollection.items.remove(studyCollection.editIndex);
            studyCollection.items.add(studyCollection.editIndex, studyItem);
            studyCollection.notifyChanged();
        }
        studyCollection.editIndex = -1;
        this.editedStudy = new StudyItem(StudyDescriptionTO.DEFAULT);
        this.draftStudy = new StudyItem(this.editedStudy);
    }

    /**
     * Returns a read-only view, so callers see later changes to the list but cannot alter it.
     */
    public List<Integer> getIndicatorIds() {
        return Collections.unmodifiableList(this.indicatorIds);
    }

    /**
     * An unknown name gives 0, the same as a name mapped to index 0, so callers cannot tell the
     * two apart.
     */
    public int getIndicatorIndex(String str) {
        if (this.indexByName.containsKey(str)) {
            return this.indexByName.get(str).intValue();
        }
        return 0;
    }

    /**
     * Posts the invalidate tag and re-pushes the params without saving.
     */
    public void invalidateChart() {
        this.dispatcher.post(new DataHolderChangedEvent(this, this, "invalidate_chart"));
        this.chartParamsData.setValue(this.chartParams);
    }
}
