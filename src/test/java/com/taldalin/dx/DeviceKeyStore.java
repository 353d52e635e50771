/*
 * Registers a java.security Provider named AndroidKeyStore. It maps KeyStore type AndroidKeyStore
 * to Store and KeyPairGenerator RSA to Generator. Generator takes its alias from the
 * KeyGenParameterSpec passed to initialize, makes a 2048-bit pair with the JDK's SunRsaSign
 * provider, and stores it in the static KEYS map. Store reads the same map, so a pair generated
 * through one is found through the other. If generateKeyPair runs before the spec form of
 * initialize, the alias is null, ConcurrentHashMap rejects it, and the call fails with
 * IllegalStateException.
 */
package com.taldalin.dx;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PublicKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The device's "AndroidKeyStore", which Robolectric does not have: the RSA key pairs the app makes
 * under an alias ({@code KeyPairGenerator} with a {@code KeyGenParameterSpec}) are kept in memory
 * for the life of the process, and the key store gives them back by alias (StartApp's host part).
 */
public final class DeviceKeyStore extends Provider {
    /**
     * Shared by every Generator and Store instance and never cleared. A second pair under the same
     * alias replaces the first.
     */
    static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    public DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "the device key store, in memory");
        // The JCA creates Store and Generator by reflection from these class names, so both must
        // be public static nested classes with public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias;

        /**
         * This form records no alias, and the key size asked for is ignored: generateKeyPair
         * always makes 2048 bits.
         */
        @Override public void initialize(int keysize, SecureRandom random) { }

        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // The cast is unconditional, so any other parameter spec throws ClassCastException.
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override public KeyPair generateKeyPair() {
            try {
                // Naming SunRsaSign keeps the request from resolving back to this provider's own
                // RSA generator.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                rsa.initialize(2048);
                KeyPair pair = rsa.generateKeyPair();
                KEYS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                // generateKeyPair cannot throw checked exceptions, so provider, generation and map
                // failures come out unchecked.
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            // Returns only the private half, or null for an unknown alias. The password is not
            // used.
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : pair.getPrivate();
        }

        @Override public Certificate engineGetCertificate(String alias) {
            KeyPair pair = KEYS.get(alias);
            // For a stored alias, returns an X.509-typed Certificate whose getEncoded gives the
            // public key's encoded bytes and whose getPublicKey gives the stored public key.
            return pair == null ? null : new Certificate("X.509") {
                @Override public byte[] getEncoded() { return pair.getPublic().getEncoded(); }
                @Override public void verify(PublicKey key) { }
                @Override public void verify(PublicKey key, String sigProvider) { }
                @Override public String toString() { return "certificate of " + alias; }
                @Override public PublicKey getPublicKey() { return pair.getPublic(); }
            };
        }

        @Override public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            // A chain of just that one certificate, or null when the alias is unknown.
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Every alias in KEYS counts as a key entry and none as a certificate entry.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * There is no file behind the store, only KEYS, so load and store do nothing.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
        @Override public void engineStore(OutputStream stream, char[] password) { }

        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Entries can only be added through Generator. Every setter rejects its call.
            throw new UnsupportedOperationException();
        }

        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }
    }
}
