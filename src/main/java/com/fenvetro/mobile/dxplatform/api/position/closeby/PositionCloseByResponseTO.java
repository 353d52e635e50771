/*
 * Carries the result of a close-by request: a target position, a list of positions and a list of
 * long margin impacts. There is no protocol-version check. readFields and writeFields exchange the
 * three fields after the base-class data in the order margin impacts, positions, target position,
 * and validate cascades through them in that same order. equals, hashCode and toString use the
 * declaration order instead. copy creates an instance through subtractInto, which stores full
 * values or only changes against a base, and applyDiff merges another response's three fields into
 * this one.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeby;

import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class PositionCloseByResponseTO extends BaseTransferObject {

    /**
     * Starts as the PositionTO.DEFAULT constant, so a fresh response holds a position object
     * rather than null.
     */
    public PositionTO targetPosition= PositionTO.DEFAULT;

    /**
     * The raw ListTO.EMPTY constant is cast to the typed list, so every new instance starts by
     * pointing at that same empty list.
     */
    public ListTO<PositionTO> positions = (ListTO<PositionTO>) ListTO.EMPTY;

    /**
     * Starts as the LongListTO.EMPTY constant, which gives the margin impacts a non-null empty
     * value by default.
     */
    public LongListTO marginImpacts = LongListTO.EMPTY;


    static {
        // Runs the read-only setup on a throwaway instance when the class loads
        (new PositionCloseByResponseTO()).validate();
    }

    public PositionCloseByResponseTO() {
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof PositionCloseByResponseTO)) {
            return false;
        } else {
            PositionCloseByResponseTO other = (PositionCloseByResponseTO)o;
            Objects.requireNonNull(other);
            // Base-class state must match first; then the target position, the positions list and
            // the margin impacts are compared in turn, with null matching only null.
            if(!super.equals(o)) {
                return false;
            } else {
                PositionTO this$targetPosition = this.targetPosition;
                PositionTO other$targetPosition = other.targetPosition;
                if(this$targetPosition == null) {
                    if(other$targetPosition != null) {
                        return false;
                    }
                } else if(!this$targetPosition.equals(other$targetPosition)) {
                    return false;
                }

                ListTO<PositionTO> this$positions = this.positions;
                ListTO<PositionTO> other$positions = other.positions;
                if(this$positions == null) {
                    if(other$positions != null) {
                        return false;
                    }
                } else if(!this$positions.equals(other$positions)) {
                    return false;
                }

                LongListTO this$marginImpacts = this.marginImpacts;
                LongListTO other$marginImpacts = other.marginImpacts;
                if(this$marginImpacts == null) {
                    if(other$marginImpacts != null) {
                        return false;
                    }
                } else if(!this$marginImpacts.equals(other$marginImpacts)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // The order marginImpacts, positions, targetPosition must mirror writeFields. The
        // positions list is cast to the raw ListTO, so its element type is not checked while
        // reading.
        this.marginImpacts = (LongListTO)input.readObject();
        this.positions = (ListTO)input.readObject();
        this.targetPosition = (PositionTO)input.readObject();
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        // Example: validated false with all three fields null gives 59, then 3481, 205379, and
        // 12117361; any non-null field adds its own hash at its step.
        result = result * 59 + (this.targetPosition == null?0:this.targetPosition.hashCode());
        result = result * 59 + (this.positions == null?0:this.positions.hashCode());
        result = result * 59 + (this.marginImpacts == null?0:this.marginImpacts.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject object) {
        // The argument serves as the diff base; null yields full copies of all three fields.
        checkState();
        PositionCloseByResponseTO retVal = new PositionCloseByResponseTO();
        this.subtractInto(object, retVal);
        return retVal;
    }

    @Override
    public boolean validate() {
        if(!super.validate()) {
            return false;
        } else {
            // Each field is validated only when it is a TransferObject, and the nested results are
            // not used, so the method returns true whenever super.validate does.
            if(this.marginImpacts instanceof TransferObject) {
                this.marginImpacts.validate();
            }

            if(this.positions instanceof TransferObject) {
                this.positions.validate();
            }

            if(this.targetPosition instanceof TransferObject) {
                this.targetPosition.validate();
            }

            return true;
        }
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        // Each field goes out through writeMessage in the same order readFields takes them in.
        output.writeMessage(this.marginImpacts);
        output.writeMessage(this.positions);
        output.writeMessage(this.targetPosition);
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        // Each field is merged by mergeChanged, with the incoming value passed first and the
        // current value second; the merge order follows the wire order.
        PositionCloseByResponseTO baseTO = (PositionCloseByResponseTO)object;
        this.marginImpacts = (LongListTO)TradingUtils.mergeChanged(baseTO.marginImpacts, this.marginImpacts);
        this.positions = (ListTO)TradingUtils.mergeChanged(baseTO.positions, this.positions);
        this.targetPosition = (PositionTO)TradingUtils.mergeChanged(baseTO.targetPosition, this.targetPosition);
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, which is the reverse of the wire order.
        StringBuilder builder = StringBuilders.create("PositionCloseByResponseTO(super=");
        builder.append(super.toString());
        builder.append(", targetPosition=");
        builder.append(this.targetPosition);
        builder.append(", positions=");
        builder.append(this.positions);
        builder.append(", marginImpacts=");
        builder.append(this.marginImpacts);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void subtractInto(TransferObject baseObject, TransferObject targetObject) {
        super.subtractInto(baseObject, targetObject);
        PositionCloseByResponseTO targetTO = (PositionCloseByResponseTO)targetObject;
        PositionCloseByResponseTO baseTO = (PositionCloseByResponseTO)baseObject;
        // A null base copies every field as it stands; otherwise each target field holds what
        // getChangeBetween reports between the base value and this instance's value.
        targetTO.marginImpacts = baseObject != null?(LongListTO)TradingUtils.getChangeBetween(baseTO.marginImpacts, this.marginImpacts):this.marginImpacts;
        targetTO.positions = baseObject != null?(ListTO)TradingUtils.getChangeBetween(baseTO.positions, this.positions):this.positions;
        targetTO.targetPosition = baseObject != null?(PositionTO)TradingUtils.getChangeBetween(baseTO.targetPosition, this.targetPosition):this.targetPosition;
    }
}
