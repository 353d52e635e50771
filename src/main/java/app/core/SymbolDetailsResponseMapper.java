package app.core;

import com.fenvetro.dxmarket.client.transport.statistics.model.FinancingMode;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.FinancingModeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO;
import com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.Decimal;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * The symbol-details mapper of ResponseMapper (its kind 7), split out so the other feeds build
 * without the quote-details types.
 */
public final class SymbolDetailsResponseMapper implements Function {
    public static final SymbolDetailsResponseMapper symbolDetailsMapper = new SymbolDetailsResponseMapper(7);

    public final int kind;

    public SymbolDetailsResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 7:
                SymbolDetailsResultTO result = (SymbolDetailsResultTO) value;
                Intrinsics.checkNotNullParameter(result, "it");
                Amount low = PriceFormatter.fromLong(result.quote.dailyLow);
                Amount current = PriceFormatter.fromLong(result.quote.last);
                Amount high = PriceFormatter.fromLong(result.quote.dailyHigh);
                // Exactly six periods in fixed order day, week, month, three months, six months,
                // year; consumers indexing this list depend on that order.
                PeriodData[] periodDataArr = new PeriodData[6];
                StatisticsPeriod.Day dayPeriod = StatisticsPeriod.Day.INSTANCE;
                // getValue is called for every period, so the response's period statistics are
                // expected to hold all six keys.
                Amount dayProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.DAY));
                periodDataArr[0] = new PeriodData(dayPeriod, dayProfitValue);
                StatisticsPeriod.Week weekPeriod = StatisticsPeriod.Week.INSTANCE;
                Amount weekProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.WEEK));
                periodDataArr[1] = new PeriodData(weekPeriod, weekProfitValue);
                StatisticsPeriod.Month monthPeriod = StatisticsPeriod.Month.INSTANCE;
                Amount monthProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.MONTH));
                periodDataArr[2] = new PeriodData(monthPeriod, monthProfitValue);
                StatisticsPeriod.Month3 month3Period = StatisticsPeriod.Month3.INSTANCE;
                Amount month3ProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.MONTH3));
                periodDataArr[3] = new PeriodData(month3Period, month3ProfitValue);
                StatisticsPeriod.Month6 month6Period = StatisticsPeriod.Month6.INSTANCE;
                Amount month6ProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.MONTH6));
                periodDataArr[4] = new PeriodData(month6Period, month6ProfitValue);
                StatisticsPeriod.Year yearPeriod = StatisticsPeriod.Year.INSTANCE;
                Amount yearProfitValue = PriceFormatter.fromLong(result.quote.priceChanges.getValue(StatisticsPeriodEnum.YEAR));
                periodDataArr[5] = new PeriodData(yearPeriod, yearProfitValue);
                List periods = CollectionsKt.listOf(periodDataArr);
                String s = result.quote.instrument.symbol;
                Intrinsics.checkNotNullExpressionValue(s, "quote.instrument.symbol");
                String description = result.quote.instrument.description;
                Intrinsics.checkNotNullExpressionValue(description, "quote.instrument.description");
                String categoryName = result.instrumentDetails.type;
                Intrinsics.checkNotNullExpressionValue(categoryName, "instrumentDetails.type");
                String classificationName = result.quote.instrument.subType;
                Intrinsics.checkNotNullExpressionValue(classificationName, "quote.instrument.subType");
                String currency3 = result.instrumentDetails.currency;
                Intrinsics.checkNotNullExpressionValue(currency3, "instrumentDetails.currency");
                Amount volumeStep = PriceFormatter.fromLong(result.quote.instrument.lotSize);
                Amount initialMargin = PriceFormatter.fromLong(result.instrumentDetails.minTradeSize);
                Amount maintenanceMargin = PriceFormatter.fromLong(result.instrumentDetails.maxTradeSize);
                Amount cotSize = PriceFormatter.fromLong(result.instrumentDetails.minIncrement);
                // Digits are converted with the same long-to-decimal conversion as prices, so the
                // stored value is a decimal rather than a plain count.
                Amount digits = PriceFormatter.fromLong(result.instrumentDetails.visualPrecision);
                Iterable<MarginRateTO> rates = result.quote.instrument.marginRates;
                Intrinsics.checkNotNullExpressionValue(rates, "quote.instrument.marginRates");
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(rates, 10));
                Iterator<MarginRateTO> it4 = rates.iterator();
                while (it4.hasNext()) {
                    MarginRateTO marginRateTO = it4.next();
                    Intrinsics.checkNotNullExpressionValue(marginRateTO, "it");
                    // The volume cap is decoded as a Decimal, while the margin rate is read as raw
                    // double bits; the two fields use different encodings and must not be swapped.
                    double volumeCap = Decimal.toDouble(marginRateTO.endVolume);
                    Amount size2 = PriceFormatter.fromDouble(Double.longBitsToDouble(marginRateTO.marginRate));
                    arrayList4.add(new MarginRate(volumeCap, size2));
                }
                ListTO<DayTradingHoursTO> tradingHours = result.instrumentDetails.tradingHoursTO.tradingHours;
                Intrinsics.checkNotNullExpressionValue(tradingHours, "instrumentDetails.tradingHoursTO.tradingHours");
                Iterable tradingHourList = CollectionsKt.toList(tradingHours);
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(tradingHourList, 10));
                Iterator it5 = tradingHourList.iterator();
                while (it5.hasNext()) {
                    DayTradingHoursTO dayTradingHoursTO = (DayTradingHoursTO) it5.next();
                    Intrinsics.checkNotNullExpressionValue(dayTradingHoursTO, "it");
                    // DayOfWeek.of accepts only 1 (Monday) to 7 (Sunday) and throws
                    // DateTimeException for any other day value.
                    DayOfWeek day = DayOfWeek.of(dayTradingHoursTO.day);
                    Intrinsics.checkNotNullExpressionValue(day, "of(day)");
                    Iterable<TimeRangeTO> timeRanges = dayTradingHoursTO.timeRanges;
                    Intrinsics.checkNotNullExpressionValue(timeRanges, "this.timeRanges");
                    ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(timeRanges, 10));
                    Iterator<TimeRangeTO> it6 = timeRanges.iterator();
                    while (it6.hasNext()) {
                        TimeRangeTO timeRangeTO = it6.next();
                        Intrinsics.checkNotNullExpressionValue(timeRangeTO, "it");
                        // Start and end are converted independently from milliseconds; no check is
                        // made that the end follows the start.
                        LocalTime millisToLocalTime = DateTimeUtilsKt.millisToLocalTime(timeRangeTO.timeStart);
                        LocalTime millisToLocalTime2 = DateTimeUtilsKt.millisToLocalTime(timeRangeTO.timeEnd);
                        arrayList6.add(new TimeRange(millisToLocalTime, millisToLocalTime2));
                    }
                    boolean isTradable = dayTradingHoursTO.isTradable;
                    arrayList5.add(new DayTradingHoursData(day, arrayList6, isTradable));
                }
                ListTO<DayFinancingTO> financingDays = result.instrumentDetails.dailyFinancingTO.financingDays;
                Intrinsics.checkNotNullExpressionValue(financingDays, "instrumentDetails.dailyFinancingTO.financingDays");
                Iterable dayFinancingTOS = CollectionsKt.toList(financingDays);
                ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(dayFinancingTOS, 10));
                Iterator it7 = dayFinancingTOS.iterator();
                while (it7.hasNext()) {
                    DayFinancingTO dayFinancingTO = (DayFinancingTO) it7.next();
                    Intrinsics.checkNotNullExpressionValue(dayFinancingTO, "it");
                    // The financing mode belongs to the whole schedule, not to each day, so every
                    // day entry gets the same mode.
                    FinancingModeEnum financingMode = result.instrumentDetails.dailyFinancingTO.financingMode;
                    Intrinsics.checkNotNullExpressionValue(financingMode, "instrumentDetails.dailyFinancingTO.financingMode");
                    DayOfWeek day2 = DayOfWeek.of(dayFinancingTO.day);
                    Intrinsics.checkNotNullExpressionValue(day2, "of(day)");
                    Amount shortValue = PriceFormatter.fromLong(dayFinancingTO.financingValueShort);
                    Amount longValue = PriceFormatter.fromLong(dayFinancingTO.financingValueLong);
                    FinancingModeEnum financingModeEnum = FinancingModeEnum.interestRates;
                    // Any mode other than interest rates, including an unrecognised one, is
                    // treated as swap points.
                    FinancingMode financingModeData = Intrinsics.areEqual(financingMode, financingModeEnum) ? FinancingMode.INTEREST_RATES : FinancingMode.SWAP_POINTS;
                    arrayList7.add(new DayFinancingData(day2, shortValue, longValue, financingModeData));
                }
                InstrumentDetails instrumentDetails = new InstrumentDetails(s, description, categoryName, classificationName, currency3, volumeStep, initialMargin, maintenanceMargin, cotSize, digits, arrayList4, arrayList5, arrayList7);
                // Argument order is low, high, current, which differs from the order the values
                // were read in.
                return new SymbolDetailsResultData(low, high, current, periods, instrumentDetails);
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
