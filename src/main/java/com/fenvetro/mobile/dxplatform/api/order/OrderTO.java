/*
 * Holds one order's state for transfer and supports a delta scheme: subtractInto and copy build a
 * change object holding per-field differences from an anchor order, and applyDiff folds such a
 * change back into the anchor to rebuild the current state. Longs travel as differences, nested
 * objects through the TradingUtils change helpers, and strings through getIfChanged. writeFields
 * and readFields serialize every field in one fixed order and gate two fields on the protocol
 * version, so the two methods must change together. equals and hashCode cover every field, and a
 * shared DEFAULT instance is validated when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class OrderTO extends BaseTransferObject {

  /**
   * Shared instance with every field at its default; the static block validates it at class load,
   * and mutating it would change it for every user.
   */
  public static final OrderTO DEFAULT = new OrderTO();

  /**
   * Object fields start at shared constants and strings at "" rather than null; the null checks
   * below cover values that readFields or a diff may put in.
   */
  public OrderStatusEnum status = OrderStatusEnum.UNDEFINED;
  public OrderTypeEnum type = OrderTypeEnum.UNDEFINED;
  public InstrumentTO instrument = InstrumentTO.DEFAULT;
  /**
   * size, filledSize, remainingSize, price, priceOffset, filledPrice and trailingPips are plain
   * longs that toString renders through DecimalFormatter2 rather than as raw integers.
   */
  public long size;
  /**
   * Double value kept as its raw long bits.
   */
  public long quantity;
  public long filledSize;
  public long remainingSize;
  public long price;
  public long priceOffset;
  public long filledPrice;
  public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;
  public String orderId = "";
  public String externalId = "";
  public String orderGroupId = "";
  public String orderChainId = "";
  public OrderExpirationEnum expirationEnum = OrderExpirationEnum.UNDEFINED;
  public long trailingPips;
  public String positionCode = "";
  /**
   * createdTime, changedTime, closedTime and expireAt are diffed by subtraction like the other
   * longs, so in a change object they hold offsets from the anchor, not absolute values.
   */
  public long createdTime;
  public long changedTime;
  public long closedTime;
  /**
   * The boolean flags are never diffed: subtractInto copies them into the change object as they
   * are.
   */
  public boolean closed;
  public boolean editable;
  public boolean canHaveAttachedOrders;
  public boolean offsetOrder;
  public long expireAt;
  public StopTypeEnum stopTypeEnum = StopTypeEnum.DEFAULT;
  /**
   * takeProfit and stopLoss both start out pointing at the same ProtectionOrderTO.INSTANCE object.
   */
  public ProtectionOrderTO takeProfit = ProtectionOrderTO.INSTANCE;
  public ProtectionOrderTO stopLoss = ProtectionOrderTO.INSTANCE;

  static {
    // Validate default instance.
    DEFAULT.validate();
  }

  /**
   * Creates new instance with default values for all fields.
   */
  public OrderTO() {
  }
  
  @Override
  public boolean equals(Object o) {
    // Compares super state first, then each field: references with null-safe equals, longs and
    // booleans by value; quantity is compared as raw bits, so 0.0 and -0.0 count as different.
    if (o == this) return true;
    if (!(o instanceof OrderTO)) return false;
    final OrderTO other = (OrderTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    final Object this$status = this.status;
    final Object other$status = other.status;
    if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
    final Object this$type = this.type;
    final Object other$type = other.type;
    if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
    final Object this$instrument = this.instrument;
    final Object other$instrument = other.instrument;
    if (this$instrument == null ? other$instrument != null : !this$instrument.equals(other$instrument)) return false;
    if (this.size != other.size) return false;
    if (this.quantity != other.quantity) return false;
    if (this.filledSize != other.filledSize) return false;
    if (this.remainingSize != other.remainingSize) return false;
    if (this.price != other.price) return false;
    if (this.priceOffset != other.priceOffset) return false;
    if (this.filledPrice != other.filledPrice) return false;
    final Object this$accountKey = this.accountKey;
    final Object other$accountKey = other.accountKey;
    if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey)) return false;
    final Object this$orderId = this.orderId;
    final Object other$orderId = other.orderId;
    if (this$orderId == null ? other$orderId != null : !this$orderId.equals(other$orderId)) return false;
    final Object this$externalId = this.externalId;
    final Object other$externalId = other.externalId;
    if (this$externalId == null ? other$externalId != null : !this$externalId.equals(other$externalId)) return false;
    final Object this$orderGroupId = this.orderGroupId;
    final Object other$orderGroupId = other.orderGroupId;
    if (this$orderGroupId == null ? other$orderGroupId != null : !this$orderGroupId.equals(other$orderGroupId)) return false;
    final Object this$orderChainId = this.orderChainId;
    final Object other$orderChainId = other.orderChainId;
    if (this$orderChainId == null ? other$orderChainId != null : !this$orderChainId.equals(other$orderChainId)) return false;
    final Object this$expirationEnum = this.expirationEnum;
    final Object other$expirationEnum = other.expirationEnum;
    if (this$expirationEnum == null ? other$expirationEnum != null : !this$expirationEnum.equals(other$expirationEnum)) return false;
    if (this.trailingPips != other.trailingPips) return false;
    final Object this$positionCode = this.positionCode;
    final Object other$positionCode = other.positionCode;
    if (this$positionCode == null ? other$positionCode != null : !this$positionCode.equals(other$positionCode)) return false;
    if (this.createdTime != other.createdTime) return false;
    if (this.changedTime != other.changedTime) return false;
    if (this.closedTime != other.closedTime) return false;
    if (this.closed != other.closed) return false;
    if (this.editable != other.editable) return false;
    if (this.canHaveAttachedOrders != other.canHaveAttachedOrders) return false;
    if (this.offsetOrder != other.offsetOrder) return false;
    if (this.expireAt != other.expireAt) return false;
    final Object this$stopTypeEnum = this.stopTypeEnum;
    final Object other$stopTypeEnum = other.stopTypeEnum;
    if (this$stopTypeEnum == null ? other$stopTypeEnum != null : !this$stopTypeEnum.equals(other$stopTypeEnum)) return false;
    final Object this$takeProfit = this.takeProfit;
    final Object other$takeProfit = other.takeProfit;
    if (this$takeProfit == null ? other$takeProfit != null : !this$takeProfit.equals(other$takeProfit)) return false;
    final Object this$stopLoss = this.stopLoss;
    final Object other$stopLoss = other.stopLoss;
    if (this$stopLoss == null ? other$stopLoss != null : !this$stopLoss.equals(other$stopLoss)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Seeds with 59 plus the validated flag and folds in each field by multiplying by 59; enums
    // add their ordinal, null references 0, and each long its high and low halves XORed, so (1L <<
    // 32) | 5 adds 5 ^ 1 = 4.
    int result = 59 + (validated ? 1 : 0);
    final BaseEnum $status = this.status;
    result = result * 59 + ($status == null ? 0 : $status.ordinal);
    final BaseEnum $type = this.type;
    result = result * 59 + ($type == null ? 0 : $type.ordinal);
    final Object $instrument = this.instrument;
    result = result * 59 + ($instrument == null ? 0 : $instrument.hashCode());
    final long $size = this.size;
    result = result * 59 + (int) ($size ^ ($size >>> 32));
    final long $quantity = this.quantity;
    result = result * 59 + (int) ($quantity ^ ($quantity >>> 32));
    final long $filledSize = this.filledSize;
    result = result * 59 + (int) ($filledSize ^ ($filledSize >>> 32));
    final long $remainingSize = this.remainingSize;
    result = result * 59 + (int) ($remainingSize ^ ($remainingSize >>> 32));
    final long $price = this.price;
    result = result * 59 + (int) ($price ^ ($price >>> 32));
    final long $priceOffset = this.priceOffset;
    result = result * 59 + (int) ($priceOffset ^ ($priceOffset >>> 32));
    final long $filledPrice = this.filledPrice;
    result = result * 59 + (int) ($filledPrice ^ ($filledPrice >>> 32));
    final Object $accountKey = this.accountKey;
    result = result * 59 + ($accountKey == null ? 0 : $accountKey.hashCode());
    final Object $orderId = this.orderId;
    result = result * 59 + ($orderId == null ? 0 : $orderId.hashCode());
    final Object $externalId = this.externalId;
    result = result * 59 + ($externalId == null ? 0 : $externalId.hashCode());
    final Object $orderGroupId = this.orderGroupId;
    result = result * 59 + ($orderGroupId == null ? 0 : $orderGroupId.hashCode());
    final Object $orderChainId = this.orderChainId;
    result = result * 59 + ($orderChainId == null ? 0 : $orderChainId.hashCode());
    final BaseEnum $expirationEnum = this.expirationEnum;
    result = result * 59 + ($expirationEnum == null ? 0 : $expirationEnum.ordinal);
    final long $trailingPips = this.trailingPips;
    result = result * 59 + (int) ($trailingPips ^ ($trailingPips >>> 32));
    final Object $positionCode = this.positionCode;
    result = result * 59 + ($positionCode == null ? 0 : $positionCode.hashCode());
    final long $createdTime = this.createdTime;
    result = result * 59 + (int) ($createdTime ^ ($createdTime >>> 32));
    final long $changedTime = this.changedTime;
    result = result * 59 + (int) ($changedTime ^ ($changedTime >>> 32));
    final long $closedTime = this.closedTime;
    result = result * 59 + (int) ($closedTime ^ ($closedTime >>> 32));
    // 79 and 97 are the fixed values for true and false, so flipping any flag changes the hash.
    result = result * 59 + (this.closed ? 79 : 97);
    result = result * 59 + (this.editable ? 79 : 97);
    result = result * 59 + (this.canHaveAttachedOrders ? 79 : 97);
    result = result * 59 + (this.offsetOrder ? 79 : 97);
    final long $expireAt = this.expireAt;
    result = result * 59 + (int) ($expireAt ^ ($expireAt >>> 32));
    final BaseEnum $stopTypeEnum = this.stopTypeEnum;
    result = result * 59 + ($stopTypeEnum == null ? 0 : $stopTypeEnum.ordinal);
    final Object $takeProfit = this.takeProfit;
    result = result * 59 + ($takeProfit == null ? 0 : $takeProfit.hashCode());
    final Object $stopLoss = this.stopLoss;
    result = result * 59 + ($stopLoss == null ? 0 : $stopLoss.hashCode());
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
    // checkState runs before copying; with a null anchor subtractInto fills the new object with
    // this object's values, otherwise with differences from the anchor.
    checkState();
    OrderTO a = new OrderTO();
    subtractInto(anchor, a);
    return a;
  }

  @Override
  public boolean validate() {
    // A failed super.validate ends the check; otherwise each nested value that is a TransferObject
    // is validated in turn, and the method returns true whatever those calls return.
    if (!super.validate())
      return false;
    // Nested objects are checked in alphabetical field order, the same order used on the wire.
    if (accountKey != null && accountKey instanceof TransferObject)
      ((TransferObject)accountKey).validate();
    if (expirationEnum != null && expirationEnum instanceof TransferObject)
      ((TransferObject)expirationEnum).validate();
    if (instrument != null && instrument instanceof TransferObject)
      ((TransferObject)instrument).validate();
    if (status != null && status instanceof TransferObject)
      ((TransferObject)status).validate();
    if (stopLoss != null && stopLoss instanceof TransferObject)
      ((TransferObject)stopLoss).validate();
    if (stopTypeEnum != null && stopTypeEnum instanceof TransferObject)
      ((TransferObject)stopTypeEnum).validate();    
    if (takeProfit != null && takeProfit instanceof TransferObject)
      ((TransferObject)takeProfit).validate();
    if (type != null && type instanceof TransferObject)
      ((TransferObject)type).validate();
    return true;
  }

  @Override
  public void writeFields(MessageWriter writer) throws IOException {
    super.writeFields(writer);
    // The version is read once and used to skip fields the peer's protocol does not carry;
    // readFields applies the same thresholds, so both sides must see the same version or the
    // stream goes out of step.
    int protocolDescriptor = writer.getProtocolVersion();
    // Fields are written in alphabetical order of name, and readFields reads them in exactly this
    // order; a new field must go in at the same spot in both methods, behind a version check if
    // older peers must still parse the stream.
    writer.writeMessage(accountKey);
    writer.writeBoolean(canHaveAttachedOrders);
    writer.writeLong(changedTime);
    writer.writeBoolean(closed);
    writer.writeLong(closedTime);
    writer.writeLong(createdTime);
    writer.writeBoolean(editable);
    writer.writeMessage(expirationEnum);
    writer.writeLong(expireAt);
    writer.writeString(externalId);
    writer.writeLong(filledPrice);
    writer.writeLong(filledSize);
    writer.writeMessage(instrument);
    writer.writeBoolean(offsetOrder);
    // Fields added in later protocol versions are written only when supported.
    if (protocolDescriptor >= 22)
      writer.writeString(orderChainId);
    writer.writeString(orderGroupId);
    writer.writeString(orderId);
    writer.writeString(positionCode);
    writer.writeLong(price);
    writer.writeLong(priceOffset);
    writer.writeLong(quantity);
    // remainingSize needs version 38 or later; at version 30, for example, orderChainId is written
    // but remainingSize is not.
    if (protocolDescriptor >= 38)
      writer.writeLong(remainingSize);
    writer.writeLong(size);
    // Enum values are written as messages like the nested objects, and readFields reads them back
    // with readObject.
    writer.writeMessage(status);
    writer.writeMessage(stopLoss);
    writer.writeMessage(stopTypeEnum);
    writer.writeMessage(takeProfit);
    writer.writeLong(trailingPips);
    writer.writeMessage(type);
  }

  @Override
  public void readFields(TransferInput reader) throws IOException {
    super.readFields(reader);
    // The version must match the one the writer used; the casts below throw ClassCastException if
    // the stream holds another type at a position.
    int protocolDescriptor = reader.getProtocolVersion();
    accountKey = (AccountKeyTO) reader.readObject();
    canHaveAttachedOrders = reader.readBoolean();
    changedTime = reader.readLong();
    closed = reader.readBoolean();
    closedTime = reader.readLong();
    createdTime = reader.readLong();
    editable = reader.readBoolean();
    expirationEnum = (OrderExpirationEnum) reader.readObject();
    expireAt = reader.readLong();
    externalId = reader.readString();
    filledPrice = reader.readLong();
    filledSize = reader.readLong();
    instrument = (InstrumentTO) reader.readObject();
    offsetOrder = reader.readBoolean();
    // Fields added in later protocol versions are read only when supported.
    if (protocolDescriptor >= 22)
      orderChainId = reader.readString();
    orderGroupId = reader.readString();
    orderId = reader.readString();
    positionCode = reader.readString();
    price = reader.readLong();
    priceOffset = reader.readLong();
    quantity = reader.readLong();
    // Below version 38, remainingSize is not read and keeps its current value, which is 0 on a
    // fresh instance; below 22, orderChainId likewise keeps its value.
    if (protocolDescriptor >= 38)
      remainingSize = reader.readLong();
    size = reader.readLong();
    status = (OrderStatusEnum) reader.readObject();
    stopLoss = (ProtectionOrderTO) reader.readObject();
    stopTypeEnum = (StopTypeEnum) reader.readObject();
    takeProfit = (ProtectionOrderTO) reader.readObject();
    trailingPips = reader.readLong();
    type = (OrderTypeEnum) reader.readObject();
  }

  @Override
  public void applyDiff(BaseTransferObject b) {
    // Inverse of subtractInto: b must be an OrderTO change built against this object's current
    // state. Longs add the stored difference back, nested objects go through mergeChanged and
    // strings through firstNonNull, both with the change's value first.
    OrderTO c = (OrderTO) b;
    // mergeChanged gets the change first and the current value second, the reverse of the (anchor,
    // current) order that getChangeBetween gets in subtractInto.
    accountKey = (AccountKeyTO) TradingUtils.mergeChanged(c.accountKey, accountKey);
    // Example: anchor changedTime 1000 and current 1250 store a difference of 250, and 1000 + 250
    // restores 1250.
    changedTime += c.changedTime;
    closedTime += c.closedTime;
    createdTime += c.createdTime;
    expirationEnum = (OrderExpirationEnum) TradingUtils.mergeChanged(c.expirationEnum, expirationEnum);
    expireAt += c.expireAt;
    externalId = TradingUtils.firstNonNull(c.externalId, externalId);
    filledPrice += c.filledPrice;
    filledSize += c.filledSize;
    instrument = (InstrumentTO) TradingUtils.mergeChanged(c.instrument, instrument);
    orderChainId = TradingUtils.firstNonNull(c.orderChainId, orderChainId);
    orderGroupId = TradingUtils.firstNonNull(c.orderGroupId, orderGroupId);
    orderId = TradingUtils.firstNonNull(c.orderId, orderId);
    positionCode = TradingUtils.firstNonNull(c.positionCode, positionCode);
    price += c.price;
    priceOffset += c.priceOffset;
    // quantity holds double bits, so the anchor's bits plus the bit difference give back the exact
    // bit pattern; long overflow wraps the same way in both directions and cancels out.
    quantity += c.quantity;
    remainingSize += c.remainingSize;
    size += c.size;
    status = (OrderStatusEnum) TradingUtils.mergeChanged(c.status, status);
    stopLoss = (ProtectionOrderTO) TradingUtils.mergeChanged(c.stopLoss, stopLoss);
    stopTypeEnum = (StopTypeEnum) TradingUtils.mergeChanged(c.stopTypeEnum, stopTypeEnum);
    takeProfit = (ProtectionOrderTO) TradingUtils.mergeChanged(c.takeProfit, takeProfit);
    trailingPips += c.trailingPips;
    type = (OrderTypeEnum) TradingUtils.mergeChanged(c.type, type);
  }

  @Override
  public String toString() {
    // Each appendDecimal call gets the label of the next field as its third argument, leaving the
    // builder ready for the following value; quantity is printed by turning its raw bits back into
    // a double.
    StringBuilder sb = StringBuilders.create("OrderTO(super=");
    sb.append(super.toString());
    sb.append(", status=").append(status);
    sb.append(", type=").append(type);
    sb.append(", instrument=").append(instrument);
    sb.append(", size=");
    DecimalFormatter2.appendDecimal(size, sb, ", quantity=");
    sb.append(Double.toString(Double.longBitsToDouble(quantity)));
    sb.append(", filledSize=");
    DecimalFormatter2.appendDecimal(filledSize, sb, ", remainingSize=");
    DecimalFormatter2.appendDecimal(remainingSize, sb, ", price=");
    DecimalFormatter2.appendDecimal(price, sb, ", priceOffset=");
    DecimalFormatter2.appendDecimal(priceOffset, sb, ", filledPrice=");
    DecimalFormatter2.appendDecimal(filledPrice, sb, ", accountKey=");
    sb.append(accountKey);
    sb.append(", orderId=").append(orderId);
    sb.append(", externalId=").append(externalId);
    sb.append(", orderGroupId=").append(orderGroupId);
    sb.append(", orderChainId=").append(orderChainId);
    sb.append(", expirationEnum=").append(expirationEnum);
    sb.append(", trailingPips=");
    DecimalFormatter2.appendDecimal(trailingPips, sb, ", positionCode=");
    sb.append(positionCode);
    sb.append(", createdTime=").append(createdTime);
    sb.append(", changedTime=").append(changedTime);
    sb.append(", closedTime=").append(closedTime);
    sb.append(", closed=").append(closed);
    sb.append(", editable=").append(editable);
    sb.append(", canHaveAttachedOrders=").append(canHaveAttachedOrders);
    sb.append(", offsetOrder=").append(offsetOrder);
    sb.append(", expireAt=").append(expireAt);
    sb.append(", stopTypeEnum=").append(stopTypeEnum);
    sb.append(", takeProfit=").append(takeProfit);
    sb.append(", stopLoss=").append(stopLoss);
    sb.append(")");
    return sb.toString();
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
    // Base-class differences are filled first. With a null anchor every field is copied as is, so
    // the result is a full snapshot; otherwise longs become current minus anchor, nested objects
    // become getChangeBetween results, strings go through getIfChanged, and booleans are copied
    // whole.
    super.subtractInto(anchor, change);
    // change must be an OrderTO and anchor an OrderTO or null, or these casts throw
    // ClassCastException.
    OrderTO d = (OrderTO) change;
    OrderTO a = (OrderTO) anchor;
    d.accountKey = a != null ? (AccountKeyTO) TradingUtils.getChangeBetween(a.accountKey, accountKey) : accountKey;
    d.canHaveAttachedOrders = canHaveAttachedOrders;
    d.changedTime = a != null ? changedTime - a.changedTime : changedTime;
    d.closed = closed;
    d.closedTime = a != null ? closedTime - a.closedTime : closedTime;
    d.createdTime = a != null ? createdTime - a.createdTime : createdTime;
    d.editable = editable;
    d.expirationEnum = a != null ? (OrderExpirationEnum) TradingUtils.getChangeBetween(a.expirationEnum, expirationEnum) : expirationEnum;
    d.expireAt = a != null ? expireAt - a.expireAt : expireAt;
    // Strings are not subtracted: getIfChanged gets the anchor first and the current value second,
    // and applyDiff takes back whatever it returns through firstNonNull.
    d.externalId = a != null ? TradingUtils.getIfChanged(a.externalId, externalId) : externalId;
    d.filledPrice = a != null ? filledPrice - a.filledPrice : filledPrice;
    d.filledSize = a != null ? filledSize - a.filledSize : filledSize;
    d.instrument = a != null ? (InstrumentTO) TradingUtils.getChangeBetween(a.instrument, instrument) : instrument;
    d.offsetOrder = offsetOrder;
    d.orderChainId = a != null ? TradingUtils.getIfChanged(a.orderChainId, orderChainId) : orderChainId;
    d.orderGroupId = a != null ? TradingUtils.getIfChanged(a.orderGroupId, orderGroupId) : orderGroupId;
    d.orderId = a != null ? TradingUtils.getIfChanged(a.orderId, orderId) : orderId;
    d.positionCode = a != null ? TradingUtils.getIfChanged(a.positionCode, positionCode) : positionCode;
    // Example: anchor price 100 and current 130 store 30; an unchanged price stores 0.
    d.price = a != null ? price - a.price : price;
    d.priceOffset = a != null ? priceOffset - a.priceOffset : priceOffset;
    // This subtracts the raw long bits of the double, not the numeric values, so the result only
    // has meaning when applyDiff adds it back to the anchor's bits.
    d.quantity = a != null ? quantity - a.quantity : quantity;
    d.remainingSize = a != null ? remainingSize - a.remainingSize : remainingSize;
    d.size = a != null ? size - a.size : size;
    d.status = a != null ? (OrderStatusEnum) TradingUtils.getChangeBetween(a.status, status) : status;
    d.stopLoss = a != null ? (ProtectionOrderTO) TradingUtils.getChangeBetween(a.stopLoss, stopLoss) : stopLoss;
    d.stopTypeEnum = a != null ? (StopTypeEnum) TradingUtils.getChangeBetween(a.stopTypeEnum, stopTypeEnum) : stopTypeEnum;
    d.takeProfit = a != null ? (ProtectionOrderTO) TradingUtils.getChangeBetween(a.takeProfit, takeProfit) : takeProfit;
    d.trailingPips = a != null ? trailingPips - a.trailingPips : trailingPips;
    d.type = a != null ? (OrderTypeEnum) TradingUtils.getChangeBetween(a.type, type) : type;
  }
}
