/*
 * Turns files into Base64 text on Android, and two of its methods also write that text to a fixed
 * file at the root of external storage. file2Base64 reads a file in 512 KiB blocks and encodes
 * each block on its own, returning the list of blocks. fileToBase64 encodes a downsampled,
 * compressed bitmap of an image rather than the file's raw bytes. encodeBase64File encodes a whole
 * file in one buffer.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 *  字符串和Base64的转换
 */

public class Base64Utils {
    // 视频的二进制转化为base64
    public static ArrayList<String> file2Base64(String FilePath) {
        ArrayList<String> base64Str = new ArrayList<>();
        InputStream input = null;
        OutputStream output = null;
        // A copy of the encoded text goes to abc.txt in the external storage root; the file is
        // created if missing and overwritten by the output stream.
        File canWriteTxt = Environment.getExternalStorageDirectory();
        String path = canWriteTxt.toString();
        File file = new File(path + "/abc.txt");
        try {
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            input = new FileInputStream(FilePath);
            output = new FileOutputStream(file);
            // A full block of 524288 bytes is 174762 groups of three plus two leftover bytes, so
            // every full block's encoding ends in "=" padding and has to be decoded block by
            // block, not as one joined string.
            byte[] buffer = new byte[512 * 1024];
            int length = -1;
            while ((length = input.read(buffer)) != -1) {
                // Base64.DEFAULT wraps lines, so each block contains line breaks.
                String base64 = new String(Base64.encode(buffer, 0, length, Base64.DEFAULT));
                base64Str.add(base64);
                output.write(base64.getBytes());
                Log.i("每块大小", "" + base64.getBytes().length / 1024);
            }
            // Any exception during reading or writing falls through to return null; the finally
            // block closes both streams either way.
            return base64Str;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.flush();//将缓存区里面的数据输入进去
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    //图片的二进制转化为String
    public static String fileToBase64(String filePath) {
        File canWriteTxt = Environment.getExternalStorageDirectory();
        String path = canWriteTxt.toString();
        File file = new File(path + "/aaa.txt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The bitmap is loaded with bounds 500 and 700 and then compressed by helper methods, so
        // decoding the result gives those processed bytes.
        Bitmap orBitmap = ImageUtils.decodeSampledBitmapFromResource(filePath, 500, 700);
        byte[] bytes = BytesBitmap.getBytes(ImageUtils.myCompressImage(orBitmap));
        String string = new String(Base64.encode(bytes, Base64.DEFAULT));
        try {
            OutputStream output = new FileOutputStream(file);
            try {
                output.write(string.getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Only spaces are stripped; the line breaks added by Base64.DEFAULT remain.
        return string.replaceAll(" ", "");
    }

    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized to the file length cast to int, and a single read call is made to
        // fill it.
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

}
