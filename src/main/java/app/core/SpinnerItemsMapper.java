package app.core;

import com.fenvetro.dxmarket.client.ui.order.editor.base.ExpirationSelectorExchangeImpl$items$2$1;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;

public final class SpinnerItemsMapper implements Function {

    public final int mode;
    public final ExpirationSelector owner;

    @Override
    public final Object apply(Object obj) {
        int modeCheck = this.mode;
        // Mode 0 replaces the owner's expirations with the incoming list and returns that same
        // shared list; any other mode builds a new list by mapping each spinner item.
        switch (modeCheck) {
            case 0:
                ExpirationSelector expirationSelector = this.owner;
                List it = (List) obj;
                NullChecks.checkParameter(expirationSelector, "this$0");
                NullChecks.checkParameter(it, "it");
                // Clear comes before addAll so the list holds only the latest values and never
                // earlier entries.
                expirationSelector.expirations.clear();
                expirationSelector.expirations.addAll(it);
                return expirationSelector.expirations;
            default:
                ExpirationSelector owner = this.owner;
                ArrayList it2 = (ArrayList) obj;
                NullChecks.checkParameter(owner, "this$0");
                NullChecks.checkParameter(it2, "spinnerItems");
                return SequenceExtensions.toList(SequenceExtensions.map(CollectionExtensions.toSequence(it2),
                        new ExpirationSelectorExchangeImpl$items$2$1(owner)));
        }
    }

    public SpinnerItemsMapper(ExpirationSelector expirationSelector, int mode) {
        this.mode = mode;
        this.owner = expirationSelector;
    }
}
