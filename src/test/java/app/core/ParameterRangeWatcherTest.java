/*
 * Checks that ParameterRangeWatcher writes typed text into the range's value only when it parses
 * as a number between the bounds.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.SpannableStringBuilder;

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTypeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A typed study parameter reaches the edited study only while it is a number inside its bounds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParameterRangeWatcherTest {

    @Test
    public void onlyANumberInsideTheBoundsIsWritten() {
        StudyParameterTO period = new StudyParameterTO();
        period.type = StudyParameterTypeEnum.INTEGER;
        period.setValue("14");
        StudyParameterRangeTO range = new StudyParameterRangeTO();
        range.setValue(period);
        // Both bounds, 2 and 50, are passed as a number and as text; the watcher writes into
        // range.value, which is period.
        ParameterRangeWatcher watcher = new ParameterRangeWatcher(null, true, 2, "2", true, 50, "50", range);

        // 80 is above the upper bound of 50, so the value stays "14".
        watcher.afterTextChanged(new SpannableStringBuilder("80"));
        assertEquals("14", range.value.value);
        // "x" is not a number, so it is ignored as well.
        watcher.afterTextChanged(new SpannableStringBuilder("x"));
        assertEquals("14", range.value.value);
        // 21 lies between 2 and 50 and replaces the value.
        watcher.afterTextChanged(new SpannableStringBuilder("21"));
        assertEquals("21", range.value.value);
    }
}
