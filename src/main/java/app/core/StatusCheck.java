/*
 * Treats a status code as valid when StatusCodes.toStatus maps it to anything other than 0.
 */
package app.core;

public final class StatusCheck implements StatusVerifier {

    public static final StatusVerifier INSTANCE = new StatusCheck();

    @Override
    public final boolean isValid(int mRequiredStatus) {
        return StatusCodes.toStatus(mRequiredStatus) != 0;
    }
    
}
