package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Container for orders response.
 */
public class OrderResponseTO extends BaseTransferObject {

  /**
   * Starts as the shared empty list rather than null, so a new response writes and merges without
   * a null check.
   */
  public ListTO<OrderTO> orders = (ListTO<OrderTO>) ListTO.EMPTY;

  /**
   * Creates new instance with default values for all fields.
   */
  public OrderResponseTO() {
  }


  /**
   * Equal only when the superclass state and the orders list are equal. A null list equals only
   * another null list.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderResponseTO)) return false;
    final OrderResponseTO other = (OrderResponseTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    final Object this$orders = this.orders;
    final Object other$orders = other.orders;
    if (this$orders == null ? other$orders != null : !this$orders.equals(other$orders)) return false;
    return true;
  }

  /**
   * Folds in the validated flag and the list hash with multiplier 59. The flag counts here, so
   * validated and unvalidated copies may hash differently.
   */
  @Override
  public int hashCode() {
    int result = 59 + (validated ? 1 : 0);
    final Object $orders = this.orders;
    result = result * 59 + ($orders == null ? 0 : $orders.hashCode());
    return result;
  }

  /**
   * Returns a new transfer object holding the difference between this object and the anchor.
   *
   * @param anchor object to compute the difference against, or null.
   * @return resulting object.
   */
  @Override
  public TransferObject copy(TransferObject anchor) {
    // The source must be validated before it is diffed, so the difference is taken from a checked
    // state.
    checkState();
    OrderResponseTO a = new OrderResponseTO();
    // A null anchor yields a full copy of the orders. Otherwise only the change from the anchor's
    // list is kept.
    subtractInto(anchor, a);
    return a;
  }

  @Override
  public boolean validate() {
    if (!super.validate())
      return false;
    // Cascades validation into the list when it is itself a transfer object.
    if (orders != null && orders instanceof TransferObject)
      ((TransferObject)orders).validate();
    return true;
  }

  @Override
  public void writeFields(MessageWriter writer) throws IOException {
    super.writeFields(writer);
    // The read order in readFields must mirror this write order exactly.
    writer.writeMessage(orders);
  }

  @Override
  public void readFields(TransferInput reader) throws IOException {
    super.readFields(reader);
    orders = (ListTO<OrderTO>) reader.readObject();
  }

  @Override
  public void applyDiff(BaseTransferObject b) {
    OrderResponseTO c = (OrderResponseTO) b;
    // A changed list in the incoming delta replaces the held one. Otherwise the current list
    // stays.
    orders = (ListTO<OrderTO>) TradingUtils.mergeChanged(c.orders, orders);
  }

  @Override
  public String toString() {
    return ListTextAppender.appendList(StringBuilders.create("OrderResponseTO(super=").append(super.toString()).append(", orders="), orders, ")");
  }

  /**
   * Fills specified change transfer object with differences between
   * this object and anchor.
   *
   * @param anchor left side of difference.
   * @param change right side of difference.
   */
  @Override
  public void subtractInto(TransferObject anchor, TransferObject change) {
    super.subtractInto(anchor, change);
    OrderResponseTO d = (OrderResponseTO) change;
    OrderResponseTO a = (OrderResponseTO) anchor;
    // With no anchor the full list is the change. This keeps copy(null) a complete snapshot.
    d.orders = a != null ? (ListTO<OrderTO>) TradingUtils.getChangeBetween(a.orders, orders) : orders;
  }

  static {
    // Validate default instance.
    new OrderResponseTO().validate();
  } 
}
