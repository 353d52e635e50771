/*
 * Holds four text fields (a confirmation-requested marker, confirmation text, confirmation reply
 * and trade cost) and moves them either whole or as changes. writeFields() and readFields() carry
 * them after the inherited fields in one fixed order. subtractInto() builds a diff against a
 * source object, and copy() places that diff in a new instance. applyDiff() folds an accumulated
 * diff back into this object. A shared DEFAULT instance is validated once when the class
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

public class RiskyOrderAdditionalParametersTO extends BaseTransferObject {

  /**
   * Shared instance holding the field defaults; the static block below validates it during class
   * initialisation.
   */
  public static final RiskyOrderAdditionalParametersTO DEFAULT = new RiskyOrderAdditionalParametersTO();

  /**
   * Kept as text rather than a boolean, so it travels through writeString() like the other three
   * fields; it starts as "false".
   */
  public String confirmationWasRequested = "false";

  public String confirmationText = "";

  public String confirmationReply = "";

  public String tradeCost = "";

  static {
    // Static initialisers run in textual order, so DEFAULT is already constructed here; moving
    // this block above the DEFAULT declaration would call validate() on null.
    DEFAULT.validate();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RiskyOrderAdditionalParametersTO)) return false;
    final RiskyOrderAdditionalParametersTO other = (RiskyOrderAdditionalParametersTO) o;
    Objects.requireNonNull(other);
    if (!super.equals(o)) return false;
    final Object this$confirmationWasRequested = this.confirmationWasRequested;
    final Object other$confirmationWasRequested = other.confirmationWasRequested;
    // Each field compares null-safely: two nulls are equal, a null against a value is not, and
    // otherwise String.equals decides.
    if (this$confirmationWasRequested == null ? other$confirmationWasRequested != null : !this$confirmationWasRequested.equals(other$confirmationWasRequested)) return false;
    final Object this$confirmationText = this.confirmationText;
    final Object other$confirmationText = other.confirmationText;
    if (this$confirmationText == null ? other$confirmationText != null : !this$confirmationText.equals(other$confirmationText)) return false;
    final Object this$confirmationReply = this.confirmationReply;
    final Object other$confirmationReply = other.confirmationReply;
    if (this$confirmationReply == null ? other$confirmationReply != null : !this$confirmationReply.equals(other$confirmationReply)) return false;
    final Object this$tradeCost = this.tradeCost;
    final Object other$tradeCost = other.tradeCost;
    if (this$tradeCost == null ? other$tradeCost != null : !this$tradeCost.equals(other$tradeCost)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    // Seeds the hash with 60 when validated and 59 when not. For each of the four strings it then
    // multiplies by 59 and adds that string's hash, or 0 for null, so the field order here changes
    // the result.
    int result = (validated ? 1 : 0) + PRIME;
    final Object $confirmationWasRequested = this.confirmationWasRequested;
    result = result * PRIME + ($confirmationWasRequested == null ? 0 : $confirmationWasRequested.hashCode());
    final Object $confirmationText = this.confirmationText;
    result = result * PRIME + ($confirmationText == null ? 0 : $confirmationText.hashCode());
    final Object $confirmationReply = this.confirmationReply;
    result = result * PRIME + ($confirmationReply == null ? 0 : $confirmationReply.hashCode());
    final Object $tradeCost = this.tradeCost;
    result = result * PRIME + ($tradeCost == null ? 0 : $tradeCost.hashCode());
    return result;
  }

  /**
   * Fields are read in alphabetical order, not declaration order, after the inherited fields; writeFields()
   * must write exactly this sequence or every later field shifts.
   */
  @Override
  public void readFields(TransferInput TransferInput) throws IOException {
    super.readFields(TransferInput);
    this.confirmationReply = TransferInput.readString();
    this.confirmationText = TransferInput.readString();
    this.confirmationWasRequested = TransferInput.readString();
    this.tradeCost = TransferInput.readString();
  }

  /**
   * Writes the same four strings in the same order that readFields() reads them; reorder both sides
   * together or not at all.
   */
  @Override
  public void writeFields(MessageWriter MessageWriter) throws IOException {
    super.writeFields(MessageWriter);
    MessageWriter.writeString(this.confirmationReply);
    MessageWriter.writeString(this.confirmationText);
    MessageWriter.writeString(this.confirmationWasRequested);
    MessageWriter.writeString(this.tradeCost);
  }

  /**
   * Builds a fresh instance of this exact class, after B(), and fills it through subtractInto() against
   * sourceBase.
   */
  @Override
  public TransferObject copy(TransferObject sourceBase) {
    checkState();
    RiskyOrderAdditionalParametersTO copy = new RiskyOrderAdditionalParametersTO();
    subtractInto(sourceBase, copy);
    return copy;
  }

  @Override
  public void applyDiff(final BaseTransferObject accumulatedBase) {
    // The cast means anything other than a RiskyOrderAdditionalParametersTO throws
    // ClassCastException before any field changes.
    RiskyOrderAdditionalParametersTO tempBase = (RiskyOrderAdditionalParametersTO) accumulatedBase;
    // Each field goes through TradingUtils.firstNonNull with the diff's value first and this
    // object's current value second; all four fields follow the same pattern.
    this.confirmationReply = TradingUtils.firstNonNull(tempBase.confirmationReply, this.confirmationReply);
    this.confirmationText = TradingUtils.firstNonNull(tempBase.confirmationText, this.confirmationText);
    this.confirmationWasRequested = TradingUtils.firstNonNull(tempBase.confirmationWasRequested, this.confirmationWasRequested);
    this.tradeCost = TradingUtils.firstNonNull(tempBase.tradeCost, this.tradeCost);
  }

  @Override
  public String toString() {
    // The text lists fields in declaration order, which differs from the alphabetical wire order
    // in readFields() and writeFields().
    return StringUtils.concat(StringBuilders.create("RiskyOrderAdditionalParametersTO(super=").append(super.toString()).append(", confirmationWasRequested=").append(this.confirmationWasRequested).append(", confirmationText=").append(this.confirmationText).append(", confirmationReply=").append(this.confirmationReply).append(", tradeCost="), this.tradeCost, ")");
  }

  @Override
  public void subtractInto(TransferObject sourceBase, TransferObject destination) {
    // Lets the superclass fill its own fields in destination before this class writes its four.
    super.subtractInto(sourceBase, destination);
    // destination must be this class or the cast throws; sourceBase may be null, because casting
    // null yields null and the checks below handle it.
    RiskyOrderAdditionalParametersTO emptyDestination = (RiskyOrderAdditionalParametersTO) destination;
    RiskyOrderAdditionalParametersTO empty = (RiskyOrderAdditionalParametersTO) sourceBase;
    // With no source each field is copied whole. With a source, TradingUtils.getIfChanged receives
    // the source value first and this value second, and its result is what lands in destination.
    emptyDestination.confirmationReply = sourceBase != null ? TradingUtils.getIfChanged(empty.confirmationReply, this.confirmationReply) : this.confirmationReply;
    emptyDestination.confirmationText = sourceBase != null ? TradingUtils.getIfChanged(empty.confirmationText, this.confirmationText) : this.confirmationText;
    emptyDestination.confirmationWasRequested = sourceBase != null ? TradingUtils.getIfChanged(empty.confirmationWasRequested, this.confirmationWasRequested) : this.confirmationWasRequested;
    emptyDestination.tradeCost = sourceBase != null ? TradingUtils.getIfChanged(empty.tradeCost, this.tradeCost) : this.tradeCost;
  }
}
