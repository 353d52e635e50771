/*
 * Base controller for a toolbar search view that offers each UI event first to its own processor.
 * It passes the event to the parent controller's handling only when that processor does not accept
 * it.
 */
package com.fenvetro.dxmarket.client.ui.generic.search;

import android.content.Context;

import app.core.BoundIndicationViewController;
import app.core.UIEvent;
import app.core.UiEventHandler;
import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;
import com.fenvetro.dxmarket.client.ui.quote.search.event.TextInputChangedEvent;

public abstract class ToolbarSearchViewController extends BoundIndicationViewController {

    public final UiEventHandler inputChangedProcessor = new DefaultUIEventProcessor() {
        @Override
        public boolean onTextInputChanged(TextInputChangedEvent event) {
            return false;
        }
    };

    public ToolbarSearchViewController(Context context) {
        super(context);
    }

    @Override
    public boolean handleEvent(UIEvent event) {
        if (!event.accept(inputChangedProcessor)) {
            super.handleEvent(event);
        }
        // The event is reported as handled whether or not either stage dealt with it.
        return true;
    }
}
