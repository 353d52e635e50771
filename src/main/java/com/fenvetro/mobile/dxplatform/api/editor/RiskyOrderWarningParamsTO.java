/*
 * Holds a boolean flag, isConvenient, and four strings (instrument symbol, instrument type, trade
 * cost, account currency), and moves them whole or as a diff. readFields() and writeFields() carry
 * the values after the inherited fields in a fixed alphabetical order. subtractInto() builds a
 * diff against a source, and copy() puts that diff into a new instance. applyDiff() merges an
 * accumulated diff back into this object, and a shared DEFAULT is validated when the class
 * initialises.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class RiskyOrderWarningParamsTO extends BaseTransferObject {

  /**
   * Shared instance holding the field defaults, validated by the static block below.
   */
  public static final RiskyOrderWarningParamsTO DEFAULT = new RiskyOrderWarningParamsTO();

  /**
   * Starts true; as a primitive it can never be null, and it is handled differently from the
   * strings in subtractInto() and applyDiff().
   */
  public boolean isConvenient = true;

  public String instrumentSymbol = "";

  public String instrumentType = "";

  public String tradeCost = "";

  public String accountCurrency = "";

  static {
    // DEFAULT is already assigned here because static initialisers run in textual order.
    DEFAULT.validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RiskyOrderWarningParamsTO)) return false;
    final RiskyOrderWarningParamsTO other = (RiskyOrderWarningParamsTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    // The boolean compares by value; the strings below compare null-safely, with two nulls
    // counting as equal.
    if (this.isConvenient != other.isConvenient) return false;
    final Object this$instrumentSymbol = this.instrumentSymbol;
    final Object other$instrumentSymbol = other.instrumentSymbol;
    if (this$instrumentSymbol == null ? other$instrumentSymbol != null : !this$instrumentSymbol.equals(other$instrumentSymbol)) return false;
    final Object this$instrumentType = this.instrumentType;
    final Object other$instrumentType = other.instrumentType;
    if (this$instrumentType == null ? other$instrumentType != null : !this$instrumentType.equals(other$instrumentType)) return false;
    final Object this$tradeCost = this.tradeCost;
    final Object other$tradeCost = other.tradeCost;
    if (this$tradeCost == null ? other$tradeCost != null : !this$tradeCost.equals(other$tradeCost)) return false;
    final Object this$accountCurrency = this.accountCurrency;
    final Object other$accountCurrency = other.accountCurrency;
    if (this$accountCurrency == null ? other$accountCurrency != null : !this$accountCurrency.equals(other$accountCurrency)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = (validated ? 1 : 0) + PRIME;
    // The seed is 59, or 60 when validated, and the result is multiplied by 59 before each field.
    // The flag adds 79 when true and 97 when false, and each string adds its hash or 0 for null.
    result = result * PRIME + (this.isConvenient ? 79 : 97);
    final Object $instrumentSymbol = this.instrumentSymbol;
    result = result * PRIME + ($instrumentSymbol == null ? 0 : $instrumentSymbol.hashCode());
    final Object $instrumentType = this.instrumentType;
    result = result * PRIME + ($instrumentType == null ? 0 : $instrumentType.hashCode());
    final Object $tradeCost = this.tradeCost;
    result = result * PRIME + ($tradeCost == null ? 0 : $tradeCost.hashCode());
    final Object $accountCurrency = this.accountCurrency;
    result = result * PRIME + ($accountCurrency == null ? 0 : $accountCurrency.hashCode());
    return result;
  }

  /**
   * Read order is alphabetical, with the boolean fourth between strings, after the inherited
   * fields; writeFields() must write this exact sequence.
   */
  @Override
  public void readFields(TransferInput TransferInput) throws IOException {
    super.readFields(TransferInput);
    this.accountCurrency = TransferInput.readString();
    this.instrumentSymbol = TransferInput.readString();
    this.instrumentType = TransferInput.readString();
    this.isConvenient = TransferInput.readBoolean();
    this.tradeCost = TransferInput.readString();
  }

  /**
   * Mirrors readFields(): the same five values in the same order, with isConvenient written as a boolean in
   * fourth place.
   */
  @Override
  public void writeFields(MessageWriter MessageWriter) throws IOException {
    super.writeFields(MessageWriter);
    MessageWriter.writeString(this.accountCurrency);
    MessageWriter.writeString(this.instrumentSymbol);
    MessageWriter.writeString(this.instrumentType);
    MessageWriter.writeBoolean(this.isConvenient);
    MessageWriter.writeString(this.tradeCost);
  }

  /**
   * Builds a fresh instance of this exact class, after B(), and fills it through subtractInto() against
   * sourceBase.
   */
  @Override
  public TransferObject copy(TransferObject sourceBase) {
    checkState();
    RiskyOrderWarningParamsTO copy = new RiskyOrderWarningParamsTO();
    subtractInto(sourceBase, copy);
    return copy;
  }

  @Override
  public void applyDiff(final BaseTransferObject accumulatedBase) {
    // The cast throws ClassCastException for any other type before any field is touched.
    RiskyOrderWarningParamsTO tempBase = (RiskyOrderWarningParamsTO) accumulatedBase;
    // Only the four strings are merged, each with the diff's value first and this value second;
    // isConvenient is not read from the diff and keeps this object's value.
    this.accountCurrency = TradingUtils.firstNonNull(tempBase.accountCurrency, this.accountCurrency);
    this.instrumentSymbol = TradingUtils.firstNonNull(tempBase.instrumentSymbol, this.instrumentSymbol);
    this.instrumentType = TradingUtils.firstNonNull(tempBase.instrumentType, this.instrumentType);
    this.tradeCost = TradingUtils.firstNonNull(tempBase.tradeCost, this.tradeCost);
  }

  @Override
  public String toString() {
    // The text lists fields in declaration order, not in the alphabetical wire order.
    return StringUtils.concat(StringBuilders.create("RiskyOrderWarningParamsTO(super=").append(super.toString()).append(", isConvenient=").append(this.isConvenient).append(", instrumentSymbol=").append(this.instrumentSymbol).append(", instrumentType=").append(this.instrumentType).append(", tradeCost=").append(this.tradeCost).append(", accountCurrency="), this.accountCurrency, ")");
  }

  @Override
  public void subtractInto(TransferObject sourceBase, TransferObject destination) {
    super.subtractInto(sourceBase, destination);
    RiskyOrderWarningParamsTO emptyDestination = (RiskyOrderWarningParamsTO) destination;
    // Casting a null sourceBase yields null, so the null checks below still work; destination must
    // be this class or the cast throws.
    RiskyOrderWarningParamsTO empty = (RiskyOrderWarningParamsTO) sourceBase;
    // Without a source each string is copied whole; with one, TradingUtils.getIfChanged receives
    // the source value first and this value second.
    emptyDestination.accountCurrency = sourceBase != null ? TradingUtils.getIfChanged(empty.accountCurrency, this.accountCurrency) : this.accountCurrency;
    emptyDestination.instrumentSymbol = sourceBase != null ? TradingUtils.getIfChanged(empty.instrumentSymbol, this.instrumentSymbol) : this.instrumentSymbol;
    emptyDestination.instrumentType = sourceBase != null ? TradingUtils.getIfChanged(empty.instrumentType, this.instrumentType) : this.instrumentType;
    // Copied whole whether or not sourceBase is given, unlike the strings, which go through
    // getIfChanged.
    emptyDestination.isConvenient = this.isConvenient;
    emptyDestination.tradeCost = sourceBase != null ? TradingUtils.getIfChanged(empty.tradeCost, this.tradeCost) : this.tradeCost;
  }
}
