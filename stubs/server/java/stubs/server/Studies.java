/*
 * Stand-in trading server (stubs/server), not part of the app: the studies (indicators) the server
 * offers, and their values computed from a chart's bars for the studies a chart request asks for.
 */
package stubs.server;

import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTypeEnum;
import com.fenvetro.mobile.dxplatform.api.studies.StudyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.List;

public final class Studies {
    private Studies() {
    }

    /** Simple and exponential moving averages and Bollinger bands, all drawn over the prices. */
    public static ListTO<StudyDescriptionTO> catalogue() {
        ListTO<StudyDescriptionTO> studies = new ListTO<>();
        studies.add(description("SMA", "Simple Moving Average", new String[] {"SMA"}, "Period", "14"));
        studies.add(description("EMA", "Exponential Moving Average", new String[] {"EMA"}, "Period", "14"));
        studies.add(description("BB", "Bollinger Bands", new String[] {"Upper", "Middle", "Lower"},
                "Period", "20", "Deviations", "2"));
        return studies;
    }

    static StudyDescriptionTO description(String name, String fullName, String[] plots, String... parameters) {
        StudyDescriptionTO study = new StudyDescriptionTO();
        study.name = study.localizedName = name;
        study.fullName = study.localizedFullName = fullName;
        study.overlaying = true;
        study.plots = new ListTO<>();
        for (int i = 0; i < plots.length; i++) {
            StudyPlotTO plot = new StudyPlotTO();
            plot.name = plot.localizedName = plots[i];
            plot.type = StudyPlotTypeEnum.LINE;
            // palette colours (PlotColorPalette: 1000 + index): blue, orange, green
            plot.color = 1000 + new int[] {27, 9, 21}[i % 3];
            study.plots.add(plot);
        }
        study.parameterRanges = new ListTO<>();
        for (int i = 0; i < parameters.length; i += 2) {
            StudyParameterTO value = new StudyParameterTO();
            value.name = value.localizedName = parameters[i];
            value.type = StudyParameterTypeEnum.INTEGER;
            value.value = parameters[i + 1];
            StudyParameterRangeTO range = new StudyParameterRangeTO();
            range.name = range.localizedName = parameters[i];
            range.type = StudyParameterRangeTypeEnum.RANGE;
            range.value = value;
            range.from = "1";
            range.till = "200";
            range.step = "1";
            study.parameterRanges.add(range);
        }
        return study;
    }

    /**
     * Puts on the chart each asked-for study the server knows, with one value per bar for each of
     * its plots (no value, Decimal 0, where the period has not yet as many bars), computed with the
     * parameter values the request carries.
     */
    public static void draw(ChartTO chart, List<StudyDescriptionTO> asked) {
        chart.studies = new ListTO<>();
        chart.multiStudyValues = new ListTO<>();
        if (asked == null)
            return;
        int bars = chart.close.size;
        double[] close = new double[bars];
        for (int i = 0; i < bars; i++)
            close[i] = Decimal.toDouble(chart.close.get(i));
        for (StudyDescriptionTO description : asked) {
            double[][] values;
            int period = Math.max(1, (int) parameter(description, "Period", 14));
            switch (description.name) {
                case "SMA":
                    values = new double[][] {sma(close, period)};
                    break;
                case "EMA":
                    values = new double[][] {ema(close, period)};
                    break;
                case "BB":
                    values = bollinger(close, period, parameter(description, "Deviations", 2));
                    break;
                default:
                    continue;
            }
            StudyTO study = new StudyTO();
            study.name = description.name;
            study.fullName = description.fullName;
            study.localizedName = description.localizedName;
            study.localizedFullName = description.localizedFullName;
            study.overlaying = description.overlaying;
            study.plots = new ListTO<>(description.plots);
            study.parameters = new ListTO<>();
            for (StudyParameterRangeTO range : description.parameterRanges)
                study.parameters.add(range.value);
            ListTO<LongListTO> plots = new ListTO<>();
            for (double[] plot : values) {
                LongListTO list = new LongListTO();
                for (double value : plot)
                    list.addValue(Decimal.fromDouble(value));
                plots.add(list);
            }
            chart.studies.add(study);
            chart.multiStudyValues.add(plots);
        }
    }

    static double parameter(StudyDescriptionTO description, String name, double fallback) {
        for (StudyParameterRangeTO range : description.parameterRanges)
            if (name.equals(range.value.name)) {
                try {
                    return Double.parseDouble(range.value.value);
                } catch (NumberFormatException e) {
                    return fallback;
                }
            }
        return fallback;
    }

    static double[] sma(double[] close, int period) {
        double[] result = new double[close.length];
        double sum = 0;
        for (int i = 0; i < close.length; i++) {
            sum += close[i];
            if (i >= period)
                sum -= close[i - period];
            result[i] = i + 1 >= period ? sum / period : Double.NaN;
        }
        return result;
    }

    /** Starts from the simple average of the first period bars. */
    static double[] ema(double[] close, int period) {
        double[] result = sma(close, period);
        double k = 2.0 / (period + 1);
        for (int i = period; i < close.length; i++)
            result[i] = close[i] * k + result[i - 1] * (1 - k);
        return result;
    }

    static double[][] bollinger(double[] close, int period, double deviations) {
        double[] middle = sma(close, period);
        double[] upper = new double[close.length];
        double[] lower = new double[close.length];
        for (int i = 0; i < close.length; i++) {
            if (Double.isNaN(middle[i])) {
                upper[i] = lower[i] = Double.NaN;
                continue;
            }
            double variance = 0;
            for (int j = i + 1 - period; j <= i; j++)
                variance += (close[j] - middle[i]) * (close[j] - middle[i]);
            double width = deviations * Math.sqrt(variance / period);
            upper[i] = middle[i] + width;
            lower[i] = middle[i] - width;
        }
        return new double[][] {upper, middle, lower};
    }
}
