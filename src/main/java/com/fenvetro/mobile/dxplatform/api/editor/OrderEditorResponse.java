/*
 * Carries the outcome of an order-editor request as one of three alternative payloads: validation
 * details, an issued-order identifier or an error. Each payload holds its type's shared default
 * instance until it is set. writeFields and readFields move the three payloads in one fixed order.
 * copy, subtractInto and applyDiff build field-by-field diffs through TradingUtils and merge them
 * back in. dispatch checks the payloads in a fixed priority and calls one listener method for the
 * first payload that is not at its default.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import app.core.ValidationListener;

public class OrderEditorResponse extends BaseTransferObject {

  /**
   * Each payload starts at a shared default instance rather than null, and dispatch compares
   * against these defaults to decide which payload is present.
   */
  public OrderValidationDetailsTO validationDetails = OrderValidationDetailsTO.DEFAULT;
  public OrderIssueDetailsTO issueDetails = OrderIssueDetailsTO.EMPTY;
  public ErrorTO error = ErrorTO.EMPTY;

  @Override
  public boolean validate() {
    // When the base check fails, false is returned and the nested payloads are not validated.
    // Their own results are ignored, so true here says nothing about the children.
    if (!super.validate()) {
      return false;
    }
    if (error instanceof TransferObject) {
      ((TransferObject)error).validate();
    }
    if (issueDetails instanceof TransferObject) {
      ((TransferObject)issueDetails).validate();
    }
    if (validationDetails instanceof TransferObject) {
      ((TransferObject)validationDetails).validate();
    }
    return true;
  }

  public OrderEditorResponse() {
  }

  /**
   * Checks validation details first, then issue details, then the error, and calls only the first
   * that differs from its default. For example, a response carrying both validation details and an
   * error reaches only onValidated. If all three still equal their defaults, it throws
   * IllegalStateException.
   */
  public void dispatch(ValidationListener listener) {
    if (!validationDetails.equals(OrderValidationDetailsTO.DEFAULT)) {
      listener.onValidated(validationDetails);
    } else if (!issueDetails.equals(OrderIssueDetailsTO.EMPTY)) {
      listener.onIssue(issueDetails);
    } else if (!error.equals(ErrorTO.EMPTY)) {
      listener.onError(error);
    } else {
      throw new IllegalStateException("Response is empty");
    }
  }

  static {
    // Builds and validates one throwaway instance when the class is loaded, which also initializes
    // the three payload classes whose defaults the field initializers read.
    new OrderEditorResponse().validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderEditorResponse)) return false;
    final OrderEditorResponse other = (OrderEditorResponse) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    final Object this$validationDetails = this.validationDetails;
    final Object other$validationDetails = other.validationDetails;
    if (this$validationDetails == null ? other$validationDetails != null : !this$validationDetails.equals(other$validationDetails)) return false;
    final Object this$issueDetails = this.issueDetails;
    final Object other$issueDetails = other.issueDetails;
    if (this$issueDetails == null ? other$issueDetails != null : !this$issueDetails.equals(other$issueDetails)) return false;
    final Object this$error = this.error;
    final Object other$error = other.error;
    if (this$error == null ? other$error != null : !this$error.equals(other$error)) return false;
    return true;
  }

  @Override
  public void readFields(TransferInput input) throws IOException {
    super.readFields(input);
    // The read order (error, issue details, validation details) must match writeFields exactly,
    // and it is not the declaration order.
    error = (ErrorTO)input.readObject();
    issueDetails = (OrderIssueDetailsTO)input.readObject();
    validationDetails = (OrderValidationDetailsTO)input.readObject();
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    {
        // The validated flag is folded in as 1 or 0 before the fields, so two objects with equal
        // payloads hash differently if only one has that flag set.
        final boolean shadow$_frozen = this.validated;
        final int $shadow$_frozen = shadow$_frozen ? 1 : 0;
        result = result * PRIME + ($shadow$_frozen);
    }
    final Object $validationDetails = this.validationDetails;
    result = result * PRIME + ($validationDetails == null ? 0 : $validationDetails.hashCode());
    final Object $issueDetails = this.issueDetails;
    result = result * PRIME + ($issueDetails == null ? 0 : $issueDetails.hashCode());
    final Object $error = this.error;
    result = result * PRIME + ($error == null ? 0 : $error.hashCode());
    return result;
  }

  @Override
  public TransferObject copy(TransferObject _base) {
    // With a null base, subtractInto gives the new instance this object's own payload references.
    // With a base, each field holds only the change computed against that base.
    checkState();
    TransferObject _to = new OrderEditorResponse();
    subtractInto(_base, _to);
    return _to;
  }

  @Override
  public void writeFields(MessageWriter output) throws IOException {
    super.writeFields(output);
    output.writeMessage(error);
    output.writeMessage(issueDetails);
    output.writeMessage(validationDetails);
  }

  @Override
  public void applyDiff(BaseTransferObject value) {
    OrderEditorResponse other = (OrderEditorResponse)value;
    // Each payload is merged with the incoming diff's value passed first and this object's current
    // value second.
    error = (ErrorTO) TradingUtils.mergeChanged(other.error, this.error);
    issueDetails = (OrderIssueDetailsTO) TradingUtils.mergeChanged(other.issueDetails, this.issueDetails);
    validationDetails = (OrderValidationDetailsTO) TradingUtils.mergeChanged(other.validationDetails, this.validationDetails);
  }

  @Override
  public String toString() {
    return StringBuilders.create("OrderEditorResponse(super=").append(super.toString()).append(", validationDetails=").append(this.validationDetails)
        .append(", issueDetails=").append(this.issueDetails).append(", error=").append(this.error).append(")").toString();
  }

  @Override
  public void subtractInto(TransferObject _base, TransferObject _to) {
      super.subtractInto(_base, _to);
      OrderEditorResponse _cto = (OrderEditorResponse) _to;
      OrderEditorResponse _cbase = (OrderEditorResponse) _base;
      // A null base leaves nothing to diff against, so the full current value is stored.
      _cto.error = _cbase != null ? (ErrorTO) TradingUtils.getChangeBetween(_cbase.error, this.error) : this.error;
      _cto.issueDetails = _cbase != null ? (OrderIssueDetailsTO) TradingUtils.getChangeBetween(_cbase.issueDetails, this.issueDetails) : this.issueDetails;
      _cto.validationDetails = _cbase != null ? (OrderValidationDetailsTO) TradingUtils.getChangeBetween(_cbase.validationDetails, this.validationDetails) : this.validationDetails;
  }
}
