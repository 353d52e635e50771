/*
 * Three callbacks, one per outcome of an order editor response: validation details, issue details
 * or an error. An implementer must handle all three.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * Receives the one payload of an order editor response (OrderEditorResponse.dispatch).
 */
public interface ValidationListener {
    void onValidated(OrderValidationDetailsTO validationDetails);

    void onIssue(OrderIssueDetailsTO issueDetails);

    void onError(ErrorTO error);
}
