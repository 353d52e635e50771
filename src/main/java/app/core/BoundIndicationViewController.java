/*
 * Base for indication views that inflate a layout, split it into view holders and fill those
 * holders from an assembler feed. bindData subscribes to the feed from getFeed, keyed by
 * getCurrentValue when that is non-null, and unbindData detaches again. Each successful load
 * renders the indication and passes the feed's current value to every holder. createContentView
 * must run before any load succeeds, because bindValue iterates the bindings it sets.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.controller.IndicationViewController;
import com.fenvetro.pipestone.api.util.ErrorTO;

public abstract class BoundIndicationViewController<X, Y> extends IndicationViewController implements AssemblerObserver<X, Y> {
    public BaseViewHolder2[] bindings;

    public abstract BaseViewHolder2[] findBindings(View view);

    public abstract int getLayoutRes();

    /**
     * Defaults to null, so bindData adds a plain listener instead of a keyed subscription.
     */
    public X getCurrentValue() {
        return null;
    }

    public BoundIndicationViewController(Context context) {
        super(context);
    }

    /**
     * Returning null, the default, skips both subscribing and unsubscribing.
     */
    public AssemblerBase<X, Y> getFeed() {
        return null;
    }

    @Override
    public void onStateChanged(AssemblerBase<X, Y> assemblerBase) {
    }

    @Override
    public void onError(AssemblerBase<X, Y> assemblerBase, ErrorTO errorTO) {
        // Errors only refresh the indication; the holders keep their last values.
        renderIndication();
    }

    @Override
    public void onLoadSuccess(AssemblerBase<X, Y> assemblerBase) {
        renderIndication();
        bindValue(assemblerBase.currentValue());
    }

    @Override
    public void bindData() {
        AssemblerBase<X, Y> feed = getFeed();
        if (feed != null) {
            X currentValue = getCurrentValue();
            if (currentValue != null) {
                feed.subscribeWithKey(currentValue, this);
            } else {
                feed.addListener(this);
            }
        }
    }

    @Override
    public void unbindData() {
        renderIndication();
        AssemblerBase<X, Y> feed = getFeed();
        if (feed != null) {
            feed.removeListener(this);
        }
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(getLayoutRes(), null);
        this.bindings = findBindings(inflate);
        return inflate;
    }

    /**
     * Each holder extracts its own part of the value; a holder that returns null for it, such as a
     * quote holder given an unrelated object, is left unchanged.
     */
    public void bindValue(Object obj) {
        for (BaseViewHolder2 baseViewHolder2 : this.bindings) {
            Object extractQuote = baseViewHolder2.extractData(obj);
            if (extractQuote != null) {
                baseViewHolder2.bindData(extractQuote);
            }
        }
    }

    @Override
    public int getBackgroundResource() {
        return R.color.app_bg;
    }
}
