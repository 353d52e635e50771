/*
 * Sets up a ChartStudyState holding a StudyCollection of three studies, MA, RSI and MACD, with
 * MACD off and a cap of two enabled studies, then drives StudiesListViewModel over it. The model
 * shares that state with a StudyListModel flow, whose state stream shows where a tap navigates.
 * Because MA and RSI already fill the cap, MACD can be switched on only once another study is
 * switched off.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvetro.mobile.dxplatform.api.studies.StudyDescriptionTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.observers.TestObserver;

/**
 * The study list screens: a tap opens the study's settings in edit, at most maxCount studies are
 * on, and a removal keeps the edited study's index pointing at it and offers the study again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StudiesListViewModelTest {

    private ChartStudyState state;
    private StudyListModel flow;
    private StudiesListViewModel model;

    @Before
    public void setUp() {
        state = new ChartStudyState(null);
        // The anonymous ChartHost overrides nothing.
        state.chartParams.seriesSelector = new StudyCollection(state.chartParams, new ChartHost() { });
        // The cap is already full with MA and RSI on, which the refusal in
        // noStudyIsSwitchedOnPastTheCap relies on.
        state.chartParams.seriesSelector.maxCount = 2;
        for (String name : new String[] {"MA", "RSI", "MACD"}) {
            StudyDescriptionTO description = new StudyDescriptionTO();
            description.name = name;
            state.chartParams.seriesSelector.items.add(new StudyItem(description));
        }
        // Only MACD is switched off; items 0 and 1 stay enabled.
        state.chartParams.seriesSelector.items.get(2).enabled = false;
        flow = new StudyListModel();
        model = new StudiesListViewModel(state, "EURUSD", flow);
    }

    @Test
    public void aTapOpensTheSettingsOfThatStudyInEdit() {
        // Subscribed before the tap so the navigation state it causes is captured.
        TestObserver<StudiesController.State> states = flow.getState().test();
        model.openSettings(1);
        // The tap puts index 1 in edit and makes RSI the edited study.
        assertEquals(1, state.chartParams.seriesSelector.editIndex);
        assertEquals("RSI", state.editedStudy.description.name);
        // The settings screen is opened for the model's symbol.
        states.assertValue(new StudiesController.State.StudySettings("EURUSD"));
    }

    @Test
    public void noStudyIsSwitchedOnPastTheCap() {
        StudyItem off = state.chartParams.seriesSelector.items.get(2);
        // Refused while two studies are on: the call returns false and the item stays off.
        assertFalse(model.setEnabled(off, true));
        assertFalse(off.enabled);
        model.setEnabled(state.chartParams.seriesSelector.items.get(0), false);
        // Switching MA off frees a slot, so the same request now succeeds.
        assertTrue(model.setEnabled(off, true));
    }

    @Test
    public void removingAnEarlierStudyKeepsTheEditedOne() {
        // MACD, at index 2, is put in edit before the removal.
        state.selectStudy(2);
        model.remove(state.chartParams.seriesSelector.items.get(0));
        // Removing MA shifts MACD from index 2 down to 1, and editIndex follows it.
        assertEquals(1, state.chartParams.seriesSelector.editIndex);
        assertEquals("MACD", state.chartParams.seriesSelector.items.get(1).description.name);
        // The removed MA is offered again, at index 1 of the switched-off list.
        assertEquals("MA", model.getSwitchedOff().get(1).description.name);
    }
}
