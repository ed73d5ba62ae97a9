/*
 * Encrypts and decrypts strings with a Tink AEAD primitive. Its keyset is kept in app shared
 * preferences, wrapped by a master key that KeystoreKeys creates in the Android keystore if it is
 * absent. One lazily built instance holds the primitive. encrypt turns UTF-8 text into Base64
 * ciphertext and decrypt reverses it, and both sides must be given the same associated-data
 * string.
 */
package app.crypto;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.subtle.Base64;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.AeadFactory;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import strings.StringDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CryptoManager {
    private final Aead aead;
    private final String packageName;
    private static CryptoManager instance;

    private static final String prefFileName = StringDecoder.decode(new byte[]{}, "");
    private static final String keysetName = StringDecoder.decode(new byte[]{}, "");

    /**
     * Synchronized so that only one instance is ever built. The first caller's context is used and
     * later contexts are ignored. If the constructor throws, instance stays null and the next call
     * tries again.
     */
    public static synchronized CryptoManager getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new CryptoManager(context);
        }
        return instance;
    }

    private CryptoManager(Context context) throws GeneralSecurityException, IOException {
        // Register the AEAD primitives.
        AeadConfig.register();
        packageName = context.getPackageName();

        // Creates the keystore key on first run and reuses it afterwards. Its alias becomes the
        // master key URI suffix, so the keyset stored in preferences is wrapped and unwrapped with
        // that key.
        String masterKeyUri = KeystoreKeys.ensureKey(KeystoreKeys.defaultKeySpec);
        // Build the keyset and get the primitive from it.
        aead = AeadFactory.getPrimitive(
                new AndroidKeysetManager.Builder()
                        .withKeyTemplate(EncryptedPreferences.AeadKeyTemplate.AES256_GCM.getKeyTemplate())
                        .withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(),
                                StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                        .withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + masterKeyUri)
                        .build()
                        .getKeysetHandle());
    }

    public String encrypt(String s, String aad) throws GeneralSecurityException {
        byte[] plainText = s.getBytes(StandardCharsets.UTF_8);
        // Null and empty associated data both become null, so encrypting with "" and decrypting
        // with null still authenticate. Any other value must match exactly, or decrypt throws
        // GeneralSecurityException.
        byte[] validatedAad = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        byte[] cipherText = aead.encrypt(plainText, validatedAad);

        return Base64.encode(cipherText);
    }

    public String decrypt(String base64String, String aad) throws GeneralSecurityException {
        byte[] base64Decoded = Base64.decode(base64String, Base64.DEFAULT);
        byte[] validatedAad = TextUtils.isEmpty(aad) ? null : aad.getBytes(StandardCharsets.UTF_8);
        byte[] plainText = aead.decrypt(base64Decoded, validatedAad);

        ByteBuffer buff = ByteBuffer.wrap(plainText);
        CharBuffer charBuffer = StandardCharsets.UTF_8.decode(buff);

        return charBuffer.toString();
    }
}
