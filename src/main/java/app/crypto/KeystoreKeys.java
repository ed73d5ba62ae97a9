/*
 * Builds a generation spec for a 256-bit encrypt/decrypt key and makes sure such a key exists in
 * the keystore. ensureKey validates a spec, looks up its alias with the keystore provider, and
 * generates the key only when the alias is missing. CryptoManager calls ensureKey with
 * defaultKeySpec and uses the returned alias as its master key.
 */
package app.crypto;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import strings.StringDecoder;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

@RequiresApi(api = Build.VERSION_CODES.M)
public final class KeystoreKeys {
    private static String keystoreProvider = StringDecoder.decode(new byte[]{}, "");
    static final String keyAlgorithm = StringDecoder.decode(new byte[]{}, "");

    static String keyAlias = StringDecoder.decode(new byte[]{}, "");
    @NonNull
    public static final KeyGenParameterSpec defaultKeySpec = createKeySpec(StringDecoder.decode(new byte[]{}, ""));

    private static final int keySize = 256;

    @NonNull
    private static KeyGenParameterSpec createKeySpec(@NonNull String alias) {
        // The purposes are exactly PURPOSE_ENCRYPT | PURPOSE_DECRYPT, the combination validateSpec
        // later demands.
        return new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(keySize)
                .build();
    }

    @NonNull
    private static KeyGenParameterSpec buildDefaultKeySpec() {
        return createKeySpec(keyAlias);
    }

    /**
     * Validates the spec, generates the key if it does not exist yet.
     *
     * @return the keystore alias of the key.
     */
    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec keySpec)
            throws GeneralSecurityException, IOException {
        // Validation comes first, so a spec that fails throws IllegalArgumentException before the
        // keystore is touched or any key is generated.
        validateSpec(keySpec);
        // An existing key under the alias is reused as is, even if the given spec differs from the
        // one it was created with.
        if (!keyExists(keySpec.getKeystoreAlias())) {
            generateKey(keySpec);
        }
        return keySpec.getKeystoreAlias();
    }

    /**
     * Checks various constraints on a {@link KeyGenParameterSpec} and throws if one is not met.
     */
    private static void validateSpec(KeyGenParameterSpec spec) {
        // For example, a spec with key size 128 is rejected, and the exception message includes
        // 128.
        if (spec.getKeySize() != keySize) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, "") + spec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
        }
        if (spec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }
        // The purposes bitmask must match exactly, so a spec that also allows signing fails this
        // check.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") +
                    spec.getPurposes());
        }
        if (spec.getEncryptionPaddings().equals(new String[]{StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(
                    StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    /**
     * Generates a secret key in the key store.
     */
    private static void generateKey(@NonNull KeyGenParameterSpec keySpec)
            throws GeneralSecurityException {
        KeyGenerator keyGen =
                KeyGenerator.getInstance(
                        StringDecoder.decode(new byte[]{}, ""), keystoreProvider);
        // The key is created from the spec's alias, size and purposes. The returned key object is
        // not kept, because later lookups go by alias.
        keyGen.init(keySpec);
        keyGen.generateKey();
    }

    /**
     * @return {@code true} if the key exists and {@code false} otherwise.
     */
    private static boolean keyExists(@NonNull String keyAlias)
            throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
        // load(null) must come before containsAlias, since an unloaded KeyStore throws
        // KeyStoreException.
        keyStore.load(null);
        return keyStore.containsAlias(keyAlias);
    }
}
