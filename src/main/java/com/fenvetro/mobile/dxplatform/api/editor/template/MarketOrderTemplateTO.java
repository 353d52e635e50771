/*
 * Priced order template that adds one field, marketType, whose type is both a BaseEnum and a
 * BaseTransferObject. The field travels last on the wire as a nested message and is validated
 * along with the object. In diffs it goes through TradingUtils.getChangeBetween when subtracting
 * and TradingUtils.mergeChanged when applying. copy() builds a new MarketOrderTemplateTO through
 * subtractInto(), and a shared DEFAULT is validated at class initialisation.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.mobile.dxplatform.api.order.MarketTypeEnum;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class MarketOrderTemplateTO extends PricedOrderTemplateTO {

  /**
   * Shared instance validated by the static block below, which runs after this assignment because
   * of textual order.
   */
  public static final MarketOrderTemplateTO DEFAULT = new MarketOrderTemplateTO();

  /**
   * Starts as MarketTypeEnum.DEFAULT; readFields(), applyDiff() and subtractInto() replace it
   * rather than change it in place.
   */
  public MarketTypeEnum marketType = MarketTypeEnum.DEFAULT;

  static {
    DEFAULT.validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof MarketOrderTemplateTO)) return false;
    final MarketOrderTemplateTO other = (MarketOrderTemplateTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    final Object this$marketType = this.marketType;
    final Object other$marketType = other.marketType;
    // Null-safe comparison: two nulls are equal, a null against a value is not, and otherwise
    // equals() decides.
    if (this$marketType == null ? other$marketType != null : !this$marketType.equals(other$marketType)) return false;
    return true;
  }

  @Override
  public boolean canEqual(Object other) {
    return other instanceof MarketOrderTemplateTO;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = super.hashCode() + PRIME;
    final BaseEnum $marketType = this.marketType;
    // Folds in the ordinal field of BaseEnum rather than calling hashCode(); a null marketType
    // adds 0.
    result = result * PRIME + ($marketType == null ? 0 : $marketType.ordinal);
    return result;
  }

  /**
   * marketType is read last, after all inherited fields, as an object; writeFields() writes it in the same
   * position.
   */
  @Override
  public void readFields(TransferInput TransferInput) throws IOException {
    super.readFields(TransferInput);
    // The cast throws ClassCastException if the object read at this position is not a
    // MarketTypeEnum.
    this.marketType = (MarketTypeEnum) TransferInput.readObject();
  }

  @Override
  public TransferObject copy(TransferObject sourceBase) {
    checkState();
    MarketOrderTemplateTO copy = new MarketOrderTemplateTO();
    subtractInto(sourceBase, copy);
    return copy;
  }

  /**
   * Recurses into marketType only when super.validate() returns true, and returns that same result.
   */
  @Override
  public boolean validate() {
    if (super.validate()) {
      final BaseTransferObject marketType = this.marketType;
      // instanceof is false for null, so an unset marketType is skipped instead of causing a
      // NullPointerException.
      if (marketType instanceof TransferObject) {
        marketType.validate();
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
    MessageWriter.writeMessage(this.marketType);
  }

  /**
   * Passes the accumulated type first and this type second, mirroring the argument order of
   * getChangeBetween in subtractInto().
   */
  @Override
  public void applyDiff(final BaseTransferObject accumulatedBase) {
    super.applyDiff(accumulatedBase);
    this.marketType = (MarketTypeEnum) TradingUtils.mergeChanged(((MarketOrderTemplateTO) accumulatedBase).marketType, this.marketType);
  }

  @Override
  public String toString() {
    // The label reads marketTypeEnum, not the field name marketType.
    return StringBuilders.create("MarketOrderTemplateTO(super=")
                         .append(super.toString())
                         .append(", marketTypeEnum=")
                         .append(this.marketType)
                         .append(")")
                         .toString();
  }

  @Override
  public void subtractInto(TransferObject sourceBase, TransferObject destination) {
    super.subtractInto(sourceBase, destination);
    MarketOrderTemplateTO emptyDestination = (MarketOrderTemplateTO) destination;
    // Casting a null sourceBase yields null, so the check below still works; destination must be
    // this class or the cast throws.
    MarketOrderTemplateTO empty = (MarketOrderTemplateTO) sourceBase;
    // Without a source the type is copied whole; with one, getChangeBetween receives the source
    // type first and this type second.
    emptyDestination.marketType = sourceBase != null ? (MarketTypeEnum) TradingUtils.getChangeBetween(empty.marketType, this.marketType) : this.marketType;
  }
}
