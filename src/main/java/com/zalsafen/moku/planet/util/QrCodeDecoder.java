/*
 * Reads a QR code from an Android bitmap with ZXing. The bitmap's pixels are copied into an ARGB
 * int array, wrapped as a luminance source, binarized with HybridBinarizer and decoded by
 * QRCodeReader. The decoded text is returned, or null when decoding fails.
 */
package com.zalsafen.moku.planet.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class QrCodeDecoder {


    public static String decodeQrCode(Bitmap bMap) {
        String decodeResult = null;
        int width = bMap.getWidth();
        int height = bMap.getHeight();
        // One int per pixel in row-major order. For example, a 200×100 bitmap needs 20000 entries,
        // and each row is width entries long.
        int[] pixels = new int[width * height];
        bMap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // 1、解析二维码
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        // 2、使用zxing库解析
        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(bitmap);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        // A missing code, a failed checksum or a bad format all leave result null, so callers only
        // ever get text or null.
        if (result != null) {
            decodeResult = result.getText();
        }
        return decodeResult;
    }
}
