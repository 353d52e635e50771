/*
 * Holds one chart as wire data: an instrument, its studies, parallel candle columns (timestamp,
 * open, high, low, close, volume), per-study plot columns and a separate candle. readFields and
 * writeFields move the ten fields in one fixed order. subtractInto turns two charts into a
 * field-by-field change, and applyDiff folds such a change back in, both through TradingUtils.
 * copy builds its result through subtractInto, so a copy taken against another chart carries only
 * what differs between them. getPointCount is the consistency check that OptimizedChartTO.optimize
 * relies on before it indexes the last point.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Iterator;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ChartTO extends BaseTransferObject {
    /**
     * Built by the no-arg constructor, so every field holds the empty values set there; the static
     * block at the end of the class validates it during class initialization.
     */
    public static final ChartTO DEFAULT = new ChartTO();
    public InstrumentTO instrument = InstrumentTO.DEFAULT;
    public ListTO<StudyTO> studies;
    public LongListTO timestamp;
    public LongListTO open;
    public LongListTO high;
    public LongListTO low;
    public LongListTO close;
    public LongListTO volume;
    /**
     * Indexed first by study and then by plot; getPointCount requires every inner LongListTO to
     * have as many entries as open.
     */
    public ListTO<ListTO<LongListTO>> multiStudyValues;
    /**
     * OptimizedChartTO.optimize treats any value here other than CandleTO.DEFAULT as a candle to
     * write into the last point of each column.
     */
    public CandleTO candle;

    /**
     * Starts every list field on the shared ListTO.EMPTY or LongListTO.EMPTY instance and candle
     * on CandleTO.DEFAULT, so a freshly built chart has no null fields.
     */
    public ChartTO() {
        ListTO emptyList = ListTO.EMPTY;
        studies = emptyList;
        LongListTO emptyLongList = LongListTO.EMPTY;
        timestamp = emptyLongList;
        open = emptyLongList;
        high = emptyLongList;
        low = emptyLongList;
        close = emptyLongList;
        volume = emptyLongList;
        multiStudyValues = emptyList;
        candle = CandleTO.DEFAULT;
    }

    /**
     * Compares the inherited state first, then each of the ten fields in declaration order. Two
     * null fields count as equal, and a null against a non-null field ends the check with false.
     * hashCode mixes the same fields, so equal charts hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ChartTO)) {
            return false;
        } else {
            ChartTO other = (ChartTO) o;
            if (!super.equals(o)) {
                return false;
            }
            Object thisInstrument = this.instrument;
            Object otherInstrument = other.instrument;
            if (thisInstrument == null) {
                if (otherInstrument != null) {
                    return false;
                }
            } else if (!thisInstrument.equals(otherInstrument)) {
                return false;
            }

            Object thisStudies = this.studies;
            Object otherStudies = other.studies;
            if (thisStudies == null) {
                if (otherStudies != null) {
                    return false;
                }
            } else if (!thisStudies.equals(otherStudies)) {
                return false;
            }

            Object thisTimestamp = this.timestamp;
            Object otherTimestamp = other.timestamp;
            if (thisTimestamp == null) {
                if (otherTimestamp != null) {
                    return false;
                }
            } else if (!thisTimestamp.equals(otherTimestamp)) {
                return false;
            }

            Object thisOpen = this.open;
            Object otherOpen = other.open;
            if (thisOpen == null) {
                if (otherOpen != null) {
                    return false;
                }
            } else if (!thisOpen.equals(otherOpen)) {
                return false;
            }

            Object thisHigh = this.high;
            Object otherHigh = other.high;
            if (thisHigh == null) {
                if (otherHigh != null) {
                    return false;
                }
            } else if (!thisHigh.equals(otherHigh)) {
                return false;
            }

            Object thisLow = this.low;
            Object otherLow = other.low;
            if (thisLow == null) {
                if (otherLow != null) {
                    return false;
                }
            } else if (!thisLow.equals(otherLow)) {
                return false;
            }

            Object thisClose = this.close;
            Object otherClose = other.close;
            if (thisClose == null) {
                if (otherClose != null) {
                    return false;
                }
            } else if (!thisClose.equals(otherClose)) {
                return false;
            }

            Object thisVolume = this.volume;
            Object otherVolume = other.volume;
            if (thisVolume == null) {
                if (otherVolume != null) {
                    return false;
                }
            } else if (!thisVolume.equals(otherVolume)) {
                return false;
            }

            Object thisMultiStudyValues = this.multiStudyValues;
            Object otherMultiStudyValues = other.multiStudyValues;
            if (thisMultiStudyValues == null) {
                if (otherMultiStudyValues != null) {
                    return false;
                }
            } else if (!thisMultiStudyValues.equals(otherMultiStudyValues)) {
                return false;
            }

            Object thisCandle = this.candle;
            Object otherCandle = other.candle;
            if (thisCandle == null) {
                if (otherCandle != null) {
                    return false;
                }
            } else if (!thisCandle.equals(otherCandle)) {
                return false;
            }

            return true;
        }
    }

    /**
     * Reads the fields in alphabetical order, candle through volume, which must match the order in
     * writeFields. Each readObject result is cast to the type of the field it fills. Swapping two
     * LongListTO fields here would not fail but would put, say, high values into close.
     */
    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        this.candle = (CandleTO) input.readObject();
        this.close = (LongListTO) input.readObject();
        this.high = (LongListTO) input.readObject();
        this.instrument = (InstrumentTO) input.readObject();
        this.low = (LongListTO) input.readObject();
        this.multiStudyValues = (ListTO) input.readObject();
        this.open = (LongListTO) input.readObject();
        this.studies = (ListTO) input.readObject();
        this.timestamp = (LongListTO) input.readObject();
        this.volume = (LongListTO) input.readObject();
    }

    /**
     * Folds in the same fields that equals compares, as result = result * 59 + field hash, with 0
     * for a null field. For example, a super hash of 7 gives 59 + 7 = 66 before the instrument
     * hash is added to 66 * 59.
     */
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + super.hashCode();
        Object $instrument = this.instrument;
        result = result * 59 + ($instrument == null ? 0 : $instrument.hashCode());
        Object $studies = this.studies;
        result = result * 59 + ($studies == null ? 0 : $studies.hashCode());
        Object $timestamp = this.timestamp;
        result = result * 59 + ($timestamp == null ? 0 : $timestamp.hashCode());
        Object $open = this.open;
        result = result * 59 + ($open == null ? 0 : $open.hashCode());
        Object $high = this.high;
        result = result * 59 + ($high == null ? 0 : $high.hashCode());
        Object $low = this.low;
        result = result * 59 + ($low == null ? 0 : $low.hashCode());
        Object $close = this.close;
        result = result * 59 + ($close == null ? 0 : $close.hashCode());
        Object $volume = this.volume;
        result = result * 59 + ($volume == null ? 0 : $volume.hashCode());
        Object $multiStudyValues = this.multiStudyValues;
        result = result * 59 + ($multiStudyValues == null ? 0 : $multiStudyValues.hashCode());
        Object $candle = this.candle;
        result = result * 59 + ($candle == null ? 0 : $candle.hashCode());
        return result;
    }

    /**
     * Builds the result as the diff of this chart against into via subtractInto. With into null,
     * the new chart takes every field of this one as is. With a non-null into, each field is
     * whatever TradingUtils.getChangeBetween returns for that pair.
     */
    @Override
    public TransferObject copy(TransferObject into) {
        checkState();
        ChartTO result = new ChartTO();
        this.subtractInto(into, result);
        return result;
    }

    /**
     * Returns false only when the inherited check fails; the results of the nested validate calls
     * are ignored, so a nested failure does not change the return value. The instanceof test also
     * skips null fields.
     */
    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (!result) {
            return false;
        } else {
            if (this.candle instanceof TransferObject) {
                this.candle.validate();
            }

            if (this.close instanceof TransferObject) {
                this.close.validate();
            }

            if (this.high instanceof TransferObject) {
                this.high.validate();
            }

            if (this.instrument instanceof TransferObject) {
                this.instrument.validate();
            }

            if (this.low instanceof TransferObject) {
                this.low.validate();
            }

            if (this.multiStudyValues instanceof TransferObject) {
                this.multiStudyValues.validate();
            }

            if (this.open instanceof TransferObject) {
                this.open.validate();
            }

            if (this.studies instanceof TransferObject) {
                this.studies.validate();
            }

            if (this.timestamp instanceof TransferObject) {
                this.timestamp.validate();
            }

            if (this.volume instanceof TransferObject) {
                this.volume.validate();
            }

            return true;
        }
    }

    /**
     * Must write the fields in the same order readFields reads them: candle, close, high,
     * instrument, low, multiStudyValues, open, studies, timestamp, volume. A new field needs the
     * same position in both methods.
     */
    @Override
    public void writeFields(MessageWriter writer) throws IOException {
        super.writeFields(writer);
        writer.writeMessage(this.candle);
        writer.writeMessage(this.close);
        writer.writeMessage(this.high);
        writer.writeMessage(this.instrument);
        writer.writeMessage(this.low);
        writer.writeMessage(this.multiStudyValues);
        writer.writeMessage(this.open);
        writer.writeMessage(this.studies);
        writer.writeMessage(this.timestamp);
        writer.writeMessage(this.volume);
    }

    /**
     * Replaces each field with the result of TradingUtils.mergeChanged, passing the incoming
     * change first and the current value second. other must be a ChartTO, or the cast throws
     * ClassCastException.
     */
    @Override
    public void applyDiff(BaseTransferObject other) {
        ChartTO to = (ChartTO) other;
        this.candle = (CandleTO) TradingUtils.mergeChanged(to.candle, this.candle);
        this.close = (LongListTO) TradingUtils.mergeChanged(to.close, this.close);
        this.high = (LongListTO) TradingUtils.mergeChanged(to.high, this.high);
        this.instrument = (InstrumentTO) TradingUtils.mergeChanged(to.instrument, this.instrument);
        this.low = (LongListTO) TradingUtils.mergeChanged(to.low, this.low);
        this.multiStudyValues = (ListTO) TradingUtils.mergeChanged(to.multiStudyValues, this.multiStudyValues);
        this.open = (LongListTO) TradingUtils.mergeChanged(to.open, this.open);
        this.studies = (ListTO) TradingUtils.mergeChanged(to.studies, this.studies);
        this.timestamp = (LongListTO) TradingUtils.mergeChanged(to.timestamp, this.timestamp);
        this.volume = (LongListTO) TradingUtils.mergeChanged(to.volume, this.volume);
    }

    @Override
    public String toString() {
        return StringBuilders.create("ChartTO(super=").append(super.toString()).append(", instrument=").append(this.instrument).append(", studies=").append(this.studies).append(", timestamp=").append(this.timestamp).append(", open=").append(this.open).append(", high=").append(this.high).append(", low=").append(this.low).append(", close=").append(this.close).append(", volume=").append(this.volume).append(", multiStudyValues=").append(this.multiStudyValues).append(", candle=").append(this.candle).append(")").toString();
    }

    /**
     * Fills diff field by field. With into null, diff receives this chart's values themselves.
     * Otherwise each field gets TradingUtils.getChangeBetween(previous, current), with into's
     * value as previous. copy calls this with a fresh ChartTO as diff.
     */
    @Override
    public void subtractInto(TransferObject into, TransferObject diff) {
        super.subtractInto(into, diff);
        ChartTO r = (ChartTO) diff;
        ChartTO l = (ChartTO) into;
        r.candle = l != null ? (CandleTO) TradingUtils.getChangeBetween(l.candle, this.candle) : this.candle;
        r.close = l != null ? (LongListTO) TradingUtils.getChangeBetween(l.close, this.close) : this.close;
        r.high = l != null ? (LongListTO) TradingUtils.getChangeBetween(l.high, this.high) : this.high;
        r.instrument = l != null ? (InstrumentTO) TradingUtils.getChangeBetween(l.instrument, this.instrument) : this.instrument;
        r.low = l != null ? (LongListTO) TradingUtils.getChangeBetween(l.low, this.low) : this.low;
        r.multiStudyValues = l != null ? (ListTO) TradingUtils.getChangeBetween(l.multiStudyValues, this.multiStudyValues) : this.multiStudyValues;
        r.open = l != null ? (LongListTO) TradingUtils.getChangeBetween(l.open, this.open) : this.open;
        r.studies = l != null ? (ListTO) TradingUtils.getChangeBetween(l.studies, this.studies) : this.studies;
        r.timestamp = l != null ? (LongListTO) TradingUtils.getChangeBetween(l.timestamp, this.timestamp) : this.timestamp;
        r.volume = l != null ? (LongListTO) TradingUtils.getChangeBetween(l.volume, this.volume) : this.volume;
    }

    static {
        // Runs after DEFAULT is assigned, since static initializers execute in source order; the
        // returned boolean is not used.
        DEFAULT.validate();
    }

    /**
     * Returns the number of points after checking that timestamp, high, low, close, volume and
     * every plot list in multiStudyValues have the same size as open. For instance, open with 5
     * entries and one study plot with 4 makes ok false, and the method throws
     * IllegalStateException; with every size at 5 it returns 5.
     */
    public int getPointCount() {
        int result = this.open.size;
        boolean ok = result == this.high.size && result == this.low.size && result == this.close.size && result == this.volume.size && result == this.timestamp.size;

        // every plot of every study must have as many points as the candle lists
        Iterator<ListTO<LongListTO>> studyIterator = this.multiStudyValues.iterator();
        while (studyIterator.hasNext()) {
            Iterator<LongListTO> plotIterator = studyIterator.next().iterator();
            while (plotIterator.hasNext()) {
                // The &= keeps the loop going after a mismatch, but a single mismatched plot is
                // enough to make the method throw.
                ok &= result == plotIterator.next().size;
            }
        }

        if (!ok) {
            throw new IllegalStateException("Validation failed: lengths of data lists are not equal, or plots count inconsistent");
        } else {
            return this.open.size;
        }
    }
}
