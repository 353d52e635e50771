/*
 * Binds an order-type selector, and the fields that depend on the chosen type, to a model of type
 * T. Subclasses supply the available types, the current type, and whether the selector is shown
 * and enabled. Each bind rebuilds the type items, marks the current one as selected, updates the
 * views and publishes the list through typesState.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.fenvetro.mobile.dx.library.frameedittext.SelectorView;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.List;

public abstract class OrderTypeSelectorBinder<T> extends BaseViewHolder2 implements OrderTypeSelectionListener {
    public final FrameEditTextWithInfo quantityField;
    public final MutableLiveData<List<OrderTypeItem>> typesState;
    public final SelectorView typeSelector;
    public final View middleView;
    public OrderTypeItem selectedType;

    public OrderTypeSelectorBinder(final Context context, final View container, final ViewHolderConfig viewHolderConfig) {
        super(context, viewHolderConfig);
        this.typesState = new MutableLiveData<>();
        this.typeSelector = container.findViewById(R.id.order_type_selector);
        this.quantityField = container.findViewById(R.id.orderQuantity);
        this.middleView = container.findViewById(R.id.middle);
        final OrderTypeDialogBuilder selectorDialogBuilder = new OrderTypeDialogBuilder(this, new OrderTypeSelectionHandler(this));
        this.typeSelector.setOnClickListener(new SelectorClickListener(this, selectorDialogBuilder));
        // The selector keeps its layout space but stays hidden until a bind finds that it should
        // be shown.
        this.typeSelector.setVisibility(View.INVISIBLE);
    }

    public void bind(final T model) {
        // Bind only ever shows the selector; it never hides it again for a later model.
        if (this.isSelectorVisible(model)) {
            this.typeSelector.setVisibility(View.VISIBLE);
        }
        final List<OrderTypeItem> orderTypes = OrderTypeItem.createList(getTypes(model), context.getResources(), new OrderTypeEntryToText(6));
        // If several items match the current type, the last one wins. If none matches,
        // selectedType keeps its earlier value, so on a first bind it is null and reading its
        // title throws.
        for (final OrderTypeItem orderType2 : orderTypes) {
            if (orderType2.entryType.type.ordinal == this.getOrderEntryType(model).ordinal) {
                this.selectedType = orderType2;
            }
        }
        this.typeSelector.setEnabled(isSelectorEnabled(model));
        this.typeSelector.getValue().setText(this.selectedType.title);
        this.updateVisibility(model);
        // The list is published after the selected title is set; LiveData's setValue must run on
        // the main thread.
        this.typesState.setValue(orderTypes);
    }

    public void updateVisibility(final T model) {
        final boolean isOCO = this.getOrderEntryType(model) == OrderEntryTypeEnum.OCO;
        // Quantity and middle views are shown only for OCO entries; otherwise GONE removes them
        // from the layout.
        final int visibility = isOCO ? View.VISIBLE : View.GONE;
        this.quantityField.setVisibility(visibility);
        this.middleView.setVisibility(visibility);
    }

    public abstract ListTO<OrderEntryTypeTO> getTypes(final T p0);

    public abstract OrderEntryTypeEnum getOrderEntryType(final T p0);

    public abstract boolean isSelectorVisible(final T p0);

    public abstract boolean isSelectorEnabled(final T p0);
}
