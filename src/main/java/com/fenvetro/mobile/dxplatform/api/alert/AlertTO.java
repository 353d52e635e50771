/*
 * Carries one alert's data (ids, account key, status, three timestamps, text fields, trigger
 * context and notification channels) and supports both full and incremental transfer. subtractInto
 * produces a per-field delta against an earlier snapshot, applyDiff folds such a delta back in,
 * and copy wraps subtractInto. writeFields and readFields handle the same fields in the same
 * alphabetical order, so the two must change together.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class AlertTO extends BaseTransferObject {
    /**
     * Shared default instance, built and passed to validate once when the class loads.
     */
    public final static AlertTO EMPTY;

    static {
        EMPTY = new AlertTO();
        EMPTY.validate();
    }

    public long alertId;
    /**
     * Non-null defaults (DEFAULT key, UNDEFINED status, empty strings and contexts) mean a new
     * alert has every field set before anything is read into it.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;
    public AlertStatusEnum alertStatus = AlertStatusEnum.UNDEFINED;
    public long creationTimestamp;
    public long expirationTimestamp;
    public long triggeringTimestamp;
    public String description = "";
    public String condition = "";
    public KeyValuesTO triggerContext = KeyValuesTO.EMPTY;
    public String currentContext = "";
    /**
     * Assigned ListTO.EMPTY in the constructor rather than here; its elements are
     * AlertNotificationTypeEnum values.
     */
    public ListTO<AlertNotificationTypeEnum> notificationTypes;

    public AlertTO() {
        notificationTypes = ListTO.EMPTY;
    }

    /**
     * Field-by-field equality after checking the type and base-class equality; object fields treat
     * two nulls as equal, and longs compare by value.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AlertTO)) return false;
        final AlertTO other = (AlertTO) o;
        if (!super.equals(o)) return false;
        if (this.alertId != other.alertId) return false;
        final Object this$accountKey = this.accountKey;
        final Object other$accountKey = other.accountKey;
        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey))
            return false;
        final Object this$alertStatus = this.alertStatus;
        final Object other$alertStatus = other.alertStatus;
        if (this$alertStatus == null ? other$alertStatus != null : !this$alertStatus.equals(other$alertStatus))
            return false;
        if (this.creationTimestamp != other.creationTimestamp) return false;
        if (this.expirationTimestamp != other.expirationTimestamp) return false;
        if (this.triggeringTimestamp != other.triggeringTimestamp) return false;
        final Object this$description = this.description;
        final Object other$description = other.description;
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        final Object this$condition = this.condition;
        final Object other$condition = other.condition;
        if (this$condition == null ? other$condition != null : !this$condition.equals(other$condition))
            return false;
        final Object this$triggerContext = this.triggerContext;
        final Object other$triggerContext = other.triggerContext;
        if (this$triggerContext == null ? other$triggerContext != null : !this$triggerContext.equals(other$triggerContext))
            return false;
        final Object this$currentContext = this.currentContext;
        final Object other$currentContext = other.currentContext;
        if (this$currentContext == null ? other$currentContext != null : !this$currentContext.equals(other$currentContext))
            return false;
        final Object this$notificationTypes = this.notificationTypes;
        final Object other$notificationTypes = other.notificationTypes;
        if (this$notificationTypes == null ? other$notificationTypes != null : !this$notificationTypes.equals(other$notificationTypes))
            return false;
        return true;
    }

    /**
     * Combines the base validated flag with every field using multiplier 59. Enum fields
     * contribute their ordinal rather than a hashCode, and each long is folded to 32 bits by XOR
     * of its halves: a timestamp of 0x1_0000_0002 gives high 1 XOR low 2, which is 3.
     */
    public int hashCode() {
        int result = 1;
        // Because the validated flag is mixed in, two alerts with identical fields but different
        // validated flags hash differently.
        result = result * 59 + (this.validated ? 1 : 0);
        final long $alertId = this.alertId;
        result = result * 59 + (int) ($alertId >>> 32 ^ $alertId);
        final Object $accountKey = this.accountKey;
        result = result * 59 + ($accountKey == null ? 0 : $accountKey.hashCode());
        final BaseEnum $alertStatus = this.alertStatus;
        result = result * 59 + ($alertStatus == null ? 0 : $alertStatus.ordinal);
        final long $creationTimestamp = this.creationTimestamp;
        result = result * 59 + (int) ($creationTimestamp >>> 32 ^ $creationTimestamp);
        final long $expirationTimestamp = this.expirationTimestamp;
        result = result * 59 + (int) ($expirationTimestamp >>> 32 ^ $expirationTimestamp);
        final long $triggeringTimestamp = this.triggeringTimestamp;
        result = result * 59 + (int) ($triggeringTimestamp >>> 32 ^ $triggeringTimestamp);
        final Object $description = this.description;
        result = result * 59 + ($description == null ? 0 : $description.hashCode());
        final Object $condition = this.condition;
        result = result * 59 + ($condition == null ? 0 : $condition.hashCode());
        final Object $triggerContext = this.triggerContext;
        result = result * 59 + ($triggerContext == null ? 0 : $triggerContext.hashCode());
        final Object $currentContext = this.currentContext;
        result = result * 59 + ($currentContext == null ? 0 : $currentContext.hashCode());
        final Object $notificationTypes = this.notificationTypes;
        result = result * 59 + ($notificationTypes == null ? 0 : $notificationTypes.hashCode());
        return result;
    }

    /**
     * Runs checkState first, then fills a new AlertTO through subtractInto: with a null base every
     * field is copied as is, and with a base the copy holds the per-field differences that
     * subtractInto computes against it.
     */
    @Override
    public TransferObject copy(final TransferObject base) {
        checkState();
        final AlertTO copy = new AlertTO();
        this.subtractInto(base, copy);
        return copy;
    }

    /**
     * Returns false at once if the base check fails; otherwise validates the nested account key,
     * status, notification list and trigger context when each is a TransferObject (a null field
     * fails instanceof and is skipped), and returns true whatever the nested calls return.
     */
    @Override
    public boolean validate() {
        if (!super.validate()) return false;
        if (this.accountKey instanceof TransferObject) {
            ((TransferObject) this.accountKey).validate();
        }
        if (this.alertStatus instanceof TransferObject) {
            ((TransferObject) this.alertStatus).validate();
        }
        if (this.notificationTypes instanceof TransferObject) {
            ((TransferObject) this.notificationTypes).validate();
        }
        if (this.triggerContext instanceof TransferObject) {
            ((TransferObject) this.triggerContext).validate();
        }
        return true;
    }

    @Override
    public void writeFields(final MessageWriter bw) throws IOException {
        // Base fields go first, then this class's fields in alphabetical order by name; readFields
        // must consume them in exactly this sequence and with matching types, or every later field
        // is misread.
        super.writeFields(bw);
        bw.writeMessage(this.accountKey);
        bw.writeLong(this.alertId);
        bw.writeMessage(this.alertStatus);
        bw.writeString(this.condition);
        bw.writeLong(this.creationTimestamp);
        bw.writeString(this.currentContext);
        bw.writeString(this.description);
        bw.writeLong(this.expirationTimestamp);
        bw.writeMessage(this.notificationTypes);
        bw.writeMessage(this.triggerContext);
        bw.writeLong(this.triggeringTimestamp);
    }

    @Override
    public void readFields(final TransferInput ci) throws IOException {
        super.readFields(ci);
        // Each readObject result is cast to the field's type, so a stream written in a different
        // field order either fails here with a ClassCastException or yields shifted values.
        this.accountKey = (AccountKeyTO) ci.readObject();
        this.alertId = ci.readLong();
        this.alertStatus = (AlertStatusEnum) ci.readObject();
        this.condition = ci.readString();
        this.creationTimestamp = ci.readLong();
        this.currentContext = ci.readString();
        this.description = ci.readString();
        this.expirationTimestamp = ci.readLong();
        this.notificationTypes = (ListTO) ci.readObject();
        this.triggerContext = (KeyValuesTO) ci.readObject();
        this.triggeringTimestamp = ci.readLong();
    }

    @Override
    public void applyDiff(final BaseTransferObject bto) {
        // Inverse of subtractInto: numeric fields add the stored difference back, while object and
        // string fields go to TradingUtils with the diff's value first and the current value
        // second. For example, a creationTimestamp of 900 plus a diff of 100 gives 1000. The
        // argument must be an AlertTO, or the cast throws.
        final AlertTO that = (AlertTO) bto;
        this.accountKey = (AccountKeyTO) TradingUtils.mergeChanged(that.accountKey, this.accountKey);
        // alertId is treated as a number like the timestamps, so a diff carrying 0 leaves it
        // unchanged.
        this.alertId += that.alertId;
        this.alertStatus = (AlertStatusEnum) TradingUtils.mergeChanged(that.alertStatus, this.alertStatus);
        this.condition = TradingUtils.firstNonNull(that.condition, this.condition);
        this.creationTimestamp += that.creationTimestamp;
        this.currentContext = TradingUtils.firstNonNull(that.currentContext, this.currentContext);
        this.description = TradingUtils.firstNonNull(that.description, this.description);
        this.expirationTimestamp += that.expirationTimestamp;
        this.notificationTypes = (ListTO) TradingUtils.mergeChanged(that.notificationTypes, this.notificationTypes);
        this.triggerContext = (KeyValuesTO) TradingUtils.mergeChanged(that.triggerContext, this.triggerContext);
        this.triggeringTimestamp += that.triggeringTimestamp;
    }

    @Override
    public String toString() {
        return "AlertTO(super=" + super.toString() + ", alertId=" + this.alertId +
                ", accountKey=" + this.accountKey + ", alertStatus=" + this.alertStatus +
                ", creationTimestamp=" + this.creationTimestamp + ", expirationTimestamp=" +
                this.expirationTimestamp + ", triggeringTimestamp=" + this.triggeringTimestamp +
                ", description=" + this.description + ", condition=" + this.condition +
                ", triggerContext=" + this.triggerContext + ", currentContext=" +
                this.currentContext + ", notificationTypes=" + this.notificationTypes + ")";
    }

    @Override
    public void subtractInto(final TransferObject left, final TransferObject right) {
        // Writes into right the difference between this object and left, after the superclass has
        // handled its own part. A null left means there is no earlier state, so each field is
        // copied unchanged.
        super.subtractInto(left, right);
        final AlertTO result = (AlertTO) right;
        final AlertTO lt = (AlertTO) left;
        result.accountKey = lt != null ? (AccountKeyTO) TradingUtils.getChangeBetween(lt.accountKey, this.accountKey) : this.accountKey;
        // Numeric fields are plain subtractions: with this.alertId 42 and lt.alertId 40 the result
        // holds 2, which applyDiff later adds back to 40.
        result.alertId = lt != null ? this.alertId - lt.alertId : this.alertId;
        result.alertStatus = lt != null ? (AlertStatusEnum) TradingUtils.getChangeBetween(lt.alertStatus, this.alertStatus) : this.alertStatus;
        // Strings and nested objects go through TradingUtils with the old value first and the new
        // value second, the reverse of the argument order used in applyDiff.
        result.condition = lt != null ? TradingUtils.getIfChanged(lt.condition, this.condition) : this.condition;
        result.creationTimestamp = lt != null ? this.creationTimestamp - lt.creationTimestamp : this.creationTimestamp;
        result.currentContext = lt != null ? TradingUtils.getIfChanged(lt.currentContext, this.currentContext) : this.currentContext;
        result.description = lt != null ? TradingUtils.getIfChanged(lt.description, this.description) : this.description;
        result.expirationTimestamp = lt != null ? this.expirationTimestamp - lt.expirationTimestamp : this.expirationTimestamp;
        result.notificationTypes = lt != null ? (ListTO) TradingUtils.getChangeBetween(lt.notificationTypes, this.notificationTypes) : this.notificationTypes;
        result.triggerContext = lt != null ? (KeyValuesTO) TradingUtils.getChangeBetween(lt.triggerContext, this.triggerContext) : this.triggerContext;
        result.triggeringTimestamp = lt != null ? this.triggeringTimestamp - lt.triggeringTimestamp : this.triggeringTimestamp;
    }
}
