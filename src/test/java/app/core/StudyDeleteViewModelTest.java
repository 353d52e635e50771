package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A confirmed delete takes the study in edit off the chart once; with none in edit nothing goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudyDeleteViewModelTest {

    @Test
    public void aConfirmedDeleteRemovesTheStudyInEditOnce() {
        ChartStudyState state = new ChartStudyState(null);
        StudyCollection studies = new StudyCollection(state.chartParams, new ChartHost() { });
        state.chartParams.seriesSelector = studies;
        studies.items.add(new StudyItem(new StudyDescriptionTO()));
        studies.items.add(new StudyItem(new StudyDescriptionTO()));
        state.selectStudy(0);
        StudyDeleteViewModel model = new StudyDeleteViewModel(null, state, studies);

        assertTrue(model.confirm());
        assertEquals(1, studies.items.size());
        assertEquals(-1, studies.editIndex);
        assertFalse(model.confirm());
        assertEquals(1, studies.items.size());
    }
}
