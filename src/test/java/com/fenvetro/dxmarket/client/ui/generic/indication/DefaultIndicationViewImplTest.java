/*
 * Creates the view directly from the application context with an empty attribute set and feeds it
 * the two indication states in turn. Active must make the view visible with the loading string in
 * its title. Idle must make it GONE, which this check separates from INVISIBLE.
 */
package com.fenvetro.dxmarket.client.ui.generic.indication;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.taldalin.dx.R;

import app.core.IndicationState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The indication view laid out in a screen: active shows it with its text, idle hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultIndicationViewImplTest {

    @Test
    public void activeShowsTheIndicationAndIdleHidesIt() {
        DefaultIndicationViewImpl view = new DefaultIndicationViewImpl(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build());

        view.accept(IndicationState.Active.INSTANCE);

        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.loading),
                ((TextView) view.findViewById(R.id.title)).getText().toString());

        view.accept(IndicationState.Idle.INSTANCE);

        assertEquals(View.GONE, view.getVisibility());
    }
}
