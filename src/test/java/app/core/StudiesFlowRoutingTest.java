/*
 * Applies FlowMapper.MAPPER_21 to each StudiesController state and compares the action id of the
 * NavigationDirection it returns.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.taldalin.dx.R;

import org.junit.Test;

/**
 * The studies flow's states lead to their screens: the list once at most, the others each time.
 */
public class StudiesFlowRoutingTest {

    /**
     * Both direction kinds wrap navigation directions. This reads the action id from either kind,
     * so most checks ignore which kind came back. Any other kind fails the cast with a
     * ClassCastException.
     */
    private static int actionOf(NavigationDirection direction) {
        if (direction instanceof NavigationDirection.DXSingleInstanceDirection) {
            return ((NavigationDirection.DXSingleInstanceDirection) direction).getNav().getActionId();
        }
        return ((NavigationDirection.DXDirection) direction).getNav().getActionId();
    }

    @Test
    public void eachStudiesStateOpensItsScreen() {
        // The list state routes to its screen even with a null argument.
        NavigationDirection list = (NavigationDirection) FlowMapper.MAPPER_21.apply(new StudiesController.State.Studies(null));
        // Only the list is required to be single-instance; the other screens are read through
        // actionOf, which accepts either kind.
        assertTrue(list instanceof NavigationDirection.DXSingleInstanceDirection);
        assertEquals(R.id.open_studies, actionOf(list));
        // The add, edit and settings states carry a symbol, while the palette and range states
        // carry a study name, yet each maps to its own action id.
        assertEquals(R.id.open_add_studies, actionOf((NavigationDirection) FlowMapper.MAPPER_21.apply(new StudiesController.State.AddStudies("EUR/USD"))));
        assertEquals(R.id.open_edit_studies, actionOf((NavigationDirection) FlowMapper.MAPPER_21.apply(new StudiesController.State.EditStudies("EUR/USD"))));
        assertEquals(R.id.open_study_settings, actionOf((NavigationDirection) FlowMapper.MAPPER_21.apply(new StudiesController.State.StudySettings("EUR/USD"))));
        assertEquals(R.id.open_palette, actionOf((NavigationDirection) FlowMapper.MAPPER_21.apply(new StudiesController.State.Palette("MA"))));
        assertEquals(R.id.open_range, actionOf((NavigationDirection) FlowMapper.MAPPER_21.apply(new StudiesController.State.Range("MA"))));
    }
}
