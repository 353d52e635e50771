/*
 * Sized order template that carries, besides its inherited fields, a list of priced order
 * templates called orders. The list travels last on the wire as a nested message and is validated
 * along with the object. In diffs it goes through TradingUtils.getChangeBetween when subtracting
 * and TradingUtils.mergeChanged when applying. copy() builds a new OcoOrderTemplateTO from
 * subtractInto(), and the static block validates a throwaway instance at class initialisation.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ListTextAppender;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class OcoOrderTemplateTO extends SizedOrderTemplateTO {

  /**
   * Every new instance starts with the same shared ListTO.EMPTY reference, cast unchecked to the
   * element type; readFields(), applyDiff() and subtractInto() replace the reference rather than
   * add to the list.
   */
  public ListTO<PricedOrderTemplateTO> orders = (ListTO<PricedOrderTemplateTO>) ListTO.EMPTY;

  static {
    new OcoOrderTemplateTO().validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OcoOrderTemplateTO)) return false;
    final OcoOrderTemplateTO other = (OcoOrderTemplateTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    final Object this$orders = this.orders;
    final Object other$orders = other.orders;
    // The lists are compared with their own equals(), null-safely.
    if (this$orders == null ? other$orders != null : !this$orders.equals(other$orders)) return false;
    return true;
  }

  @Override
  public boolean canEqual(Object other) {
    return other instanceof OcoOrderTemplateTO;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = super.hashCode() + PRIME;
    final Object $orders = this.orders;
    result = result * PRIME + ($orders == null ? 0 : $orders.hashCode());
    return result;
  }

  @Override
  public void readFields(TransferInput TransferInput) throws IOException {
    super.readFields(TransferInput);
    // Read as a generic object after the inherited fields. Because of erasure the cast checks only
    // for ListTO, not its element type, so a wrong element type fails only later, when an element
    // is used.
    this.orders = (ListTO<PricedOrderTemplateTO>) TransferInput.readObject();
  }

  @Override
  public TransferObject copy(TransferObject sourceBase) {
    checkState();
    OcoOrderTemplateTO copy = new OcoOrderTemplateTO();
    subtractInto(sourceBase, copy);
    return copy;
  }

  /**
   * Calls validate() on the list only when super.validate() returns true; the instanceof check also skips a null
   * list.
   */
  @Override
  public boolean validate() {
    if (super.validate()) {
      if (this.orders instanceof TransferObject) {
        this.orders.validate();
      }
      return true;
    }
    return false;
  }

  /**
   * Written last, matching the read position in readFields().
   */
  @Override
  public void writeFields(MessageWriter MessageWriter) throws IOException {
    super.writeFields(MessageWriter);
    MessageWriter.writeMessage(this.orders);
  }

  @Override
  public void applyDiff(final BaseTransferObject accumulatedBase) {
    super.applyDiff(accumulatedBase);
    // Passes the accumulated list first and this list second, mirroring getChangeBetween in subtractInto().
    this.orders = (ListTO<PricedOrderTemplateTO>) TradingUtils.mergeChanged(((OcoOrderTemplateTO) accumulatedBase).orders, this.orders);
  }

  @Override
  public String toString() {
    return ListTextAppender.appendList(StringBuilders.create("OcoOrderTemplateTO(super=").append(super.toString()).append(", orders="), this.orders, ")");
  }

  @Override
  public void subtractInto(TransferObject sourceBase, TransferObject destination) {
    super.subtractInto(sourceBase, destination);
    OcoOrderTemplateTO emptyDestination = (OcoOrderTemplateTO) destination;
    OcoOrderTemplateTO empty = (OcoOrderTemplateTO) sourceBase;
    // A null source copies the list reference whole; otherwise getChangeBetween receives the
    // source list first and this list second.
    emptyDestination.orders = sourceBase != null ? (ListTO<PricedOrderTemplateTO>) TradingUtils.getChangeBetween(empty.orders, this.orders) : this.orders;
  }
}
