/*
 * View holder that adds a quote header to its root's header container and fills it from either an
 * order editor response or a single-quote response, chosen by its mode. extractData pulls a
 * QuoteTO out of the response, or null when the response does not fit the mode. bindData writes
 * the quote's symbol, description and formatted bid and ask into the three text views.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * The quote header over an editor screen: symbol, description, bid and ask. The quote comes from
 * the order editor's validation details (mode 0) or from a single-quote feed (mode 1, closing a
 * position by another).
 */
public class HeaderViewHolder extends BaseViewHolder2 {
    public final int mode;
    public final TextView symbolView;
    public final TextView descriptionView;
    public final TextView pricesView;

    public HeaderViewHolder(Context context, View root, ViewHolderConfig config, int mode) {
        super(context, config);
        this.mode = mode;
        ViewGroup container = root.findViewById(R.id.quote_details_header_content);
        // With attachToRoot false, inflate returns the header itself rather than the container, so
        // its text views can be looked up in it after it is added by hand.
        View header = LayoutInflater.from(context).inflate(R.layout.editor11_quote_header, container, false);
        container.addView(header);
        symbolView = header.findViewById(R.id.instrument_name);
        descriptionView = header.findViewById(R.id.editor11_header_description);
        pricesView = header.findViewById(R.id.editor11_header_prices);
    }

    @Override
    public Object extractData(Object data) {
        if (mode == 0 && data instanceof OrderEditorResponse) {
            OrderValidationDetailsTO details = ((OrderEditorResponse) data).validationDetails;
            // Details equal to DEFAULT yield null, the same result as a response that does not fit
            // the mode.
            return details.equals(OrderValidationDetailsTO.DEFAULT) ? null : details.quote;
        }
        if (mode == 1 && data instanceof SingleQuoteResponseTO) {
            return ((SingleQuoteResponseTO) data).quote;
        }
        return null;
    }

    @Override
    public void bindData(Object data) {
        QuoteTO quote = (QuoteTO) data;
        // A null quote, or one without an instrument, leaves the previous text in place.
        if (quote == null || quote.instrument == null) {
            return;
        }
        symbolView.setText(quote.instrument.symbol);
        descriptionView.setText(quote.instrument.description);
        pricesView.setText(context.getString(R.string.editor11_bid_ask, Decimal.format(quote.bid), Decimal.format(quote.ask)));
    }
}
