/*
 * Converts bytes to single-line Base64 text and back with Android's Base64. NO_WRAP means no line
 * breaks are added when encoding.
 */
package com.zalsafen.moku.planet.util.encoding.codec.binary;

import android.util.Base64;

import com.zalsafen.moku.planet.util.encoding.codec.DecodingException;

/**
 * Base64 text of bytes.
 */
public class TextCodec {
    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) throws DecodingException {
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Bad input raises IllegalArgumentException, which is turned into the checked
            // DecodingException with the offending text in its message.
            throw new DecodingException("not Base64: " + text, e);
        }
    }
}
