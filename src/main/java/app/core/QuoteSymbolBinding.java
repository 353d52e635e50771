/*
 * View holder that shows an instrument's symbol and, when the layout has it, the instrument's
 * description. extractData takes the quote from the validation details of an order editor
 * response, and bindData writes its text to the two views.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

public class QuoteSymbolBinding extends BaseViewHolder2 {
    public final TextView descriptionText;
    public final TextView symbolText;

    public QuoteSymbolBinding(Context context, View view, ViewHolderConfig viewHolderConfig) {
        super(context, viewHolderConfig);
        this.symbolText = (TextView) view.findViewById(R.id.quoteSymbolText);
        this.descriptionText = (TextView) view.findViewById(R.id.symbol_description_text);
    }

    @Override
    public Object extractData(Object obj) {
        // Anything other than an OrderEditorResponse, or a response without usable validation
        // details, yields null, which bindValue treats as nothing to bind.
        QuoteTO quote = null;
        if (obj instanceof OrderEditorResponse) {
            OrderEditorResponse orderEditorResponse = (OrderEditorResponse) obj;
            OrderValidationDetailsTO validationDetails;
            // Validation details count only when they differ from the default; a response whose
            // details, issue details and error are all default carries nothing and is rejected,
            // while one with an issue or an error yields null.
            if (!orderEditorResponse.validationDetails.equals(OrderValidationDetailsTO.DEFAULT)) {
                validationDetails = orderEditorResponse.validationDetails;
            } else if (orderEditorResponse.issueDetails.equals(OrderIssueDetailsTO.EMPTY) && orderEditorResponse.error.equals(ErrorTO.EMPTY)) {
                throw new IllegalStateException("Response is empty");
            } else {
                validationDetails = null;
            }
            if (validationDetails != null) {
                quote = validationDetails.quote;
            }
        }
        return quote;
    }

    @Override
    public void bindData(Object obj) {
        QuoteTO quoteTO = (QuoteTO) obj;
        if (quoteTO != null) {
            this.symbolText.setText(quoteTO.instrument.symbol);
            TextView textView = this.descriptionText;
            // The description view is optional, since findViewById returns null when the layout
            // has no such view.
            if (textView != null) {
                textView.setText(quoteTO.instrument.description);
            }
        }
    }
}
