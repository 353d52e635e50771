/*
 * Builds a MockChartView and gives it a study with two empty plots. It checks that
 * setStudyDescription fills the preview model with 100 bars and attaches both plots to the model's
 * first study. It also checks that the presenter's primary axis runs from at or below every bar's
 * low to at or above every bar's series value at index 1.
 */
package com.fenvetro.dxmarket.client.ui.quote.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO;
import com.fenvetro.pipestone.api.util.ListTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The study settings preview draws 100 sample bars with the study's plots over them, and its price
 * axis spans both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockChartViewTest {

    @Test
    public void thePreviewAxisSpansTheSamplePricesAndThePlots() {
        MockChartView view = new MockChartView(RuntimeEnvironment.getApplication(), null);
        StudyDescriptionTO study = new StudyDescriptionTO();
        study.plots = new ListTO<>(Arrays.asList(new StudyPlotTO(), new StudyPlotTO()));

        view.setStudyDescription(study);

        // Nothing else is called between setStudyDescription and these reads. So the bars, the
        // study and the axis range must all be in place when setStudyDescription returns, with no
        // layout or draw pass.
        assertEquals(100, view.chartModel.size());
        assertEquals(2, view.chartModel.getStudy(0).getPlotCount());
        for (int i = 0; i < 100; i++) {
            assertTrue(view.chartPresenter.primaryAxis.min <= view.chartModel.getLow(i));
            // Series index 1 is the value compared against the axis maximum at each bar. Index i
            // runs over all 100 bars, so one point outside the range fails the test.
            assertTrue(view.chartPresenter.primaryAxis.max >= view.chartModel.series.getValue(1, i));
        }
    }
}
