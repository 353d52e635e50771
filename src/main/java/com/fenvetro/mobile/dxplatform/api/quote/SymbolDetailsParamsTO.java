/*
 * Bundles parameters for a symbol's details: the symbol, a chart range, an aggregation period, a
 * list of study descriptions and a quantity size. The wire order is period, then qtySize only at
 * protocol 28 or later, then range, studies and symbol. Older peers therefore omit qtySize instead
 * of failing. subtractInto subtracts qtySize and asks TradingUtils about every other field, and
 * applyDiff reverses that. equals and hashCode cover all five fields, with the enums hashed by
 * ordinal.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

public class SymbolDetailsParamsTO extends BaseTransferObject {
    /**
     * The constructor does not set this field, so a new instance holds 0. It also keeps its
     * previous value when reading a stream below protocol 28.
     */
    public long qtySize;
    public String symbol = "";
    public ChartRangeEnum range;
    public ChartAggregationPeriodEnum period;
    public ListTO<StudyDescriptionTO> studies;

    static {
        new SymbolDetailsParamsTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SymbolDetailsParamsTO)) {
            return false;
        } else {
            SymbolDetailsParamsTO to = (SymbolDetailsParamsTO)o;
            Objects.requireNonNull(to);
            if (!super.equals(o)) {
                return false;
            } else {
                symbolCheck: {
                    String thisSymbol = this.symbol;
                    String otherSymbol = to.symbol;
                    if (thisSymbol == null) {
                        if (otherSymbol == null) {
                            break symbolCheck;
                        }
                    } else if (thisSymbol.equals(otherSymbol)) {
                        break symbolCheck;
                    }

                    return false;
                }

                // The range and period blocks repeat the symbol block's rule: two nulls match,
                // otherwise the left value's equals decides.
                rangeCheck: {
                    BaseEnum thisRange = this.range;
                    BaseEnum otherRange = to.range;
                    if (thisRange == null) {
                        if (otherRange == null) {
                            break rangeCheck;
                        }
                    } else if (thisRange.equals(otherRange)) {
                        break rangeCheck;
                    }

                    return false;
                }

                periodCheck: {
                    BaseEnum thisPeriod = this.period;
                    BaseEnum otherPeriod = to.period;
                    if (thisPeriod == null) {
                        if (otherPeriod == null) {
                            break periodCheck;
                        }
                    } else if (thisPeriod.equals(otherPeriod)) {
                        break periodCheck;
                    }

                    return false;
                }

                // The studies are compared through ListTO.equals, and qtySize must match exactly
                // last.
                ListTO thisStudies = this.studies;
                ListTO otherStudies = to.studies;
                if (thisStudies == null) {
                    if (otherStudies != null) {
                        return false;
                    }
                } else if (!thisStudies.equals(otherStudies)) {
                    return false;
                }

                if (this.qtySize != to.qtySize) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        int protocolVersion = input.getProtocolVersion();
        this.period = (ChartAggregationPeriodEnum)input.readObject();
        // At version 27 or lower, no long is on the stream, so reading moves straight on to range.
        // This test must match the one in writeFields, or every later field is misaligned.
        if (protocolVersion >= 28) {
            this.qtySize = input.readLong();
        }

        this.range = (ChartRangeEnum)input.readObject();
        this.studies = (ListTO)input.readObject();
        this.symbol = input.readString();
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        result = result * 59 + (this.symbol == null ? 0 : this.symbol.hashCode());
        // The enums contribute their ordinals. The long is then folded by xoring its halves, so a
        // qtySize of 7 adds 7.
        result = result * 59 + (this.range == null ? 0 : this.range.ordinal);
        result = result * 59 + (this.period == null ? 0 : this.period.ordinal);
        result = result * 59 + (this.studies == null ? 0 : this.studies.hashCode());
        long temp = this.qtySize;
        result = result * 59 + (int)(temp >>> 32 ^ temp);
        return result;
    }

    @Override
    public TransferObject copy(TransferObject hint) {
        checkState();
        SymbolDetailsParamsTO delta = new SymbolDetailsParamsTO();
        this.subtractInto(hint, delta);
        return delta;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Period, range and studies are each validated only when non-null. Nested results are
            // ignored, and true is returned whenever the base passes.
            BaseTransferObject child = this.period;
            if (child instanceof TransferObject) {
                child.validate();
            }

            child = this.range;
            if (child instanceof TransferObject) {
                child.validate();
            }

            ListTO studyList = this.studies;
            if (studyList instanceof TransferObject) {
                studyList.validate();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int protocolVersion = out.getProtocolVersion();
        out.writeMessage(this.period);
        // This is the same version gate as readFields. Writing the long to an older peer would
        // shift range, studies and symbol.
        if (protocolVersion >= 28) {
            out.writeLong(this.qtySize);
        }

        out.writeMessage(this.range);
        out.writeMessage(this.studies);
        out.writeString(this.symbol);
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        SymbolDetailsParamsTO addend = (SymbolDetailsParamsTO)other;
        this.period = (ChartAggregationPeriodEnum) TradingUtils.mergeChanged(addend.period, this.period);
        // qtySize merges by addition, the inverse of the subtraction in subtractInto; enums,
        // studies and symbol keep this object's values and take the addend's where those are null.
        this.qtySize += addend.qtySize;
        this.range = (ChartRangeEnum) TradingUtils.mergeChanged(addend.range, this.range);
        this.studies = (ListTO) TradingUtils.mergeChanged(addend.studies, this.studies);
        this.symbol = TradingUtils.firstNonNull(addend.symbol, this.symbol);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("SymbolDetailsParamsTO(super=");
        // qtySize is printed through Decimal.format, not as a raw long.
        sb.append(super.toString()).append(", symbol=").append(this.symbol).append(", range=").append(this.range).append(", period=").append(this.period).append(", studies=").append(this.studies).append(", qtySize=").append(Decimal.format(this.qtySize)).append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject hint, TransferObject delta) {
        super.subtractInto(hint, delta);
        SymbolDetailsParamsTO out = (SymbolDetailsParamsTO)delta;
        SymbolDetailsParamsTO subtr = (SymbolDetailsParamsTO)hint;
        BaseEnum enumDelta;
        if (subtr != null) {
            enumDelta = (BaseEnum) TradingUtils.getChangeBetween(subtr.period, this.period);
        } else {
            enumDelta = this.period;
        }

        out.period = (ChartAggregationPeriodEnum)enumDelta;
        long qtySizeDelta;
        if (subtr != null) {
            // A hint qtySize of 200 against this qtySize of 500 gives a delta of 300. With no
            // hint, the delta carries 500.
            qtySizeDelta = subtr.qtySize;
            qtySizeDelta = this.qtySize - qtySizeDelta;
        } else {
            qtySizeDelta = this.qtySize;
        }

        out.qtySize = qtySizeDelta;
        if (subtr != null) {
            enumDelta = (BaseEnum) TradingUtils.getChangeBetween(subtr.range, this.range);
        } else {
            enumDelta = this.range;
        }

        out.range = (ChartRangeEnum)enumDelta;
        ListTO studiesDelta;
        if (subtr != null) {
            studiesDelta = (ListTO) TradingUtils.getChangeBetween(subtr.studies, this.studies);
        } else {
            studiesDelta = this.studies;
        }

        out.studies = studiesDelta;
        // The symbol goes through getIfChanged instead of getChangeBetween.
        out.symbol = subtr != null ? TradingUtils.getIfChanged(subtr.symbol, this.symbol) : this.symbol;
    }

    /**
     * Gives AUTO for both enums, the shared empty study list and an empty symbol. qtySize is left
     * at 0.
     */
    public SymbolDetailsParamsTO() {
        this.symbol = "";
        this.range = ChartRangeEnum.AUTO;
        this.period = ChartAggregationPeriodEnum.AUTO;
        this.studies = (ListTO<StudyDescriptionTO>) ListTO.EMPTY;
    }
}
