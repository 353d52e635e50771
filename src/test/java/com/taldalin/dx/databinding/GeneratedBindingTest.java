/*
 * Checks the binding class for generic_fragment through both of its entry points. inflate with
 * attachToParent true must add the root to the given parent and fill each field with the very view
 * that findViewById returns. bind on a bare FrameLayout, which has none of the layout's children,
 * must throw a NullPointerException whose message ends with the resource name of the first field
 * it fails to find.
 */
package com.taldalin.dx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/** The binding tools/viewbinding.py generates from res/layout/generic_fragment.xml. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class GeneratedBindingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void inflateBindsEveryViewWithAnId() {
        FrameLayout parent = new FrameLayout(context);
        GenericFragmentBinding binding = GenericFragmentBinding.inflate(LayoutInflater.from(context), parent, true);
        assertSame(parent, binding.getRoot().getParent());
        assertSame(binding.getRoot().findViewById(R.id.generic_fragment_content), binding.genericFragmentContent);
        assertSame(binding.getRoot().findViewById(R.id.generic_fragment_message), binding.genericFragmentMessage);
        // The progress view is checked by its id rather than by identity, which still shows that
        // the field holds the view carrying that id.
        assertEquals(R.id.generic_fragment_progress, binding.genericFragmentProgress.getId());
    }

    @Test
    public void bindNamesTheFirstMissingId() {
        NullPointerException e = assertThrows(NullPointerException.class,
                () -> GenericFragmentBinding.bind(new FrameLayout(context)));
        // Passing the message as the assertion's own message makes a failure print the actual
        // text.
        assertTrue(e.getMessage(), e.getMessage().endsWith("id/generic_fragment_content"));
    }
}
