package com.norbenix.waseldelivery.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.norbenix.waseldelivery.WaselApplication;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the strings the app stores (session details, card tokens) with AES-GCM. The key is
 * made once per install and kept in the app's private "AesCipherKey" preferences; each value
 * gets its own random IV, stored in front of the cipher text, and the whole is Base64 text.
 */
public class AesCipher {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static AesCipher instance;

    private final SecretKey key;
    private final SecureRandom random = new SecureRandom();

    private AesCipher(SecretKey key) {
        this.key = key;
    }

    public static synchronized AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher(loadKey(WaselApplication.getInstance()));
        }
        return instance;
    }

    /**
     * null and "" are returned as they are.
     */
    public String encrypt(String plainText) {
        if (TextUtils.isEmpty(plainText)) {
            return plainText;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * null and "" are returned as they are. Text that is not a value encrypted with this
     * install's key (such as a default passed to getString) is returned unchanged.
     */
    public String decrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return cipherText;
        }
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return cipherText;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return cipherText;
        }
    }

    private static SecretKey loadKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("AesCipherKey", Context.MODE_PRIVATE);
        String stored = preferences.getString("key", null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            SecretKey key = generator.generateKey();
            preferences.edit().putString("key", Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
            return key;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
