/*
 * Builds a ChartStudyState with two studies, puts the first in edit and confirms a delete through
 * StudyDeleteViewModel twice. The settings arguments come from a Bundle that holds only the
 * symbol.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.fenvetro.dxmarket.client.ui.quote.study.SettingsArgs;
import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A confirmed delete switches the study in edit off at the end of the list (the add screen offers it
 * again), once; with none in edit nothing changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudyDeleteViewModelTest {

    @Test
    public void aConfirmedDeleteSwitchesTheStudyInEditOffOnce() {
        ChartStudyState state = new ChartStudyState(null);
        StudyCollection studies = new StudyCollection(state.chartParams, new ChartHost() { });
        state.chartParams.seriesSelector = studies;
        studies.items.add(new StudyItem(new StudyDescriptionTO()));
        studies.items.add(new StudyItem(new StudyDescriptionTO()));
        // Study 0 is put in edit; confirm acts on that study.
        state.selectStudy(0);
        Bundle arguments = new Bundle();
        arguments.putString("symbol", "EURUSD");
        StudyDeleteViewModel model = new StudyDeleteViewModel(SettingsArgs.fromBundle(arguments), state, studies);

        StudyItem deleted = studies.items.get(0);

        assertTrue(model.confirm());
        // The deleted study is moved to the end of the list and kept there, so the list still
        // holds two items.
        assertEquals(deleted, studies.items.get(1));
        assertFalse(deleted.enabled);
        // editIndex -1 means no study is in edit, so the second confirm finds nothing to act on
        // and returns false.
        assertEquals(-1, studies.editIndex);
        assertFalse(model.confirm());
        assertEquals(2, studies.items.size());
        // The other study, now first, keeps its enabled flag.
        assertTrue(studies.items.get(0).enabled);
    }
}
