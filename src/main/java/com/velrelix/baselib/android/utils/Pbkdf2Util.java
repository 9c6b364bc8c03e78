/*
 * Derives a 256-bit (32-byte) key from a password and salt using PBKDF2WithHmacSHA1 with 1000
 * iterations. The salt becomes bytes through the platform default charset, so the same inputs give
 * the same key only where that charset is the same. A null password or salt throws
 * NullPointerException.
 */
package com.velrelix.baselib.android.utils;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public final class Pbkdf2Util
{
    public static byte[] deriveKey(final String password, final String salt) throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        final int PBKDF2_ITERATION = 1000;
        final int PBKDF2_HASH_KEY_SIZE = 256;
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        KeySpec spec = new PBEKeySpec(password.toCharArray(), salt.getBytes(), PBKDF2_ITERATION, PBKDF2_HASH_KEY_SIZE);
        SecretKey secretKey = factory.generateSecret(spec);
        return secretKey.getEncoded();
    }
}
