/*
 * Prepares images for the Baidu text recognition web API and sends requests to it. bitmapToBase64
 * turns a Bitmap into the Base64 text that goes into the form body. post sends a form body that is
 * already encoded, with the access token appended as a query parameter, and returns the response
 * body as UTF-8 text whether the status is a success or an error.
 */
package com.braratra.captain.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 百度文字识别（OCR）：图片转 Base64、带 access_token 的表单 POST
 */
public class BaiDuOcrUtil {

    /**
     * Used for both the connect timeout and the read timeout: 15 * 1000 = 15 000 ms, and each read
     * waits at most that long.
     */
    private static final int TIMEOUT = 15 * 1000;

    /**
     * JPEG 压缩后转 Base64（不换行）
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            // A null bitmap gives an empty string instead of an exception, so the caller gets an
            // empty image value.
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail at the cost of size, and Base64 makes the bytes about
        // a third larger again.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 同步 POST（需在子线程调用）：url?access_token=token，body 为已编码的表单参数，返回响应文本
     */
    public static String post(String requestUrl, String accessToken, String params) throws IOException {
        // accessToken is appended exactly as given, so it must already be safe to put in a query
        // string.
        URL url = new URL(requestUrl + "?access_token=" + accessToken);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            OutputStream os = connection.getOutputStream();
            // params is sent as UTF-8 bytes with no further encoding, so it must already be
            // URL-encoded form text.
            os.write(params.getBytes(StandardCharsets.UTF_8));
            os.flush();
            os.close();

            // Status codes of 400 and above are read from the error stream, so the body of an
            // error reply comes back as text instead of getInputStream throwing an IOException.
            InputStream is = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
            // getErrorStream returns null when there is no error body to read; an empty string is
            // returned in that case.
            if (is == null) {
                return "";
            }
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            // The body is read in 4096-byte chunks until read returns -1. All of it is collected
            // before decoding, so a multibyte UTF-8 character is never split across two chunks.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                result.write(buffer, 0, len);
            }
            is.close();
            return new String(result.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // disconnect runs on every exit path, including when an IOException is thrown above.
            connection.disconnect();
        }
    }
}
