/*
 * Carries one symbol's chart, quote and instrument details, together with the candle price,
 * aggregation period and range tied to that chart, as a transfer object that can be compared,
 * hashed, validated, serialized, merged and diffed. readFields and writeFields stream the six
 * fields in one fixed alphabetical order, and instrument details appear only from protocol version
 * 29, so the two methods must change together. subtractInto builds a field-by-field change set
 * against another object, and copy wraps that change set in a fresh instance. applyDiff folds such
 * a change set back into this object.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class SymbolDetailsResultTO extends BaseTransferObject {
    /**
     * Shared instance with every field at its initial value; the static block below validates it
     * once, when the class loads.
     */
    public static final SymbolDetailsResultTO DEFAULT_INSTANCE = new SymbolDetailsResultTO();

    /**
     * Each field starts at a library default constant, not null; the null branches in equals and
     * hashCode matter only if null is assigned later.
     */
    public OptimizedChartTO chart = OptimizedChartTO.DEFAULT;
    public QuoteTO quote = QuoteTO.DEFAULT;
    public InstrumentDetailsTO instrumentDetails = InstrumentDetailsTO.DEFAULT;
    public CandlePriceEnum candlePrice = CandlePriceEnum.LAST;
    public ChartAggregationPeriodEnum aggregation = ChartAggregationPeriodEnum.AUTO;
    public ChartRangeEnum range = ChartRangeEnum.AUTO;

    // The shared default instance is validated when the class is loaded.
    static {
        DEFAULT_INSTANCE.validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SymbolDetailsResultTO)) {
            return false;
        }
        SymbolDetailsResultTO other = (SymbolDetailsResultTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) {
            return false;
        }
        final Object thisChart = this.chart;
        final Object otherChart = other.chart;
        if (thisChart == null ? otherChart != null : !thisChart.equals(otherChart)) {
            return false;
        }
        final Object thisQuote = this.quote;
        final Object otherQuote = other.quote;
        if (thisQuote == null ? otherQuote != null : !thisQuote.equals(otherQuote)) {
            return false;
        }
        final Object thisInstrumentDetails = this.instrumentDetails;
        final Object otherInstrumentDetails = other.instrumentDetails;
        if (thisInstrumentDetails == null
                ? otherInstrumentDetails != null
                : !thisInstrumentDetails.equals(otherInstrumentDetails)) {
            return false;
        }
        final Object thisCandlePrice = this.candlePrice;
        final Object otherCandlePrice = other.candlePrice;
        if (thisCandlePrice == null ? otherCandlePrice != null : !thisCandlePrice.equals(otherCandlePrice)) {
            return false;
        }
        final Object thisAggregation = this.aggregation;
        final Object otherAggregation = other.aggregation;
        if (thisAggregation == null ? otherAggregation != null : !thisAggregation.equals(otherAggregation)) {
            return false;
        }
        final Object thisRange = this.range;
        final Object otherRange = other.range;
        if (thisRange == null ? otherRange != null : !thisRange.equals(otherRange)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 59;
        int result = (this.validated ? 1 : 0) + prime;
        final Object thisChart = this.chart;
        result = result * prime + (thisChart == null ? 0 : thisChart.hashCode());
        final Object thisQuote = this.quote;
        result = result * prime + (thisQuote == null ? 0 : thisQuote.hashCode());
        final Object thisInstrumentDetails = this.instrumentDetails;
        result = result * prime + (thisInstrumentDetails == null ? 0 : thisInstrumentDetails.hashCode());
        final BaseEnum thisCandlePrice = this.candlePrice;
        result = result * prime + (thisCandlePrice == null ? 0 : thisCandlePrice.ordinal);
        final BaseEnum thisAggregation = this.aggregation;
        result = result * prime + (thisAggregation == null ? 0 : thisAggregation.ordinal);
        final BaseEnum thisRange = this.range;
        result = result * prime + (thisRange == null ? 0 : thisRange.ordinal);
        return result;
    }

    @Override
    public boolean validate() {
        boolean result = super.validate();
        if (!result) {
            return false;
        }
        if (this.aggregation instanceof TransferObject) {
            this.aggregation.validate();
        }
        if (this.candlePrice instanceof TransferObject) {
            this.candlePrice.validate();
        }
        if (this.chart instanceof TransferObject) {
            this.chart.validate();
        }
        if (this.instrumentDetails instanceof TransferObject) {
            this.instrumentDetails.validate();
        }
        if (this.quote instanceof TransferObject) {
            this.quote.validate();
        }
        if (this.range instanceof TransferObject) {
            this.range.validate();
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        final int version = in.getProtocolVersion();
        this.aggregation = (ChartAggregationPeriodEnum) in.readObject();
        this.candlePrice = (CandlePriceEnum) in.readObject();
        this.chart = (OptimizedChartTO) in.readObject();
        // Instrument details are only part of protocol version 29 and later.
        if (version >= 29) {
            this.instrumentDetails = (InstrumentDetailsTO) in.readObject();
        }
        // Below version 29 the instrument-details slot is absent, so the field keeps its prior
        // value (InstrumentDetailsTO.DEFAULT on a fresh instance) and the quote is the next object
        // in the stream.
        this.quote = (QuoteTO) in.readObject();
        this.range = (ChartRangeEnum) in.readObject();
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        final int version = out.getProtocolVersion();
        out.writeMessage(this.aggregation);
        out.writeMessage(this.candlePrice);
        out.writeMessage(this.chart);
        if (version >= 29) {
            out.writeMessage(this.instrumentDetails);
        }
        out.writeMessage(this.quote);
        out.writeMessage(this.range);
    }

    @Override
    public void applyDiff(BaseTransferObject mergeSource) {
        final SymbolDetailsResultTO msg = (SymbolDetailsResultTO) mergeSource;
        this.aggregation = (ChartAggregationPeriodEnum) TradingUtils.mergeChanged(
                msg.aggregation,
                this.aggregation
        );
        this.candlePrice = (CandlePriceEnum) TradingUtils.mergeChanged(msg.candlePrice, this.candlePrice);
        this.chart = (OptimizedChartTO) TradingUtils.mergeChanged(msg.chart, this.chart);
        this.instrumentDetails = (InstrumentDetailsTO) TradingUtils.mergeChanged(
                msg.instrumentDetails,
                this.instrumentDetails
        );
        this.quote = (QuoteTO) TradingUtils.mergeChanged(msg.quote, this.quote);
        this.range = (ChartRangeEnum) TradingUtils.mergeChanged(msg.range, this.range);
    }

    @Override
    public String toString() {
        return StringBuilders.create("SymbolDetailsResultTO(super=")
                .append(super.toString())
                .append(", chart=")
                .append(this.chart)
                .append(", quote=")
                .append(this.quote)
                .append(", instrumentDetails=")
                .append(this.instrumentDetails)
                .append(", candlePrice=")
                .append(this.candlePrice)
                .append(", aggregation=")
                .append(this.aggregation)
                .append(", range=")
                .append(this.range)
                .append(")")
                .toString();
    }

    @Override
    public void subtractInto(TransferObject other, TransferObject result) {
        super.subtractInto(other, result);
        SymbolDetailsResultTO r = (SymbolDetailsResultTO) result;
        SymbolDetailsResultTO o = (SymbolDetailsResultTO) other;
        r.aggregation = other != null
                ? (ChartAggregationPeriodEnum) TradingUtils.getChangeBetween(o.aggregation, this.aggregation)
                : this.aggregation;
        r.candlePrice = other != null
                ? (CandlePriceEnum) TradingUtils.getChangeBetween(o.candlePrice, this.candlePrice)
                : this.candlePrice;
        r.chart = other != null
                ? (OptimizedChartTO) TradingUtils.getChangeBetween(o.chart, this.chart)
                : this.chart;
        r.instrumentDetails = other != null
                ? (InstrumentDetailsTO) TradingUtils.getChangeBetween(o.instrumentDetails, this.instrumentDetails)
                : this.instrumentDetails;
        r.quote = other != null
                ? (QuoteTO) TradingUtils.getChangeBetween(o.quote, this.quote)
                : this.quote;
        r.range = other != null
                ? (ChartRangeEnum) TradingUtils.getChangeBetween(o.range, this.range)
                : this.range;
    }

    @Override
    public TransferObject copy(TransferObject minus) {
        checkState();
        SymbolDetailsResultTO result = new SymbolDetailsResultTO();
        subtractInto(minus, result);
        return result;
    }
}
