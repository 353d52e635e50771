/*
 * A list of positions for close-by. Its rows are bound by CloseByListViewHolder using two value
 * providers, which must be set through the setters before rows or clicks arrive. A click writes
 * the clicked position's code into the position-details model's description, and a change event is
 * dispatched only when that value actually changed. onMeasure measures every row, so the list
 * takes its full content height instead of scrolling inside its parent.
 */
package com.fenvetro.dxmarket.client.ui.position.closeby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;
import com.fenvetro.dxmarket.client.ui.generic.list.GenericListView;
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import app.core.BaseViewHolder2;
import app.core.CloseByListViewHolder;
import app.core.ValueProvider;
import app.core.InputFieldsViewModel;
import app.core.GenericListAdapter;
import app.core.ViewHolderConfig;

public class PositionCloseByListView extends GenericListView<PositionTO> {

    /**
     * Read on every item click and handed to each row binder. It stays null until
     * setPositionDetailsDataHolder runs, and a click before that throws NullPointerException.
     */
    public ValueProvider<InputFieldsViewModel> positionDetailsHolder;

    public ValueProvider<AccountModelDataHolder> accountModelHolder;

    public PositionCloseByListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GenericListAdapter<PositionTO> createAdapter(int listItemLayoutId) {
        // The binders read both provider fields each time a row is created, so rows created after
        // a setter call get the new providers.
        return new GenericListAdapter<PositionTO>(getContext(), listItemLayoutId, this) {
            @Override
            public BaseViewHolder2 createBinder(Context context, View rowView, ViewHolderConfig viewHolderConfig) {
                return new CloseByListViewHolder(context, rowView, viewHolderConfig, positionDetailsHolder, accountModelHolder);
            }
        };
    }

    @Override
    public int getListItemLayoutId() {
        return R.layout.position_close_by_list_item;
    }

    @Override
    public float getRequiredDividerHeight() {
        // No divider space is required between rows.
        return 0;
    }


    @Override
    public void handleItemClick(View view, int position) {
        // The clicked position becomes the selected one; listeners hear of it only on a change.
        InputFieldsViewModel description = positionDetailsHolder.get();
        // The click position indexes the adapter's current items, so it must lie within that
        // list's size.
        String positionCode = getAdapter().dataSet.getItems().get(position).code;
        if(description.description.update(positionCode)) {
            description.dispatcher.dispatch(new DataHolderChangedEvent(description, description, "position_details"));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the full height so the list does not scroll inside its parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
        // Storing the measured height in the layout params fixes the view at that height for later
        // layouts by its parent.
        getLayoutParams().height = getMeasuredHeight();
    }


    public void setAccountModelDataHolder(ValueProvider<AccountModelDataHolder> accountModelHolder) {
        this.accountModelHolder = accountModelHolder;
    }

    public void setPositionDetailsDataHolder(ValueProvider<InputFieldsViewModel> positionDetailsHolder) {
        this.positionDetailsHolder = positionDetailsHolder;
    }
}
