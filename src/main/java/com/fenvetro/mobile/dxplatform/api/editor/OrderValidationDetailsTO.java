/*
 * Bundles a quote, lists of selectable accounts, expirations and entry types, lot size and price
 * increment settings, warning parameters, a set of validation rules and two flags. Object fields
 * start at shared defaults and the two longs at zero. writeFields and readFields move all fields
 * in one alphabetical order. subtractInto produces a diff against a base and applyDiff folds such
 * a diff back in, with the longs diffed arithmetically and the object fields through TradingUtils.
 * A validated DEFAULT instance is the value OrderEditorResponse compares against to tell that no
 * validation details were sent.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.MarketOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.message.MessageTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.util.PriceIncrementsTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ToStringHelperBoolean;
import app.core.DecimalFormatter2;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class OrderValidationDetailsTO extends BaseTransferObject {

  /**
   * Built before the static block validates it. Its field initializers read the defaults of the
   * nested types, which initializes those classes first.
   */
  public static final OrderValidationDetailsTO DEFAULT = new OrderValidationDetailsTO();

  public QuoteTO quote = QuoteTO.DEFAULT;
  public ListTO<AccountTO> availableAccounts = ListTO.EMPTY;
  public ListTO<OrderExpirationEnum> availableExpirations = ListTO.EMPTY;
  public ListTO<OrderEntryTypeTO> availableOrderTypes = ListTO.EMPTY;
  /**
   * Both flags are copied whole by subtractInto and are not assigned in applyDiff, so merging a
   * diff keeps this object's own values for them.
   */
  public boolean confirmationWasRequested = false;
  public RiskyOrderWarningParamsTO warningParams = RiskyOrderWarningParamsTO.DEFAULT;
  /**
   * Diffed as plain numbers: subtractInto stores the difference from the base, and applyDiff adds
   * it back.
   */
  public long lotSize;
  public long minIncrement;
  public PriceIncrementsTO priceIncrements = PriceIncrementsTO.EMPTY;
  public MessageTO lotSizeMessage = MessageTO.DEFAULT_INSTANCE;
  /**
   * Defaults to a market-order rule set rather than an empty value.
   */
  public OrderValidationParamsTO orderValidation = MarketOrderValidationParamsTO.INSTANCE;
  public boolean orderTypeEditable;

  @Override
  public boolean validate() {
    // Nested objects are validated only when the base check passes. Their results are ignored, so
    // true here does not mean every child passed.
    if (!super.validate()) {
      return false;
    }
    if (availableAccounts instanceof TransferObject) {
      ((TransferObject)availableAccounts).validate();
    }
    if (availableExpirations instanceof TransferObject) {
      ((TransferObject)availableExpirations).validate();
    }
    if (availableOrderTypes instanceof TransferObject) {
      ((TransferObject)availableOrderTypes).validate();
    }
    if (lotSizeMessage instanceof TransferObject) {
      ((TransferObject)lotSizeMessage).validate();
    }
    if (orderValidation instanceof TransferObject) {
      ((TransferObject)orderValidation).validate();
    }
    if (priceIncrements instanceof TransferObject) {
      ((TransferObject)priceIncrements).validate();
    }
    if (quote instanceof TransferObject) {
      ((TransferObject)quote).validate();
    }
    if (warningParams instanceof TransferObject) {
      ((TransferObject)warningParams).validate();
    }
    return true;
  }

  public OrderValidationDetailsTO() {
  }

  static {
    DEFAULT.validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderValidationDetailsTO)) return false;
    final OrderValidationDetailsTO other = (OrderValidationDetailsTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    final Object this$quote = this.quote;
    final Object other$quote = other.quote;
    if (this$quote == null ? other$quote != null : !this$quote.equals(other$quote)) return false;
    final Object this$availableAccounts = this.availableAccounts;
    final Object other$availableAccounts = other.availableAccounts;
    if (this$availableAccounts == null ? other$availableAccounts != null : !this$availableAccounts.equals(other$availableAccounts)) return false;
    final Object this$availableExpirations = this.availableExpirations;
    final Object other$availableExpirations = other.availableExpirations;
    if (this$availableExpirations == null ? other$availableExpirations != null : !this$availableExpirations.equals(other$availableExpirations)) return false;
    final Object this$availableOrderTypes = this.availableOrderTypes;
    final Object other$availableOrderTypes = other.availableOrderTypes;
    if (this$availableOrderTypes == null ? other$availableOrderTypes != null : !this$availableOrderTypes.equals(other$availableOrderTypes)) return false;
    // Primitives compare by value, while object fields use equals with a null guard, so two null
    // fields count as equal.
    if (this.confirmationWasRequested != other.confirmationWasRequested) return false;
    final Object this$warningParams = this.warningParams;
    final Object other$warningParams = other.warningParams;
    if (this$warningParams == null ? other$warningParams != null : !this$warningParams.equals(other$warningParams)) return false;
    if (this.lotSize != other.lotSize) return false;
    if (this.minIncrement != other.minIncrement) return false;
    final Object this$priceIncrements = this.priceIncrements;
    final Object other$priceIncrements = other.priceIncrements;
    if (this$priceIncrements == null ? other$priceIncrements != null : !this$priceIncrements.equals(other$priceIncrements)) return false;
    final Object this$lotSizeMessage = this.lotSizeMessage;
    final Object other$lotSizeMessage = other.lotSizeMessage;
    if (this$lotSizeMessage == null ? other$lotSizeMessage != null : !this$lotSizeMessage.equals(other$lotSizeMessage)) return false;
    final Object this$orderValidation = this.orderValidation;
    final Object other$orderValidation = other.orderValidation;
    if (this$orderValidation == null ? other$orderValidation != null : !this$orderValidation.equals(other$orderValidation)) return false;
    if (this.orderTypeEditable != other.orderTypeEditable) return false;
    return true;
  }

  @Override
  public void readFields(TransferInput input) throws IOException {
    super.readFields(input);
    // The read order is alphabetical by field name, not declaration order, and must stay identical
    // to writeFields. For example, reading minIncrement before lotSizeMessage would take a long
    // where an object was written.
    availableAccounts = (ListTO)input.readObject();
    availableExpirations = (ListTO)input.readObject();
    availableOrderTypes = (ListTO)input.readObject();
    confirmationWasRequested = input.readBoolean();
    lotSize = input.readLong();
    lotSizeMessage = (MessageTO)input.readObject();
    minIncrement = input.readLong();
    orderTypeEditable = input.readBoolean();
    orderValidation = (OrderValidationParamsTO)input.readObject();
    priceIncrements = (PriceIncrementsTO)input.readObject();
    quote = (QuoteTO)input.readObject();
    warningParams = (RiskyOrderWarningParamsTO)input.readObject();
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
    final Object $quote = this.quote;
    result = result * PRIME + ($quote == null ? 0 : $quote.hashCode());
    final Object $availableAccounts = this.availableAccounts;
    result = result * PRIME + ($availableAccounts == null ? 0 : $availableAccounts.hashCode());
    final Object $availableExpirations = this.availableExpirations;
    result = result * PRIME + ($availableExpirations == null ? 0 : $availableExpirations.hashCode());
    final Object $availableOrderTypes = this.availableOrderTypes;
    result = result * PRIME + ($availableOrderTypes == null ? 0 : $availableOrderTypes.hashCode());
    // Booleans contribute 79 for true and 97 for false.
    result = result * PRIME + (this.confirmationWasRequested ? 79 : 97);
    final Object $warningParams = this.warningParams;
    result = result * PRIME + ($warningParams == null ? 0 : $warningParams.hashCode());
    final long $lotSize = this.lotSize;
    // The long is folded into an int by xoring its upper and lower 32 bits. For example, lotSize
    // 2^32 + 5 gives 1 xor (2^32 + 5), whose low int is 4.
    result = result * PRIME + (int)($lotSize >>> 32 ^ $lotSize);
    final long $minIncrement = this.minIncrement;
    result = result * PRIME + (int)($minIncrement >>> 32 ^ $minIncrement);
    final Object $priceIncrements = this.priceIncrements;
    result = result * PRIME + ($priceIncrements == null ? 0 : $priceIncrements.hashCode());
    final Object $lotSizeMessage = this.lotSizeMessage;
    result = result * PRIME + ($lotSizeMessage == null ? 0 : $lotSizeMessage.hashCode());
    final Object $orderValidation = this.orderValidation;
    result = result * PRIME + ($orderValidation == null ? 0 : $orderValidation.hashCode());
    result = result * PRIME + (this.orderTypeEditable ? 79 : 97);
    return result;
  }

  @Override
  public TransferObject copy(TransferObject _base) {
    // copy(null) gives a new instance holding this object's values, with object fields shared by
    // reference; copy(base) gives the diff built by subtractInto.
    checkState();
    TransferObject _to = new OrderValidationDetailsTO();
    subtractInto(_base, _to);
    return _to;
  }

  @Override
  public void writeFields(MessageWriter output) throws IOException {
    super.writeFields(output);
    // Any field added must be written here and read in readFields at the same position.
    output.writeMessage(availableAccounts);
    output.writeMessage(availableExpirations);
    output.writeMessage(availableOrderTypes);
    output.writeBoolean(confirmationWasRequested);
    output.writeLong(lotSize);
    output.writeMessage(lotSizeMessage);
    output.writeLong(minIncrement);
    output.writeBoolean(orderTypeEditable);
    output.writeMessage(orderValidation);
    output.writeMessage(priceIncrements);
    output.writeMessage(quote);
    output.writeMessage(warningParams);
  }

  @Override
  public void applyDiff(BaseTransferObject value) {
    OrderValidationDetailsTO other = (OrderValidationDetailsTO)value;
    // Object fields are merged with the incoming diff's value passed first and this object's value
    // second.
    availableAccounts = (ListTO) TradingUtils.mergeChanged(other.availableAccounts, this.availableAccounts);
    availableExpirations = (ListTO) TradingUtils.mergeChanged(other.availableExpirations, this.availableExpirations);
    availableOrderTypes = (ListTO) TradingUtils.mergeChanged(other.availableOrderTypes, this.availableOrderTypes);
    // Adds the diff's number onto the current one, the inverse of subtractInto. For example, base
    // 100 and current 150 give a diff of 50, and applying 50 to 100 restores 150.
    lotSize += other.lotSize;
    lotSizeMessage = (MessageTO) TradingUtils.mergeChanged(other.lotSizeMessage, this.lotSizeMessage);
    minIncrement += other.minIncrement;
    orderValidation = (OrderValidationParamsTO) TradingUtils.mergeChanged(other.orderValidation, this.orderValidation);
    priceIncrements = (PriceIncrementsTO) TradingUtils.mergeChanged(other.priceIncrements, this.priceIncrements);
    quote = (QuoteTO) TradingUtils.mergeChanged(other.quote, this.quote);
    warningParams = (RiskyOrderWarningParamsTO) TradingUtils.mergeChanged(other.warningParams, this.warningParams);
  }

  @Override
  public String toString() {
    StringBuilder builder = StringBuilders.create("OrderValidationDetailsTO(super=");
    builder.append(super.toString()).append(", quote=").append(this.quote)
        .append(", availableAccounts=").append(this.availableAccounts).append(", availableExpirations=").append(this.availableExpirations)
        .append(", availableOrderTypes=").append(this.availableOrderTypes).append(", confirmationWasRequested=").append(this.confirmationWasRequested)
        .append(", warningParams=").append(this.warningParams).append(", lotSize=");
    // The label of the next field is passed as the third argument instead of being appended
    // afterwards, so the chain continues with that field's value.
    DecimalFormatter2.appendDecimal(this.lotSize, builder, ", minIncrement=");
    DecimalFormatter2.appendDecimal(this.minIncrement, builder, ", priceIncrements=");
    return ToStringHelperBoolean.build(builder.append(this.priceIncrements).append(", lotSizeMessage=").append(this.lotSizeMessage)
        .append(", orderValidation=").append(this.orderValidation).append(", orderTypeEditable="), this.orderTypeEditable, ")");
  }

  @Override
  public void subtractInto(TransferObject _base, TransferObject _to) {
      super.subtractInto(_base, _to);
      OrderValidationDetailsTO _cto = (OrderValidationDetailsTO) _to;
      OrderValidationDetailsTO _cbase = (OrderValidationDetailsTO) _base;
      // For object fields, a null base stores the full current value; otherwise the field holds
      // the change from the base computed by TradingUtils.getChangeBetween.
      _cto.availableAccounts = _cbase != null ? (ListTO) TradingUtils.getChangeBetween(_cbase.availableAccounts, this.availableAccounts) : this.availableAccounts;
      _cto.availableExpirations = _cbase != null ? (ListTO) TradingUtils.getChangeBetween(_cbase.availableExpirations, this.availableExpirations) : this.availableExpirations;
      _cto.availableOrderTypes = _cbase != null ? (ListTO) TradingUtils.getChangeBetween(_cbase.availableOrderTypes, this.availableOrderTypes) : this.availableOrderTypes;
      // Flags are not diffed: the target always gets this object's current value, whatever the
      // base holds.
      _cto.confirmationWasRequested = this.confirmationWasRequested;
      // With base 100 and this 150 the diff holds 50; with a null base it holds the full 150.
      _cto.lotSize = _cbase != null ? this.lotSize - _cbase.lotSize : this.lotSize;
      _cto.lotSizeMessage = _cbase != null ? (MessageTO) TradingUtils.getChangeBetween(_cbase.lotSizeMessage, this.lotSizeMessage) : this.lotSizeMessage;
      _cto.minIncrement = _cbase != null ? this.minIncrement - _cbase.minIncrement : this.minIncrement;
      _cto.orderTypeEditable = this.orderTypeEditable;
      _cto.orderValidation = _cbase != null ? (OrderValidationParamsTO) TradingUtils.getChangeBetween(_cbase.orderValidation, this.orderValidation) : this.orderValidation;
      _cto.priceIncrements = _cbase != null ? (PriceIncrementsTO) TradingUtils.getChangeBetween(_cbase.priceIncrements, this.priceIncrements) : this.priceIncrements;
      _cto.quote = _cbase != null ? (QuoteTO) TradingUtils.getChangeBetween(_cbase.quote, this.quote) : this.quote;
      _cto.warningParams = _cbase != null ? (RiskyOrderWarningParamsTO) TradingUtils.getChangeBetween(_cbase.warningParams, this.warningParams) : this.warningParams;
  }
}
