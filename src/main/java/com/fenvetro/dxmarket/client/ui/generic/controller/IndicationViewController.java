/*
 * Base fragment delegate that builds a shared screen shell (a progress view, a message view and a
 * content container filled by the subclass) and hands those views to the indication code as an
 * IndicationHost. createView inflates the shell and inserts what createContentView returns. The
 * view getters then look ids up in getView(). UI events first try eventProcessor and otherwise go
 * to pendingOperations. renderIndication and clearIndication act only when a subclass returns an
 * IndicationHelper.
 */
package com.fenvetro.dxmarket.client.ui.generic.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.IndicationHelper;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationTypes;

import app.core.BaseFragmentDelegate;
import core.IndicationState;
import app.core.UIEvent;

public abstract class IndicationViewController extends BaseFragmentDelegate implements IndicationHelper.IndicationHost {

    /**
     * getProgressViews reads this array directly, so unlike the content ids it has no overridable
     * getter.
     */
    public final int[] progressIds = new int[]{R.id.generic_fragment_progress};
    public final int[] contentIds = new int[]{R.id.generic_fragment_content};

    /**
     * This is an anonymous subclass with no overrides, so every handler answers false for the
     * events shown here and handleEvent forwards them. The empty braces are required because
     * DefaultUIEventProcessor is abstract.
     */
    public final DefaultUIEventProcessor eventProcessor = new DefaultUIEventProcessor() {
    };

    public IndicationViewController(final Context context) {
        super(context);
    }

    @Override
    public boolean handleEvent(final UIEvent event) {
        // accept returns the handler's result, and false means unhandled, so the event goes to
        // pendingOperations instead. handleEvent itself reports true for every event.
        if (!event.accept(eventProcessor)) {
            pendingOperations.dispatchTo(this, event);
        }
        return true;
    }

    @Override
    public IndicationState getIndicationInfo() {
        return DefaultIndicationTypes.DEFAULT;
    }

    @Override
    public final View[] getProgressViews() {
        // findViewById gives null for an id absent from the view, which leaves a null slot. The
        // array length always equals the number of ids.
        View[] result = new View[progressIds.length];
        for (int i = 0; i < progressIds.length; i++) {
            result[i] = getView().findViewById(progressIds[i]);
        }
        return result;
    }

    @Override
    public final View[] getContentViews() {
        // Going through getContentIds lets subclasses swap the set of content ids.
        int[] ids = getContentIds();
        View[] result = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = getView().findViewById(ids[i]);
        }
        return result;
    }

    public abstract View createContentView(final LayoutInflater inflater);

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The shell is inflated with no parent. The subclass content is then added under
        // generic_fragment_content, which must be a ViewGroup for the cast to succeed.
        View root = inflater.inflate(R.layout.generic_fragment, null);
        root.setBackgroundResource(getBackgroundResource());
        ViewGroup contentRoot = (ViewGroup) root.findViewById(R.id.generic_fragment_content);
        contentRoot.addView(createContentView(inflater));
        return root;
    }

    public int[] getContentIds() {
        return contentIds;
    }

    public abstract int getBackgroundResource();

    /**
     * Null by default, which makes renderIndication and clearIndication do nothing.
     */
    public IndicationHelper getIndicationHelper() {
        return null;
    }

    @Override
    public final TextView getMessageView() {
        return (TextView) getView().findViewById(R.id.generic_fragment_message);
    }

    public void renderIndication() {
        IndicationHelper indicationHelper = getIndicationHelper();
        if (indicationHelper != null) {
            // Reads the current state from the helper's host and pushes it to the helper's
            // indicator.
            indicationHelper.indicator.onStateUpdate(indicationHelper.host.getIndicationInfo());
        }
    }

    public void clearIndication() {
        IndicationHelper indicationHelper = getIndicationHelper();
        if (indicationHelper != null) {
            indicationHelper.showIndication();
        }
    }
}
