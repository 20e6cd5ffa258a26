package com.bellavo.daojia.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts secrets (pay password, card number) for the gateway.
 */
public class PasswordUtil {

    /**
     * RSA/ECB/PKCS1Padding over the UTF-8 bytes of plain followed by nonce, with the gateway's
     * public key (base64 X.509).
     *
     * @return the cipher text in base64 (no line breaks), or null when it cannot be encrypted
     */
    public static String getKeyByte(String plain, String nonce, String publicKey) {
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal((plain + nonce).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
