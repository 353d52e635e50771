/*
 * Maps symbol details through FlowMapper.MAPPER_28 and reads the percent at which the current
 * price sits between the day's low and high.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

/** The statistics' current price sits at its percent between the day's low and high. */
public class PriceRangeStateTest {

    /**
     * Builds details with the given low, current and high prices. The instrument is filled with
     * unit amounts and empty lists that the percent does not use.
     */
    private static SymbolDetailsResultData details(double low, double current, double high) {
        Amount one = PriceFormatterKt.fromDouble(1.0);
        InstrumentDetails instrument = new InstrumentDetails("EUR/USD", "Euro", "FX", "Major", "USD",
                one, one, one, one, one, Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        return new SymbolDetailsResultData(PriceFormatterKt.fromDouble(low), PriceFormatterKt.fromDouble(current),
                PriceFormatterKt.fromDouble(high), Collections.emptyList(), instrument);
    }

    @Test
    public void theCurrentPriceIsPlacedInPercentOfTheRangeAndInTheMiddleOfAnEmptyOne() {
        // (12.5 - 10) / (20 - 10) = 0.25, which gives 25.
        assertEquals(25, ((PriceModels.State) FlowMapper.MAPPER_28.apply(details(10, 12.5, 20))).getPriceChangePercent());
        // Low equals high, so the range is zero; the mapper returns the middle, 50, instead of
        // dividing by zero.
        assertEquals(50, ((PriceModels.State) FlowMapper.MAPPER_28.apply(details(10, 10, 10))).getPriceChangePercent());
    }
}
