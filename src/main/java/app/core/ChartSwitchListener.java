/*
 * Reacts to switch toggles on the chart screen in one of three ways chosen by kind: setting the
 * chart params' enabled flag, toggling wasEnabled and notifying the params host, or asking to
 * switch a study on or off within the indicator limit. The two constructors set kind and the
 * target object that the chosen branch casts.
 */
package app.core;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.ui.message.events.ShowErrorNotificationEvent;
import com.fenvetro.dxmarket.client.ui.quote.study.event.StudySettingCheckedChangedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ChartSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ChartStudyState chartState;
    public final Object target;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            // Kind 0 copies the switch state into enabled; switching off also forces the target
            // switch off.
            case 0:
                ChartStudyState chartState = this.chartState;
                SwitchCompat switchCompat = (SwitchCompat) this.target;
                chartState.chartParams.setEnabled(checked);
                if (!checked) {
                    switchCompat.setChecked(false);
                    break;
                }
                break;
            // Kind 1 acts only on a real change of wasEnabled: turning it on also sets enabled,
            // and the host is told through onParamsChanged. Turning it on also checks the target
            // switch.
            case 1:
                ChartStudyState chartState1 = this.chartState;
                SwitchCompat switchCompat1 = (SwitchCompat) this.target;
                ChartParams chartParams = chartState1.chartParams;
                if (chartParams.wasEnabled != checked) {
                    if (checked) {
                        chartParams.setEnabled(true);
                    }
                    chartParams.wasEnabled = checked;
                    chartParams.host.onParamsChanged();
                }
                if (checked) {
                    switchCompat1.setChecked(true);
                    break;
                }
                break;
            // The limit is maxCount minus the reserved items, e.g. 5 - 1 = 4; with 4 indicator ids
            // already present, checking is undone and an error naming 4 is shown. Unchecking is
            // never blocked.
            default:
                StudyItemViewHolder studyItemDelegate = (StudyItemViewHolder) this.target;
                ChartStudyState chartState2 = this.chartState;
                Objects.requireNonNull(studyItemDelegate);
                List<Integer> indicatorIds = chartState2.getIndicatorIds();
                StudyCollection seriesSelector = chartState2.chartParams.seriesSelector;
                int value = seriesSelector.maxCount - ((ArrayList) seriesSelector.getReservedItems()).size();
                if (checked && indicatorIds.size() >= value) {
                    // setChecked(false) on the same button calls this listener again with false,
                    // which takes the else branch and dispatches a checked-changed event for
                    // false.
                    button.setChecked(false);
                    studyItemDelegate.eventBus.dispatch(new ShowErrorNotificationEvent(studyItemDelegate, studyItemDelegate.getContext().getString(R.string.indicators_limit_reached, Integer.valueOf(value))));
                    break;
                } else {
                    studyItemDelegate.eventBus.dispatch(new StudySettingCheckedChangedEvent(studyItemDelegate, studyItemDelegate.study.description.fullName, checked, studyItemDelegate.position));
                    break;
                }
        }
    }

    public ChartSwitchListener(StudyItemViewHolder studyItemDelegate, ChartStudyState chartState) {
        this.kind = 2;
        this.target = studyItemDelegate;
        this.chartState = chartState;
    }

    /**
     * type picks the branch; values other than 0 and 1 reach the study branch, which casts the
     * target to StudyItemViewHolder.
     */
    public ChartSwitchListener(ChartStudyState chartState, SwitchCompat switchView, int type) {
        this.kind = type;
        this.chartState = chartState;
        this.target = switchView;
    }
}
