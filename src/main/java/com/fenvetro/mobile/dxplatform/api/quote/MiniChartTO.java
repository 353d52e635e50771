/*
 * Pairs a quote with an optimized chart for one mini chart entry. Both fields start from their
 * types' DEFAULT instances. Serialization writes the chart before the quote, and readFields reads
 * them in that same order. copy, applyDiff and subtractInto apply the TradingUtils change helpers
 * to each field separately.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class MiniChartTO
    extends BaseTransferObject
{
    /**
     * Both fields start from the shared DEFAULT instances of their types and are not given fresh
     * copies.
     */
    public QuoteTO quote = QuoteTO.DEFAULT;

    public OptimizedChartTO chart = OptimizedChartTO.DEFAULT;

    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof MiniChartTO)) return false;
        MiniChartTO other = (MiniChartTO)o;
        if (!super.equals(o)) return false;
        if (this.quote == null ? other.quote != null : !this.quote.equals(other.quote)) return false;
        // Compares the quote and then the chart, each null-safely. Any difference in either makes
        // the entries unequal.
        if (this.chart == null ? other.chart != null : !this.chart.equals(other.chart)) return false;

        return true;
    }

    public int hashCode() {
        final int PRIME = 59;
        int result = (this.incomplete ? 1 : 0) + PRIME;
        result = result * PRIME + (this.quote == null ? 0 : this.quote.hashCode());
        result = result * PRIME + (this.chart == null ? 0 : this.chart.hashCode());

        return result;
    }

    public TransferObject copy(TransferObject dest) {
        checkComplete();
        MiniChartTO copy = new MiniChartTO();
        subtractInto(dest, copy);
        return copy;
    }

    public boolean validate() {
        if(super.validate()) {
            // Validates the chart before the quote, in the same order as the wire format. Each
            // call runs only when the field's value is a TransferObject.
            if(chart instanceof TransferObject) ((TransferObject)chart).validate();
            if(quote instanceof TransferObject) ((TransferObject)quote).validate();
            return true;
        }
        return false;
    }

    static {
        new MiniChartTO().validate();
    }

    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);

        // The chart is written before the quote, the reverse of the declaration order. readFields
        // must cast in the same order, or it would try to cast a chart to QuoteTO.
        output.writeMessage(chart);

        output.writeMessage(quote);
    }

    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);

        // The reads follow the write order of writeFields, chart then quote.
        chart = (OptimizedChartTO)input.readObject();
        quote = (QuoteTO)input.readObject();
    }

    public String toString() {
        return StringBuilders.create("MiniChartTO(super=").append(super.toString()).append(", quote=").append(quote)
                .append(", chart=").append(chart).append(")").toString();
    }

    // Adds the values of a difference object to this one.
    public void applyDiff(BaseTransferObject diff) {
        MiniChartTO another = (MiniChartTO)diff;
        // Merges each field independently, so a diff can change the chart and leave the quote
        // alone.
        chart = (OptimizedChartTO)TradingUtils.mergeChanged(another.chart, chart);
        quote = (QuoteTO)TradingUtils.mergeChanged(another.quote, quote);
    }

    // Stores into difference the change from original to this object, or this object's values without original.
    public void subtractInto(TransferObject original, TransferObject difference) {
        super.subtractInto(original, difference);
        MiniChartTO originalObject = (MiniChartTO)original;
        MiniChartTO differenceObject = (MiniChartTO)difference;
        // The delta is computed separately for each field, original first and current second. A
        // null original copies both fields as they are.
        differenceObject.chart = original != null ? (OptimizedChartTO)TradingUtils.getChangeBetween(originalObject.chart, chart) : chart;
        differenceObject.quote = original != null ? (QuoteTO)TradingUtils.getChangeBetween(originalObject.quote, quote) : quote;
    }
}
