/*
 * Encrypts and decrypts strings with a single shared AES/CBC instance. encrypt() and decrypt()
 * must be given the same key string for a value to round-trip. Empty input maps to an empty string
 * on encrypt and to null on decrypt.
 */
package com.lanvobex.campus.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密（偏好设置中的字符串）：密钥由密钥字符串的SHA-256前16字节得出，随机IV放在密文前，Base64输出
 */
public class AES {
    /**
     * The single instance. Its SecureRandom is shared by all encrypt calls.
     */
    public static final AES instance = new AES();
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private final SecureRandom random = new SecureRandom();

    private AES() {
    }

    /**
     * Any key string hashes to 32 bytes, and the first 16 bytes give an AES-128 key. Equal strings
     * always give the same key.
     */
    private static SecretKeySpec keyOf(String key) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
        return new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
    }

    /**
     * 空值存为空串，读取时PreferenceUtil把它当作没有值
     */
    public String encrypt(String value, String key) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            // A fresh random IV on each call makes the same value encrypt to different text each
            // time.
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(value.getBytes(UTF8));
            // Output layout: the 16 IV bytes, then the ciphertext. Example: a 5-byte value pads to
            // 16 bytes, giving 32 bytes in total, which is 44 Base64 characters.
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Crypto setup failures are rethrown unchecked, so callers do not handle checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 空值或无法解密的值返回null
     */
    public String decrypt(String value, String key) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            // Input of 16 bytes or fewer holds at most the IV and no ciphertext, so it cannot be
            // decrypted.
            if (in.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
