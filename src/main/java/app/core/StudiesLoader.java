/*
 * Contract for loading study descriptions for an instrument, chart range and aggregation period
 * into the given list.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.pipestone.api.util.ListTO;

public interface StudiesLoader {
    void loadStudies(InstrumentTO instrumentTO, ChartRangeEnum chartRangeEnum, ChartAggregationPeriodEnum chartAggregationPeriodEnum, ListTO<StudyDescriptionTO> listTO);
}
