/*
 * Abstract fragment that renders the state of an AssemblerBase through an array of view binders
 * supplied by the subclass. onCreateContent inflates getLayoutId and builds the binders. Between
 * onResume and onPause the fragment is registered as a listener. Each onStateChanged passes the
 * holder's current value to every binder and then dispatches an options menu invalidation event.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetro.dxmarket.client.ui.generic.GenericFragment;
import com.fenvetro.dxmarket.client.ui.generic.event.common.InvalidateOptionsMenuEvent;
import com.fenvetro.pipestone.api.util.ErrorTO;

public abstract class BaseStateFragment<X, Y> extends GenericFragment implements AssemblerObserver<X, Y> {
    public BaseViewHolder2[] fieldBinders;

    public abstract BaseViewHolder2[] createBinders(View view);

    public abstract int getLayoutId();

    public abstract AssemblerBase<X, Y> getStateHolder();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onError(AssemblerBase<X, Y> assemblerBase, ErrorTO errorTO) {
    }

    @Override
    public void onLoadSuccess(AssemblerBase<X, Y> assemblerBase) {
    }

    @Override
    public void onPause() {
        super.onPause();
        AssemblerBase<X, Y> stateHolder = getStateHolder();
        if (stateHolder != null) {
            // Removing here pairs with adding in onResume, so a paused fragment gets no callbacks;
            // a null holder skips both steps.
            stateHolder.removeListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AssemblerBase<X, Y> stateHolder = getStateHolder();
        if (stateHolder != null) {
            stateHolder.addListener(this);
        }
    }

    @Override
    public void onStateChanged(AssemblerBase<X, Y> assemblerBase) {
        Y c = assemblerBase.currentValue();
        // fieldBinders is set only in onCreateContent, so state changes must not arrive before
        // content exists; null binders are skipped, and a null extracted value leaves that
        // binder's view unchanged.
        for (BaseViewHolder2 baseViewHolder2 : this.fieldBinders) {
            if (baseViewHolder2 != null) {
                Object value = baseViewHolder2.extractData(c);
                if (value != null) {
                    baseViewHolder2.bindData(value);
                }
            }
        }
        eventProcessor.dispatchTo(this, new InvalidateOptionsMenuEvent(this));
    }

    @Override
    public View onCreateContent(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With a null parent the inflated root gets no layout params from a container.
        View inflate = layoutInflater.inflate(getLayoutId(), (ViewGroup) null);
        this.fieldBinders = createBinders(inflate);
        return inflate;
    }
}
