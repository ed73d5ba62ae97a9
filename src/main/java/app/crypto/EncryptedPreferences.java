/*
 * Maps each supported AEAD key template to the Tink template whose registered name equals the enum
 * constant's name, so renaming a constant changes what is looked up.
 */
package app.crypto;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

public class EncryptedPreferences {
    public enum AeadKeyTemplate {
        AES256_GCM;

        public KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            return KeyTemplates.get(name());
        }
    }
}
