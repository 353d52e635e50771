/*
 * Holds one string identifier for an issued order, starting as an empty string. It is serialized
 * as a single string, diffed through TradingUtils.getIfChanged and merged back in applyDiff. Its
 * shared EMPTY instance is the value OrderEditorResponse compares against to tell that no issue
 * details were sent.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class OrderIssueDetailsTO extends BaseTransferObject {

  /**
   * Validated once at class load; any instance with the same identifier that also passes the base
   * equality check compares equal to it.
   */
  public static final OrderIssueDetailsTO EMPTY = new OrderIssueDetailsTO();

  public String issuedOrderId = "";

  public OrderIssueDetailsTO() {
  }

  static {
    EMPTY.validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderIssueDetailsTO)) return false;
    final OrderIssueDetailsTO other = (OrderIssueDetailsTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    final Object this$issuedOrderId = this.issuedOrderId;
    final Object other$issuedOrderId = other.issuedOrderId;
    if (this$issuedOrderId == null ? other$issuedOrderId != null : !this$issuedOrderId.equals(other$issuedOrderId)) return false;
    return true;
  }

  @Override
  public void readFields(TransferInput input) throws IOException {
    super.readFields(input);
    // readString here must stay paired with writeString in writeFields, since the identifier is
    // the only field after the base fields.
    issuedOrderId = input.readString();
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    {
        final boolean shadow$_frozen = this.validated;
        final int $shadow$_frozen = shadow$_frozen ? 1 : 0;
        result = result * PRIME + ($shadow$_frozen);
    }
    final Object $issuedOrderId = this.issuedOrderId;
    result = result * PRIME + ($issuedOrderId == null ? 0 : $issuedOrderId.hashCode());
    return result;
  }

  @Override
  public TransferObject copy(TransferObject _base) {
    // With a null base the copy carries the identifier itself; with a base it carries whatever
    // getIfChanged returns for the pair.
    checkState();
    TransferObject _to = new OrderIssueDetailsTO();
    subtractInto(_base, _to);
    return _to;
  }

  @Override
  public void writeFields(MessageWriter output) throws IOException {
    super.writeFields(output);
    output.writeString(issuedOrderId);
  }

  @Override
  public void applyDiff(BaseTransferObject value) {
    OrderIssueDetailsTO other = (OrderIssueDetailsTO)value;
    // Prefers this side's identifier and takes the other side's only when this side's is null.
    issuedOrderId = TradingUtils.firstNonNull(other.issuedOrderId, this.issuedOrderId);
  }

  @Override
  public String toString() {
    return StringUtils.concat(StringBuilders.create("OrderIssueDetailsTO(super=").append(super.toString()).append(", issuedOrderId="), this.issuedOrderId, ")");
  }

  @Override
  public void subtractInto(TransferObject _base, TransferObject _to) {
      super.subtractInto(_base, _to);
      OrderIssueDetailsTO _cto = (OrderIssueDetailsTO) _to;
      OrderIssueDetailsTO _cbase = (OrderIssueDetailsTO) _base;
      // Strings go through getIfChanged rather than getChangeBetween; a null base carries the
      // whole identifier over.
      _cto.issuedOrderId = _cbase != null ? TradingUtils.getIfChanged(_cbase.issuedOrderId, this.issuedOrderId) : this.issuedOrderId;
  }
}
