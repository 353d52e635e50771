/*
 * Response message wrapping a single PortalLinksTO object, usable only from protocol version 38.
 * Reading and writing both handle the inherited fields first, then reject older versions, then
 * process the links object. validate cascades into links, and subtractInto and applyDiff pass the
 * links field through TradingUtils to build and merge deltas.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import lombok.ToString;

@ToString(callSuper = true)
public class PortalLinksResponseTO extends BaseTransferObject {
    /**
     * Defaults to the shared PortalLinksTO.DEFAULT. There is no explicit constructor, so new
     * instances are not validated unless validate is called.
     */
    public com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksTO links = com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksTO.DEFAULT;

    static {
        new PortalLinksResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PortalLinksResponseTO)) {
            return false;
        }
        PortalLinksResponseTO other = (PortalLinksResponseTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (this.links == null ? other.links != null : !this.links.equals(other.links)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 59 or 60 from the validated flag, multiplied by 59, plus the links hash, or
        // 0 when links is null.
        int result = (validated ? 1 : 0) + 59;
        return result * 59 + (this.links == null ? 0 : this.links.hashCode());
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Runs only after the base validation succeeds, and skips null links because
            // instanceof is false for null.
            if (this.links instanceof TransferObject) {
                this.links.validate();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        PortalLinksResponseTO delta = new PortalLinksResponseTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        int schemeVersion = input.getProtocolVersion();
        if (schemeVersion < 38) {
            throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + schemeVersion);
        }
        // The version check must come before this read so that an older stream is rejected rather
        // than misparsed. A non-PortalLinksTO object fails the cast.
        this.links = (com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksTO) input.readObject();
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        int schemeVersion = output.getProtocolVersion();
        if (schemeVersion < 38) {
            throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + schemeVersion);
        }
        // Written last, at the position readFields expects.
        output.writeMessage(this.links);
    }

    @Override
    public void applyDiff(final BaseTransferObject object) {
        PortalLinksResponseTO aPortalLinksResponseTO = (PortalLinksResponseTO) object;
        this.links = (com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksTO) TradingUtils.mergeChanged(aPortalLinksResponseTO.links, this.links);
    }

    @Override
    public void subtractInto(final TransferObject source, final TransferObject delta) {
        super.subtractInto(source, delta);
        PortalLinksResponseTO aDelta = (PortalLinksResponseTO) delta;
        PortalLinksResponseTO aSource = (PortalLinksResponseTO) source;
        // Without a source, the delta holds the same links reference as this response.
        aDelta.links = aSource != null ? (com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksTO) TradingUtils.getChangeBetween(aSource.links, this.links) : this.links;
    }
}
