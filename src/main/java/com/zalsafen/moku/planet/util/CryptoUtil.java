/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * Base64 text. The key comes from the caller's secret: hashToKey takes its MD5 hex string and
 * Base64-encodes the bytes of those characters, and the AES helpers decode that back. The key is
 * therefore the 32 hex characters as bytes, a 256-bit AES key. The initialisation vector is the
 * fixed constant, decoded on every call.
 */
package com.zalsafen.moku.planet.util;

import com.zalsafen.moku.planet.util.encoding.codec.DecodingException;
import com.zalsafen.moku.planet.util.encoding.codec.binary.TextCodec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具
 */
public class CryptoUtil {
    
    // 加解密使用的初始向量
    private static final String EMPTY_KEY = "AAAAAAAAAAAAAAAAAAAAAA==";

    /**
     * 数据加密，算法（AES）
     *
     * @param content 待加密内容
     * @return 加密数据
     */
    public static String encrypt(String content, String secret) {
        try {
            return CryptoUtil.encryptAes(content, CryptoUtil.hashToKey(secret), EMPTY_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure ends here, including a null content or secret, since both are dereferenced
        // inside the try. Callers must handle a null result.
        return null;
    }

    
    /**
     * 数据解密，算法（AES）
     *
     * @param content 待解密内容
     * @return 解密数据
     */
    public static String decrypt(String content, String secret) {
        try {
            return CryptoUtil.decryptAes(content, CryptoUtil.hashToKey(secret), EMPTY_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decryption returns null the same way, for example on malformed Base64 or a padding check
        // that fails.
        return null;
    }


    private static String hashToKey(String hash) throws Exception {
        return CryptoUtil.encodeBase64(Md5Util.md5(hash).getBytes());
    }

    /**
     * 加密
     * <p>
     * 此方法使用AES-CBC加密模式。
     */
    private static String encryptAes(String cleartext, String keyBase64, String ivBase64) throws Exception {
        // 对密钥解码
        byte[] keybyte = CryptoUtil.decodeBase64(keyBase64);

        // 设置为AES加密方式
        SecretKeySpec key = new SecretKeySpec(keybyte, "AES");
        // 设置加密参数，初始化加密
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = CryptoUtil.decodeBase64(ivBase64);
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, key, ivspec);

        // 加密数据
        byte[] encrypted = cipher.doFinal(cleartext.getBytes());

        // 数据进行编码
        String encoded = CryptoUtil.encodeBase64(encrypted);

        return encoded;
    }

    /**
     * 数据解密
     * <p>
     * 此方法使用AES-CBC加密模式。
     */
    private static String decryptAes(String encrypted, String keyBase64, String ivBase64) throws Exception {
        // 解码得到密钥字节
        byte[] keybyte = CryptoUtil.decodeBase64(keyBase64);
        // 设置为AES解密方式
        SecretKeySpec seckey = new SecretKeySpec(keybyte, "AES");

        // 设置加密参数，初始化解密
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = CryptoUtil.decodeBase64(ivBase64);
        IvParameterSpec ivspec = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, seckey, ivspec);

        // 数据进行解码
        byte[] encrypted1 = CryptoUtil.decodeBase64(encrypted);

        // 解密数据
        byte[] cleartext = cipher.doFinal(encrypted1);

        // Decoded with the platform default charset, the same one encryptAes used for getBytes, so
        // text round-trips only when both sides share it.
        return new String(cleartext);
    }

    private static String encodeBase64(byte[] bytes) {
        return TextCodec.encodeToString(bytes);
    }

    private static byte[] decodeBase64(String secretKey) throws DecodingException {
        return TextCodec.decode(secretKey);
    }
}
