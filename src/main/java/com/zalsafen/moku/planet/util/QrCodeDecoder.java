package com.zalsafen.moku.planet.util;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.b.j;
import com.google.zxing.d_2;
import com.google.zxing.h_2;
import com.google.zxing.i.a_2;
import com.google.zxing.m;

public class QrCodeDecoder {


    public static String decodeQrCode(Bitmap bMap) {
        String decodeResult = null;
        int width = bMap.getWidth();
        int height = bMap.getHeight();
        // One int per pixel, so width times height must fit in an int and the array costs four
        // bytes per pixel.
        int[] pixels = new int[width * height];
        bMap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // 1、解析二维码
        BinaryBitmap bitmap = new BinaryBitmap(new j(source));
        // 2、使用zxing库解析
        a_2 reader = new a_2();
        Result result = null;
        try {
            result = reader.a(bitmap);
        } catch (m e) {
            e.printStackTrace();
        } catch (d_2 e) {
            e.printStackTrace();
        } catch (h_2 e) {
            e.printStackTrace();
        }
        // Any of the three decode failures leaves result null, so the method returns null rather
        // than throwing.
        if (result != null) {
            decodeResult = result.getText();
        }
        return decodeResult;
    }
}
