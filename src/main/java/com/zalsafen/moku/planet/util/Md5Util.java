/*
 * Computes MD5 digests of strings, byte arrays and files as 32-character lowercase hex. Every
 * digest method shares the one MessageDigest made in the static block and is synchronized on the
 * class, so concurrent calls cannot interleave their input. digest() resets that instance for the
 * next call. Strings are hashed via getBytes() in the platform default charset.
 */
package com.zalsafen.moku.planet.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    protected static MessageDigest messagedigest = null;

    static {
        try {
            messagedigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public static synchronized String md5(String s) {
        return Md5Util.md5(s.getBytes());
    }

    /**
     * 计算文件的 md5hash
     */
    public static synchronized String md5File(File file) throws IOException {
        InputStream fis;
        fis = new FileInputStream(file);
        try {
            byte[] buffer = new byte[1024];
            int numRead = 0;
            // Reads 1 KB at a time until read returns -1 at end of file.
            while ((numRead = fis.read(buffer)) > 0) {
                messagedigest.update(buffer, 0, numRead);
            }
        } finally {
            fis.close();
        }
        return Md5Util.toHex(messagedigest.digest());
    }

    public static synchronized String md5(byte[] bytes) {
        messagedigest.update(bytes);
        return Md5Util.toHex(messagedigest.digest());
    }

    private static String toHex(byte bytes[]) {
        return Md5Util.toHexRange(bytes, 0, bytes.length);
    }

    private static String toHexRange(byte bytes[], int offset, int length) {
        final StringBuffer buf = new StringBuffer(length * 2);
        int l = offset + length;
        for (int i = offset; i < l; i++)
            Md5Util.appendHexByte(bytes[i], buf);
        return buf.toString();
    }

    private static void appendHexByte(byte b, StringBuffer buf) {
        // Masking keeps the index in 0 to 15 despite the signed byte. For example, byte -17 (0xEF)
        // appends 'e' then 'f'.
        char c0 = Md5Util.hexDigits[(b & 0xf0) >> 4];
        char c1 = Md5Util.hexDigits[b & 0x0f];
        buf.append(c0);
        buf.append(c1);
    }
}
