/*
 * Encryption kinds with a key strength; RSA reads it from a system property, defaulting to 256.
 */
package com.fenvetro.pipestone.common.io.encrypted;

public enum EncryptionType {
    NONE(0),
    RSA(Integer.getInteger("pipestone.encryption.rsa.minimum.key.strength", 256));
    public final int keyStrength;

    EncryptionType(int keyStrength) {
        this.keyStrength = keyStrength;
    }
}
