/*
 * Contract every transfer object implements so the protocol can move it. readFields pairs with
 * TransferInput and writeFields with MessageWriter, and both walk one sequential stream, so they
 * must handle the fields in the same order. copy and mergeWith are the two ends of delta sending:
 * copy(base) runs on the sender, and mergeWith(prototype) on the receiver against the same earlier
 * state.
 */
package app.core;

import java.io.IOException;

/**
 * An object that travels over the protocol: its fields are read and written by the object layer
 * (ObjectReader/ObjectWriter), it is frozen before it is sent, and it can be sent as a difference
 * from an earlier state (copy) that the receiver patches in (mergeWith).
 */
public interface TransferObject {

    void readFields(TransferInput in) throws IOException;

    void writeFields(MessageWriter out) throws IOException;

    /**
     * Freezes this object and the objects it holds.
     *
     * @return false if it was already frozen
     */
    boolean validate();

    /**
     * @return the difference between the given earlier state and this object, or a full copy when
     * the earlier state is null
     */
    TransferObject copy(TransferObject base);

    /**
     * Applies this object, when it is incomplete (a patch), to the given earlier state.
     */
    void mergeWith(TransferObject prototype);
}
