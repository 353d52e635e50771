/*
 * Base fragment that keeps a ScreenModel presenter and copies the title from the presenter's chart
 * state once its view exists. Any MessageSink event is shown that title before the base class
 * handles it.
 */
package app.core;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseScreenFragment extends BaseFragment {

    public String title;
    public final ScreenModel presenter;

    public BaseScreenFragment(ScreenModel presenter) {
        this.presenter = presenter;
    }

    // Passes the current title to message sinks before the event is handled.
    @Override
    public boolean handleEvent(UIEvent menuItem) {
        if (menuItem instanceof MessageSink) {
            ((MessageSink) menuItem).display(title);
        }
        return super.handleEvent(menuItem);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // title is assigned only here, so an event handled before onViewCreated passes null to
        // display.
        title = presenter.chartParams.state.title;
    }

}
