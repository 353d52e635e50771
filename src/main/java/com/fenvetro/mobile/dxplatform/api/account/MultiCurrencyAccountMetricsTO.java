/*
 * Holds one currency's balance, fund and withdrawal figures, with its currency code and precision,
 * as an element of AccountTO's multi-currency metrics list. It exists on the wire only from
 * protocol version 31: readFields and writeFields throw below that version, in line with
 * AccountTO, which sends the list only from 31. subtractInto, reached through copy, stores
 * per-field differences, and applyDiff adds them back.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import app.core.DecimalFormatter2;
import app.core.Messages;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

public class MultiCurrencyAccountMetricsTO extends BaseTransferObject {

  static {
    // Runs validate on a throwaway instance once at class load.
    new MultiCurrencyAccountMetricsTO().validate();
  }

  public long balance;
  public int currencyPrecision;
  public long availableFunds;
  public long allocatedFunds;
  public long availableBalanceForWithdrawal;
  public String currency = "";

  /**
   * Compares superclass state, then currency null-safely, then the five numeric fields by value.
   */
  @Override
    public boolean equals(Object o) {
     if (o == this) return true;
     if (!(o instanceof MultiCurrencyAccountMetricsTO)) return false;
     final MultiCurrencyAccountMetricsTO other = (MultiCurrencyAccountMetricsTO) o;
     if (!super.equals(o)) return false;
     final Object this$currency = this.currency;
     final Object other$currency = other.currency;
     if (this$currency == null ? (other$currency != null) : (!this$currency.equals((Object) other$currency))) return false;
     if (this.balance != other.balance) return false;
     if (this.currencyPrecision != other.currencyPrecision) return false;
     if (this.availableFunds != other.availableFunds) return false;
     if (this.allocatedFunds != other.allocatedFunds) return false;
     if (this.availableBalanceForWithdrawal != other.availableBalanceForWithdrawal) return false;
     return true;
    }

    /**
     * Below version 31 this throws InvalidObjectException naming the version instead of reading a
     * layout the peer does not send. Fields are read in alphabetical order, which writeFields must
     * match slot for slot.
     */
    @Override
    public void readFields(TransferInput input) throws IOException {
     super.readFields(input);
     int version = input.getProtocolVersion();

     if (version < 31)
         throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));

     this.allocatedFunds = input.readLong();
     this.availableBalanceForWithdrawal = input.readLong();
     this.availableFunds = input.readLong();
     this.balance = input.readLong();
     this.currency = input.readString();
     this.currencyPrecision = input.readInt();
    }

    /*
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
     // Seeds with 59, or 60 when validated, then multiplies by 59 and adds each field: currency's
     // hash or 0, longs folded by XOR of their high and low 32 bits, and currencyPrecision as is.
     // Example: both 1L and 1L<<32 fold to 1.
     final int PRIME = 59;
     int result = (this.validated ? 1 : 0) + PRIME;
     final Object $currency = this.currency;
     result = (result * PRIME) + ($currency == null ? 0 : $currency.hashCode());
     final long $balance = this.balance;
     result = (result * PRIME) + (int) ($balance >>> 32 ^ $balance);
     result = (result * PRIME) + this.currencyPrecision;
     final long $availableFunds = this.availableFunds;
     result = (result * PRIME) + (int) ($availableFunds >>> 32 ^ $availableFunds);
     final long $allocatedFunds = this.allocatedFunds;
     result = (result * PRIME) + (int) ($allocatedFunds >>> 32 ^ $allocatedFunds);
     final long $availableBalanceForWithdrawal = this.availableBalanceForWithdrawal;
     result = (result * PRIME) + (int) ($availableBalanceForWithdrawal >>> 32 ^ $availableBalanceForWithdrawal);
     return result;
    }

    /**
     * Validates, then returns a new instance filled by subtractInto against deltaTO; with a null
     * deltaTO it is a field-for-field copy.
     */
    @Override
    public TransferObject copy(TransferObject deltaTO) {
     validate();

     // Create the diff TO
     final MultiCurrencyAccountMetricsTO res = new MultiCurrencyAccountMetricsTO();
     subtractInto(deltaTO, res);

     return res;
    }

    /**
     * Same version 31 guard as readFields, raised after the superclass fields but before any of
     * this class's fields are written.
     */
    @Override
    public void writeFields(MessageWriter output) throws IOException {
     super.writeFields(output);
     int version = output.getProtocolVersion();

     if (version < 31)
         throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));


     output.writeLong(this.allocatedFunds);
     output.writeLong(this.availableBalanceForWithdrawal);
     output.writeLong(this.availableFunds);
     output.writeLong(this.balance);
     output.writeString(this.currency);
     output.writeInt(this.currencyPrecision);
    }

    /**
     * Adds every numeric field of the diff, currencyPrecision included, and takes currency through
     * firstNonNull with the diff's code first. Example: balance 500 plus diff balance -200 gives
     * 300.
     */
    @Override
    public void applyDiff(BaseTransferObject that) {
     final MultiCurrencyAccountMetricsTO other = (MultiCurrencyAccountMetricsTO) that;
     this.allocatedFunds = this.allocatedFunds + other.allocatedFunds;
     this.availableBalanceForWithdrawal = this.availableBalanceForWithdrawal + other.availableBalanceForWithdrawal;
     this.availableFunds = this.availableFunds + other.availableFunds;
     this.balance = this.balance + other.balance;
     this.currency = TradingUtils.firstNonNull(other.currency, this.currency);
     this.currencyPrecision = this.currencyPrecision + other.currencyPrecision;
    }

    /**
     * Each appendDecimal call receives the label of the field printed after it;
     * availableBalanceForWithdrawal, printed last, goes through Decimal.format, and the closing
     * ')' is appended separately.
     */
    @Override
    public String toString() {
     final StringBuilder sb = StringBuilders.create("MultiCurrencyAccountMetricsTO(super=");
     sb.append(super.toString());
     sb.append(", currency=").append(this.currency);
     sb.append(", balance=");
     DecimalFormatter2.appendDecimal(this.balance, sb, ", currencyPrecision=");
     sb.append(this.currencyPrecision);
     sb.append(", availableFunds=");
     DecimalFormatter2.appendDecimal(this.availableFunds, sb, ", allocatedFunds=");
     DecimalFormatter2.appendDecimal(this.allocatedFunds, sb, ", availableBalanceForWithdrawal=");
     sb.append(Decimal.format(this.availableBalanceForWithdrawal));
     sb.append(")");
     return sb.toString();
    }

    /**
     * A null delta copies every field; otherwise each number becomes this minus the delta and
     * currency goes through getIfChanged. Example: balance 300 against delta 500 gives -200, which
     * applyDiff adds back to 500 to restore 300.
     */
    @Override
    public void subtractInto(TransferObject deltaTransferObject, TransferObject diffTransferObject) {
     super.subtractInto(deltaTransferObject, diffTransferObject);

     final MultiCurrencyAccountMetricsTO diffTO = (MultiCurrencyAccountMetricsTO) diffTransferObject;
     final MultiCurrencyAccountMetricsTO other = (MultiCurrencyAccountMetricsTO) deltaTransferObject;

     diffTO.allocatedFunds = (null == other ? allocatedFunds : allocatedFunds - other.allocatedFunds);
     diffTO.availableBalanceForWithdrawal = (null == other ? availableBalanceForWithdrawal : availableBalanceForWithdrawal - other.availableBalanceForWithdrawal);
     diffTO.availableFunds = (null == other ? availableFunds : availableFunds - other.availableFunds);
     diffTO.balance = (null == other ? balance : balance - other.balance);
     diffTO.currency = (null == other ? currency : TradingUtils.getIfChanged((String) other.currency, (String) currency));
     diffTO.currencyPrecision = (null == other ? currencyPrecision : currencyPrecision - other.currencyPrecision);
    }
}
