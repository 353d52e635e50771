/*
 * Carries one chart candle, with timestamp, open, high, low, close and volume as longs plus a list
 * of long lists in multiStudyValues, and encodes updates as deltas. subtractInto stores, for each
 * long, this value minus the previous one, and applyDiff adds the stored value back, so a receiver
 * holding the same previous candle ends up with the new one. Example: previous close 1000, new
 * close 1015, the diff carries 15, and 1000 + 15 gives 1015. The list goes through
 * TradingUtils.getChangeBetween and mergeChanged instead of arithmetic.
 */
package com.fenvetro.mobile.dxplatform.api.chart;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
public class CandleTO extends BaseTransferObject {

    public static final CandleTO DEFAULT = new CandleTO();

    static {
        DEFAULT.validate();
    }

    public long timestamp;

    public long open;

    public long high;

    public long low;

    public long close;

    public long volume;

    /**
     * Starts as the shared ListTO.EMPTY through an unchecked cast, so the field is not null on a
     * newly built candle.
     */
    public ListTO<LongListTO> multiStudyValues = (ListTO<LongListTO>) ListTO.EMPTY;

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        close = input.readLong();
        high = input.readLong();
        low = input.readLong();
        // The list is read as one whole object in its alphabetical slot, mirroring the
        // writeMessage call in writeFields.
        multiStudyValues = (ListTO<LongListTO>) input.readObject();
        open = input.readLong();
        timestamp = input.readLong();
        volume = input.readLong();
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeLong(close);
        output.writeLong(high);
        output.writeLong(low);
        output.writeMessage(multiStudyValues);
        output.writeLong(open);
        output.writeLong(timestamp);
        output.writeLong(volume);
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The nested list is validated only when it is a TransferObject, and its result is
            // ignored; the answer is the superclass's.
            if (multiStudyValues instanceof TransferObject) ((TransferObject) multiStudyValues).validate();
            return true;
        }
        return false;
    }

    @Override
    public void subtractInto(TransferObject previous, TransferObject current) {
        super.subtractInto(previous, current);
        CandleTO parent = (CandleTO) current;


        CandleTO prev = (CandleTO) previous;
        // Every prev variable below is the same previous reference; when it is null, each long is
        // stored as an absolute value rather than as a difference.
        parent.close = prev != null ? this.close - prev.close : this.close;


        CandleTO prev1 = (CandleTO) previous;
        parent.high = prev1 != null ? this.high - prev1.high : this.high;


        CandleTO prev2 = (CandleTO) previous;
        parent.low = prev2 != null ? this.low - prev2.low : this.low;


        CandleTO prev3 = (CandleTO) previous;
        parent.multiStudyValues = prev3 != null ? (ListTO<LongListTO>) TradingUtils.getChangeBetween(prev3.multiStudyValues, multiStudyValues) : multiStudyValues;


        CandleTO prev4 = (CandleTO) previous;
        parent.open = prev4 != null ? this.open - prev4.open : this.open;


        CandleTO prev5 = (CandleTO) previous;
        parent.timestamp = prev5 != null ? this.timestamp - prev5.timestamp : this.timestamp;


        CandleTO prev6 = (CandleTO) previous;
        parent.volume = prev6 != null ? this.volume - prev6.volume : this.volume;

    }


    @Override
    public TransferObject copy(TransferObject ref) {
        checkComplete();
        CandleTO candleTO1 = new CandleTO();
        subtractInto(ref, candleTO1);
        return candleTO1;
    }

    @Override
    public void applyDiff(BaseTransferObject base) {
        CandleTO candleTO1 = (CandleTO) base;


        // Long subtraction and addition both wrap in two's complement, so even a difference that
        // overflows restores the exact value here; applying the same diff twice adds it twice.
        this.close += candleTO1.close;


        this.high += candleTO1.high;


        this.low += candleTO1.low;


        ListTO<LongListTO> old = multiStudyValues;
        ListTO<LongListTO> modified = candleTO1.multiStudyValues;
        // The diff's list is passed first and the current list second.
        this.multiStudyValues = (ListTO<LongListTO>) TradingUtils.mergeChanged(modified, old);


        this.open += candleTO1.open;


        this.timestamp += candleTO1.timestamp;


        this.volume += candleTO1.volume;

    }

}
