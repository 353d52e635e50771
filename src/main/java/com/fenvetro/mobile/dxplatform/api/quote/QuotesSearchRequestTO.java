/*
 * Describes a quote search as a text fragment plus a search-type enum, which defaults to
 * NAME_DESCRIPTION. On the wire the enum is written before the string, and readFields must read
 * them back in that order. Deltas and merges go field by field through TradingUtils. The enum uses
 * getChangeBetween and mergeChanged, while the string uses getIfChanged and firstNonNull. equals
 * compares both fields null-safely, and hashCode uses the enum's ordinal instead of its hash. A
 * default instance is validated once when the class is initialized.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

public class QuotesSearchRequestTO extends BaseTransferObject {
    /**
     * Defaults to the empty string rather than null. readFields overwrites it with whatever string
     * the input yields.
     */
    public String substring = "";
    public InstrumentsSearchTypeEnum searchType = InstrumentsSearchTypeEnum.NAME_DESCRIPTION;

    static {
        new QuotesSearchRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuotesSearchRequestTO)) {
            return false;
        } else {
            QuotesSearchRequestTO to = (QuotesSearchRequestTO)o;
            Objects.requireNonNull(to);
            if (!super.equals(o)) {
                return false;
            } else {
                // Two nulls or two equal strings leave the labelled block early. Any other
                // combination falls through to return false.
                substringCheck: {
                    String thisSubstring = this.substring;
                    String otherSubstring = to.substring;
                    if (thisSubstring == null) {
                        if (otherSubstring == null) {
                            break substringCheck;
                        }
                    } else if (thisSubstring.equals(otherSubstring)) {
                        break substringCheck;
                    }

                    return false;
                }

                // This is the same null-safe test as the substring block, written without a label,
                // so a mismatch returns false at once.
                BaseEnum thisSearchType = this.searchType;
                InstrumentsSearchTypeEnum otherSearchType = to.searchType;
                if (thisSearchType == null) {
                    if (otherSearchType != null) {
                        return false;
                    }
                } else if (!thisSearchType.equals(otherSearchType)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // The wire order is searchType first, then substring, which is the reverse of the field
        // declarations. If writeFields changes its order without this method, both fields are
        // misread.
        this.searchType = (InstrumentsSearchTypeEnum)input.readObject();
        this.substring = input.readString();
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        result = result * 59 + (this.substring == null ? 0 : this.substring.hashCode());
        // The enum adds its ordinal, not its hashCode. For an unvalidated instance with substring
        // "" (hash 0) and a null searchType, the result is (59 * 59 + 0) * 59 + 0 = 205379.
        result = result * 59 + (this.searchType != null ? this.searchType.ordinal : 0);
        return result;
    }

    @Override
    public TransferObject copy(TransferObject hint) {
        checkState();
        QuotesSearchRequestTO delta = new QuotesSearchRequestTO();
        this.subtractInto(hint, delta);
        return delta;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            BaseTransferObject type = this.searchType;
            // A null searchType is skipped. The return value is true whenever the base validates,
            // whatever the nested call does.
            if (type instanceof TransferObject) {
                type.validate();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.searchType);
        out.writeString(this.substring);
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        QuotesSearchRequestTO addend = (QuotesSearchRequestTO)other;
        this.searchType = (InstrumentsSearchTypeEnum) TradingUtils.mergeChanged(addend.searchType, this.searchType);
        // This object's substring wins unless it is null, in which case the addend's value is
        // taken.
        this.substring = TradingUtils.firstNonNull(addend.substring, this.substring);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("QuotesSearchRequestTO(super=");
        sb.append(super.toString()).append(", substring=").append(this.substring).append(", searchType=").append(this.searchType).append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject hint, TransferObject delta) {
        super.subtractInto(hint, delta);
        QuotesSearchRequestTO out = (QuotesSearchRequestTO)delta;
        QuotesSearchRequestTO subtr = (QuotesSearchRequestTO)hint;
        // With no hint, both fields are copied unchanged, so copy(null) yields a full copy. With a
        // hint, each field holds what TradingUtils reports against the hint's value.
        out.searchType = subtr != null ? (InstrumentsSearchTypeEnum) TradingUtils.getChangeBetween(subtr.searchType, this.searchType) : this.searchType;
        out.substring = subtr != null ? TradingUtils.getIfChanged(subtr.substring, this.substring) : this.substring;
    }
}
