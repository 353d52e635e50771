/*
 * Carries one trading account's key, clearing code, currencies, stake and cash types, deprecated
 * numeric figures and metric lists over a versioned binary protocol, and computes and replays
 * deltas between two snapshots of it. writeFields and readFields stream the fields in one fixed
 * order and skip any field the negotiated protocol version predates. subtractInto, reached through
 * copy, builds a diff of numeric differences and changed objects, and applyDiff adds such a diff
 * back onto a base. validate cascades into nested transfer objects, and equals and hashCode cover
 * every field.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.DecimalFormatter2;
import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

import java.io.IOException;

public class AccountTO extends BaseTransferObject {

  /**
   * Shared instance holding the field defaults; the static block runs validate on it once, when
   * the class loads.
   */
  public static final AccountTO DEFAULT = new AccountTO();

  static {
    DEFAULT.validate();
  }

  /**
   * The six deprecated long figures are still written and read on every protocol version, compared
   * in equals, summed in applyDiff and subtracted in subtractInto, so removing one changes the
   * wire layout.
   */
  @Deprecated
  public long fpl;
  @Deprecated
  public long margin;
  @Deprecated
  public long cash;
  @Deprecated
  public long equity;
  @Deprecated
  public long reverseRiskLevel;
  @Deprecated
  public long buyingPower;
  public AccountKeyTO key = AccountKeyTO.DEFAULT;
  public String clearingCode = "";
  public CurrencyTO currency;
  /**
   * Chained assignment starts currency and metricsCurrency on the same CurrencyTO.EMPTY instance;
   * readFields below version 27 never sets metricsCurrency, so on a new instance it keeps that
   * value.
   */
  public CurrencyTO metricsCurrency = currency = CurrencyTO.EMPTY;
  public StakeTypeEnum stakeType = StakeTypeEnum.UNKNOWN;
  public AccountCashTypeEnum cashType = AccountCashTypeEnum.UNKNOWN;
  public ListTO<AccountMetricTO> accMetrics;
  /**
   * Both metric lists start as the shared ListTO.EMPTY, cast through the raw ListTO type because
   * the element types differ.
   */
  public ListTO<MultiCurrencyAccountMetricsTO> multiCurrencyAccountMetrics = (ListTO) (accMetrics = (ListTO<AccountMetricTO>) ListTO.EMPTY);

  /**
   * Compares superclass state first, then each field null-safely, so two nulls match and a null
   * never matches a non-null value; the deprecated longs are compared by value.
   */
  @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
     if (o == this) return true;
     if (!(o instanceof AccountTO)) return false;
     final AccountTO other = (AccountTO) o;
     if (!super.equals(o)) return false;
     if (this.key == null ? (other.key != null) : (!this.key.equals((Object) other.key))) return false;
     if (this.clearingCode == null ? (other.clearingCode != null) : (!this.clearingCode.equals((Object) other.clearingCode))) return false;
     if (this.currency == null ? (other.currency != null) : (!this.currency.equals((Object) other.currency))) return false;
     if (this.metricsCurrency == null ? (other.metricsCurrency != null) : (!this.metricsCurrency.equals((Object) other.metricsCurrency))) return false;
     if (this.fpl != other.fpl) return false;
     if (this.margin != other.margin) return false;
     if (this.cash != other.cash) return false;
     if (this.equity != other.equity) return false;
     if (this.reverseRiskLevel != other.reverseRiskLevel) return false;
     if (this.buyingPower != other.buyingPower) return false;
     if (!(this.stakeType == null) ? !this.stakeType.equals((Object) other.stakeType) : !(other.stakeType == null)) return false;
     if (!(this.cashType == null) ? !this.cashType.equals((Object) other.cashType) : !(other.cashType == null)) return false;
     if (this.accMetrics == null ? (other.accMetrics != null) : (!this.accMetrics.equals((Object) other.accMetrics))) return false;
     final Object this$multiCurrencyAccountMetrics = this.multiCurrencyAccountMetrics;
     final Object other$multiCurrencyAccountMetrics = other.multiCurrencyAccountMetrics;
     if (this$multiCurrencyAccountMetrics == null ? (other$multiCurrencyAccountMetrics != null) : (!this$multiCurrencyAccountMetrics.equals((Object) other$multiCurrencyAccountMetrics))) return false;
     return true;
    }

    /**
     * Reads fields in the exact order writeFields writes them, alphabetical by name. A field added
     * to one method must take the same slot in the other, or every later field is misread.
     * cashType needs version 30, metricsCurrency 27 and multiCurrencyAccountMetrics 31; below
     * those versions the field keeps its prior value.
     */
    @Override
    public void readFields(TransferInput input) throws IOException {
     super.readFields(input);
     int version = input.getProtocolVersion();
     this.accMetrics = (ListTO<AccountMetricTO>) input.readObject();
     this.buyingPower = input.readLong();
     this.cash = input.readLong();
     if (version >= 30)
         this.cashType = (AccountCashTypeEnum) input.readObject();
     this.clearingCode = input.readString();
     this.currency = (CurrencyTO) input.readObject();
     this.equity = input.readLong();
     this.fpl = input.readLong();
     this.key = (AccountKeyTO) input.readObject();
     this.margin = input.readLong();
     if (version >= 27)
         this.metricsCurrency = (CurrencyTO) input.readObject();
     if (version >= 31)
         this.multiCurrencyAccountMetrics = (ListTO<MultiCurrencyAccountMetricsTO>) input.readObject();
     this.reverseRiskLevel = input.readLong();
     this.stakeType = (StakeTypeEnum) input.readObject();
    }

    /*
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
     // Seeds with 59 plus 1 when validated (60) or 0 (59), then for each field multiplies by 59
     // and adds that field's hash: nulls add 0, longs fold their high and low 32 bits by XOR, and
     // enums add their ordinal. Example: a validated instance with a null key gives 60*59+0 = 3540
     // after the first field.
     final int PRIME = 59;
     int result = (this.validated ? 1 : 0) + PRIME;
     final Object $key = this.key;
     result = (result * PRIME) + ($key == null ? 0 : $key.hashCode());
     final Object $clearingCode = this.clearingCode;
     result = (result * PRIME) + ($clearingCode == null ? 0 : $clearingCode.hashCode());
     final Object $currency = this.currency;
     result = (result * PRIME) + ($currency == null ? 0 : $currency.hashCode());
     final Object $metricsCurrency = this.metricsCurrency;
     result = (result * PRIME) + ($metricsCurrency == null ? 0 : $metricsCurrency.hashCode());
     final long $fpl = this.fpl;
     result = (result * PRIME) + (int) ($fpl >>> 32 ^ $fpl);
     final long $margin = this.margin;
     result = (result * PRIME) + (int) ($margin >>> 32 ^ $margin);
     final long $cash = this.cash;
     result = (result * PRIME) + (int) ($cash >>> 32 ^ $cash);
     final long $equity = this.equity;
     result = (result * PRIME) + (int) ($equity >>> 32 ^ $equity);
     final long $reverseRiskLevel = this.reverseRiskLevel;
     result = (result * PRIME) + (int) ($reverseRiskLevel >>> 32 ^ $reverseRiskLevel);
     final long $buyingPower = this.buyingPower;
     result = (result * PRIME) + (int) ($buyingPower >>> 32 ^ $buyingPower);
     final BaseEnum $stakeType = this.stakeType;
     result = (result * PRIME) + (null == $stakeType ? 0 : $stakeType.ordinal);
     final BaseEnum $cashType = this.cashType;
     result = (result * PRIME) + (null == $cashType ? 0 : $cashType.ordinal);
     final Object $accMetrics = this.accMetrics;
     result = (result * PRIME) + ($accMetrics == null ? 0 : $accMetrics.hashCode());
     final Object $multiCurrencyAccountMetrics = this.multiCurrencyAccountMetrics;
     result = (result * PRIME) + ($multiCurrencyAccountMetrics == null ? 0 : $multiCurrencyAccountMetrics.hashCode());
     return result;
    }

    /**
     * Validates this object, then returns a new AccountTO filled by subtractInto with this minus
     * deltaTO; with a null deltaTO the result carries this object's own values.
     */
    @Override
    public TransferObject copy(TransferObject deltaTO) {
     validate();

     // Create the diff TO
     final AccountTO res = new AccountTO();
     subtractInto(deltaTO, res);

     return res;
    }

    /**
     * Calls validate on each nested field that is a TransferObject; instanceof is false for null,
     * so null fields are skipped. Returns false only when the superclass check fails, before any
     * nested field is touched.
     */
    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean validate() {
     if (!super.validate()) return false;
     if ((this.accMetrics instanceof TransferObject)) this.accMetrics.validate();
     if ((this.cashType instanceof TransferObject)) this.cashType.validate();
     if ((this.currency instanceof TransferObject)) this.currency.validate();
     if ((this.key instanceof TransferObject)) this.key.validate();
     if ((this.metricsCurrency instanceof TransferObject)) this.metricsCurrency.validate();
     if ((this.multiCurrencyAccountMetrics instanceof TransferObject)) this.multiCurrencyAccountMetrics.validate();
     if ((this.stakeType instanceof TransferObject)) this.stakeType.validate();
     return true;
    }

    /**
     * Mirror of readFields, so both ends must use the same protocol version, since a version-gated
     * field shifts every slot after it. Example: at version 29 cashType is not written and
     * clearingCode follows cash directly.
     */
    @Override
    public void writeFields(MessageWriter output) throws IOException {
     super.writeFields(output);
     int version = output.getProtocolVersion();
     output.writeMessage(this.accMetrics);
     output.writeLong(this.buyingPower);
     output.writeLong(this.cash);
     if (version >= 30)
         output.writeMessage(this.cashType);
     output.writeString(this.clearingCode);
     output.writeMessage(this.currency);
     output.writeLong(this.equity);
     output.writeLong(this.fpl);
     output.writeMessage(this.key);
     output.writeLong(this.margin);
     if (version >= 27)
         output.writeMessage(this.metricsCurrency);
     if (version >= 31)
         output.writeMessage(this.multiCurrencyAccountMetrics);
     output.writeLong(this.reverseRiskLevel);
     output.writeMessage(this.stakeType);
    }

    /**
     * Rebuilds a snapshot from a diff that subtractInto made against this object. Numeric figures
     * are added, objects go through TradingUtils.mergeChanged with the diff's value first, and
     * clearingCode goes through firstNonNull with the diff's value first. Example: cash 100 plus
     * diff cash 25 gives 125.
     */
    @Override
    public void applyDiff(BaseTransferObject that) {
     final AccountTO other = (AccountTO) that;
     this.accMetrics = (ListTO<AccountMetricTO>) TradingUtils.mergeChanged(other.accMetrics, this.accMetrics);
     this.buyingPower = this.buyingPower + other.buyingPower;
     this.cash = this.cash + other.cash;
     this.cashType = (AccountCashTypeEnum) TradingUtils.mergeChanged(other.cashType, this.cashType);
     this.clearingCode = TradingUtils.firstNonNull(other.clearingCode, this.clearingCode);
     this.currency = (CurrencyTO) TradingUtils.mergeChanged(other.currency, this.currency);
     this.equity = this.equity + other.equity;
     this.fpl = this.fpl + other.fpl;
     this.key = (AccountKeyTO) TradingUtils.mergeChanged(other.key, this.key);
     this.margin = this.margin + other.margin;
     this.metricsCurrency = (CurrencyTO) TradingUtils.mergeChanged(other.metricsCurrency, this.metricsCurrency);
     this.multiCurrencyAccountMetrics = (ListTO<MultiCurrencyAccountMetricsTO>) TradingUtils.mergeChanged(other.multiCurrencyAccountMetrics, this.multiCurrencyAccountMetrics);
     this.reverseRiskLevel = this.reverseRiskLevel + other.reverseRiskLevel;
     this.stakeType = (StakeTypeEnum) TradingUtils.mergeChanged(other.stakeType, this.stakeType);
    }

    /**
     * Each appendDecimal call is handed the label of the field printed after it, so the labels
     * here must follow the print order. reverseRiskLevel is printed as the double whose bits the
     * long holds, and ListTextAppender closes the output with ')'.
     */
    @Override
    public String toString() {
     final StringBuilder sb = StringBuilders.create("AccountTO(super=");
     sb.append(super.toString());
     sb.append(", key=").append(this.key);
     sb.append(", clearingCode=").append(this.clearingCode);
     sb.append(", currency=").append(this.currency);
     sb.append(", metricsCurrency=").append(this.metricsCurrency);
     sb.append(", fpl=");
     DecimalFormatter2.appendDecimal(this.fpl, sb, ", margin=");
     DecimalFormatter2.appendDecimal(this.margin, sb, ", cash=");
     DecimalFormatter2.appendDecimal(this.cash, sb, ", equity=");
     DecimalFormatter2.appendDecimal(this.equity, sb, ", reverseRiskLevel=");
     sb.append(Double.toString(Double.longBitsToDouble(this.reverseRiskLevel)));
     sb.append(", buyingPower=");
     DecimalFormatter2.appendDecimal(this.buyingPower, sb, ", stakeType=");
     sb.append(this.stakeType);
     sb.append(", cashType=").append(this.cashType);
     sb.append(", accMetrics=").append(this.accMetrics);
     sb.append(", multiCurrencyAccountMetrics=");
     return ListTextAppender.appendList(sb, this.multiCurrencyAccountMetrics, ")");
    }

    /**
     * Fills diffTransferObject with this object's changes relative to deltaTransferObject. Numeric
     * figures become this minus the delta, objects go through getChangeBetween and strings through
     * getIfChanged, and a null delta copies every field as is. Example: cash 125 against delta
     * cash 100 gives 25, and applyDiff of that onto 100 restores 125.
     */
    @Override
    public void subtractInto(TransferObject deltaTransferObject, TransferObject diffTransferObject) {
     super.subtractInto(deltaTransferObject, diffTransferObject);

     final AccountTO diffTO = (AccountTO) diffTransferObject;
     final AccountTO other = (AccountTO) deltaTransferObject;

     diffTO.accMetrics = (null == other ? accMetrics : (ListTO<AccountMetricTO>) TradingUtils.getChangeBetween((ListTO<AccountMetricTO>) other.accMetrics, (ListTO<AccountMetricTO>) accMetrics));
     diffTO.buyingPower = (null == other ? buyingPower : buyingPower - other.buyingPower);
     diffTO.cash = (null == other ? cash : cash - other.cash);
     diffTO.cashType = (null == other ? cashType : (AccountCashTypeEnum) TradingUtils.getChangeBetween((AccountCashTypeEnum) other.cashType, (AccountCashTypeEnum) cashType));
     diffTO.clearingCode = (null == other ? clearingCode : TradingUtils.getIfChanged((String) other.clearingCode, (String) clearingCode));
     diffTO.currency = (null == other ? currency : (CurrencyTO) TradingUtils.getChangeBetween((CurrencyTO) other.currency, (CurrencyTO) currency));
     diffTO.equity = (null == other ? equity : equity - other.equity);
     diffTO.fpl = (null == other ? fpl : fpl - other.fpl);
     diffTO.key = (null == other ? key : (AccountKeyTO) TradingUtils.getChangeBetween((AccountKeyTO) other.key, (AccountKeyTO) key));
     diffTO.margin = (null == other ? margin : margin - other.margin);
     diffTO.metricsCurrency = (null == other ? metricsCurrency : (CurrencyTO) TradingUtils.getChangeBetween((CurrencyTO) other.metricsCurrency, (CurrencyTO) metricsCurrency));
     diffTO.multiCurrencyAccountMetrics = (null == other ? multiCurrencyAccountMetrics : (ListTO<MultiCurrencyAccountMetricsTO>) TradingUtils.getChangeBetween((ListTO<MultiCurrencyAccountMetricsTO>) other.multiCurrencyAccountMetrics, (ListTO<MultiCurrencyAccountMetricsTO>) multiCurrencyAccountMetrics));
     diffTO.reverseRiskLevel = (null == other ? reverseRiskLevel : reverseRiskLevel - other.reverseRiskLevel);
     diffTO.stakeType = (null == other ? stakeType : (StakeTypeEnum) TradingUtils.getChangeBetween((StakeTypeEnum) other.stakeType, (StakeTypeEnum) stakeType));
    }
}
