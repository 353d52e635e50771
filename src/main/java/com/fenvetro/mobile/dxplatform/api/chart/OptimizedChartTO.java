/*
 * Wraps a ChartTO and, through optimize, produces a chart in which a pending candle has been
 * written into the final point of every column. When the wrapped chart's candle equals
 * CandleTO.DEFAULT, optimize returns the wrapped instance itself; otherwise it works on a clone
 * and returns that clone. The remaining methods serialize, compare, diff and merge the single
 * wrapped field in the same way ChartTO handles its fields.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.pipestone.api.util.AbstractListTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class OptimizedChartTO extends BaseTransferObject {
    public static final OptimizedChartTO DEFAULT = new OptimizedChartTO();
    /**
     * Defaults to ChartTO.DEFAULT, whose candle is CandleTO.DEFAULT, so optimize on a fresh
     * instance returns ChartTO.DEFAULT unchanged.
     */
    public ChartTO optimized = ChartTO.DEFAULT;

    public ChartTO optimize() {
        ChartTO chart = this.optimized;
        if (!this.optimized.candle.equals(CandleTO.DEFAULT)) {
            // the pending candle is written into the last point of every data list
            chart = (ChartTO) this.optimized.clone();
            // getPointCount throws IllegalStateException if the columns or plots differ in length,
            // so an inconsistent chart fails here before any write. With 5 points, end is 4.
            int end = chart.getPointCount() - 1;
            chart.checkMutable();
            // Each column is replaced on the clone by its copyTyped() result, and only that new
            // list receives the write at end; with end 4, close[4] becomes candle.close.
            chart.close = chart.close.copyTyped();
            chart.close.set(end, chart.candle.close);

            chart.checkMutable();
            chart.open = chart.open.copyTyped();
            chart.open.set(end, chart.candle.open);

            chart.checkMutable();
            chart.high = chart.high.copyTyped();
            chart.high.set(end, chart.candle.high);

            chart.checkMutable();
            chart.low = chart.low.copyTyped();
            chart.low.set(end, chart.candle.low);

            chart.checkMutable();
            chart.timestamp = chart.timestamp.copyTyped();
            chart.timestamp.set(end, chart.candle.timestamp);

            chart.checkMutable();
            chart.volume = chart.volume.copyTyped();
            chart.volume.set(end, chart.candle.volume);

            // Holds one LongListTO per study with one value per plot. Plot j of study i gets
            // candleStudyValues.get(i).get(j) at end, so the candle must cover every study and
            // plot the chart has.
            AbstractListTO candleStudyValues = chart.candle.multiStudyValues;
            chart.checkMutable();
            chart.multiStudyValues = chart.multiStudyValues.cloneList();

            for (int studyIndex = 0; studyIndex < chart.multiStudyValues.size(); studyIndex++) {
                chart.checkMutable();
                chart.multiStudyValues = chart.multiStudyValues.cloneList();
                // The study's plot list is cloned and stored back into the outer list before its
                // plots are replaced, so the replacements below are made in the list the clone now
                // holds.
                ListTO studyPlotsValues = (ListTO) chart.multiStudyValues.get(studyIndex);
                studyPlotsValues = studyPlotsValues.cloneList();
                chart.multiStudyValues.set(studyIndex, studyPlotsValues);
                LongListTO candleStudyPlotsValues = (LongListTO) candleStudyValues.get(studyIndex);

                for (int plotIndex = 0; plotIndex < studyPlotsValues.size(); plotIndex++) {
                    LongListTO plotValues = (LongListTO) studyPlotsValues.get(plotIndex);
                    plotValues = plotValues.copyTyped();
                    plotValues.set(end, candleStudyPlotsValues.get(plotIndex));
                    studyPlotsValues.set(plotIndex, plotValues);
                }
            }

            // Resets the clone's candle to CandleTO.DEFAULT because the candle's values now sit in
            // the last point. Wrapping the result and calling optimize again would therefore
            // return it unchanged.
            CandleTO emptyCandle = CandleTO.DEFAULT;
            chart.checkMutable();
            Objects.requireNonNull(emptyCandle, "Cannot set null value to transfer object field");
            chart.candle = emptyCandle;
            return chart;
        } else {
            return chart;
        }
    }

    /**
     * Equal when the inherited state matches and the wrapped charts are equal or both null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OptimizedChartTO)) {
            return false;
        } else {
            OptimizedChartTO other = (OptimizedChartTO) o;
            if (!super.equals(o)) {
                return false;
            }
            Object thisOptimized = this.optimized;
            Object otherOptimized = other.optimized;
            if (thisOptimized == null) {
                if (otherOptimized != null) {
                    return false;
                }
            } else if (!thisOptimized.equals(otherOptimized)) {
                return false;
            }

            return true;
        }
    }

    /**
     * Reads the single field after the inherited ones, matching the order in writeFields.
     */
    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        this.optimized = (ChartTO) input.readObject();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + super.hashCode();
        Object $optimized = this.optimized;
        result = result * 59 + ($optimized == null ? 0 : $optimized.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject into) {
        checkState();
        OptimizedChartTO result = new OptimizedChartTO();
        this.subtractInto(into, result);
        return result;
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (!result) {
            return false;
        } else {
            if (this.optimized instanceof TransferObject) {
                this.optimized.validate();
            }

            return true;
        }
    }

    @Override
    public void writeFields(MessageWriter writer) throws IOException {
        super.writeFields(writer);
        writer.writeMessage(this.optimized);
    }

    /**
     * Merges the incoming wrapped chart into the current one with TradingUtils.mergeChanged; other
     * must be an OptimizedChartTO.
     */
    @Override
    public void applyDiff(BaseTransferObject other) {
        OptimizedChartTO to = (OptimizedChartTO) other;
        this.optimized = (ChartTO) TradingUtils.mergeChanged(to.optimized, this.optimized);
    }

    @Override
    public String toString() {
        return StringBuilders.create("OptimizedChartTO(super=").append(super.toString()).append(", optimized=").append(this.optimized).append(")").toString();
    }

    /**
     * With into null, diff gets this wrapper's chart as is; otherwise it gets the change between
     * into's chart and this one.
     */
    @Override
    public void subtractInto(TransferObject into, TransferObject diff) {
        super.subtractInto(into, diff);
        OptimizedChartTO r = (OptimizedChartTO) diff;
        OptimizedChartTO l = (OptimizedChartTO) into;
        r.optimized = l != null ? (ChartTO) TradingUtils.getChangeBetween(l.optimized, this.optimized) : this.optimized;
    }

    static {
        // Validates DEFAULT after it is assigned, as ChartTO does.
        DEFAULT.validate();
    }
}
