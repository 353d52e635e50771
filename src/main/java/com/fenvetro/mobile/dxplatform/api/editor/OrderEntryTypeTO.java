/*
 * Describes one selectable order entry type: which type it is, plus a set of key-value parameters.
 * These default to UNDEFINED and an empty parameter set. Fields are written and read in a fixed
 * order, diffs are built by copy and subtractInto and merged back by applyDiff, and a shared
 * DEFAULT is validated when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class OrderEntryTypeTO extends BaseTransferObject {
  /**
   * Constructed before the static block runs, so the block validates an instance whose fields
   * already hold their defaults.
   */
  public static final OrderEntryTypeTO DEFAULT = new OrderEntryTypeTO();
  public OrderEntryTypeEnum type = OrderEntryTypeEnum.UNDEFINED;
  public KeyValuesTO parameters = KeyValuesTO.EMPTY;

  /**
   * The mutability check comes first, then a null type is refused with NullPointerException, so
   * this setter never leaves the field null.
   */
  public void setType(OrderEntryTypeEnum type) {
    checkMutable();
    Objects.requireNonNull(type, "Cannot set null value to transfer object field");
    this.type = type;
  }

  @Override
  public boolean validate() {
    if (!super.validate()) {
      return false;
    }
    // Only the parameters are validated when the base check passes; the nested result is ignored
    // and true is returned.
    if (parameters instanceof TransferObject) {
      ((TransferObject)parameters).validate();
    }
    if (type instanceof TransferObject) {
      ((TransferObject)type).validate();
    }
    return true;
  }

  public OrderEntryTypeTO() {
  }

  static {
    DEFAULT.validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderEntryTypeTO)) return false;
    final OrderEntryTypeTO other = (OrderEntryTypeTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    final Object this$type = this.type;
    final Object other$type = other.type;
    if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
    final Object this$parameters = this.parameters;
    final Object other$parameters = other.parameters;
    if (this$parameters == null ? other$parameters != null : !this$parameters.equals(other$parameters)) return false;
    return true;
  }

  @Override
  public void readFields(TransferInput input) throws IOException {
    super.readFields(input);
    // Parameters are read before the type, matching writeFields; swapping the order on either side
    // breaks decoding.
    parameters = (KeyValuesTO)input.readObject();
    type = (OrderEntryTypeEnum)input.readObject();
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
    // The type contributes its ordinal rather than its hashCode. For example, LIMIT adds 0 and
    // UNDEFINED adds 9 at this step, after the running result is multiplied by 59.
    final BaseEnum $type = this.type;
    result = result * PRIME + ($type == null ? 0 : $type.ordinal);
    final Object $parameters = this.parameters;
    result = result * PRIME + ($parameters == null ? 0 : $parameters.hashCode());
    return result;
  }

  @Override
  public TransferObject copy(TransferObject _base) {
    // copy(null) yields a new instance holding this object's values, while copy(base) yields only
    // the changes relative to base.
    checkState();
    TransferObject _to = new OrderEntryTypeTO();
    subtractInto(_base, _to);
    return _to;
  }

  @Override
  public void writeFields(MessageWriter output) throws IOException {
    super.writeFields(output);
    output.writeMessage(parameters);
    output.writeMessage(type);
  }

  @Override
  public void applyDiff(BaseTransferObject value) {
    OrderEntryTypeTO other = (OrderEntryTypeTO)value;
    // Parameters are merged before the type, each with the incoming diff's value passed first and
    // this object's value second.
    parameters = (KeyValuesTO) TradingUtils.mergeChanged(other.parameters, this.parameters);
    type = (OrderEntryTypeEnum) TradingUtils.mergeChanged(other.type, this.type);
  }

  @Override
  public String toString() {
    return StringBuilders.create("OrderEntryTypeTO(super=").append(super.toString()).append(", type=").append(this.type)
        .append(", parameters=").append(this.parameters).append(")").toString();
  }

  @Override
  public void subtractInto(TransferObject _base, TransferObject _to) {
      super.subtractInto(_base, _to);
      OrderEntryTypeTO _cto = (OrderEntryTypeTO) _to;
      OrderEntryTypeTO _cbase = (OrderEntryTypeTO) _base;
      // A null base stores the full current values; otherwise each field holds the change from the
      // base as computed by TradingUtils.getChangeBetween.
      _cto.parameters = _cbase != null ? (KeyValuesTO) TradingUtils.getChangeBetween(_cbase.parameters, this.parameters) : this.parameters;
      _cto.type = _cbase != null ? (OrderEntryTypeEnum) TradingUtils.getChangeBetween(_cbase.type, this.type) : this.type;
  }
}
