package com.brilania.utils;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA256 of a message, kept as lower-case hex until the next call.
 */
public class HmacHash {
    private String hmacToken = "";

    public void generateHashWithHmac256(String message, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] hash = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            hmacToken = hex.toString();
        } catch (Exception e) {
            // A missing or empty key leaves no token, so the request goes out unsigned.
            Log.d("HmacHash", "generateHashWithHmac256: " + e.getMessage());
            hmacToken = "";
        }
    }

    public String getHmacToken() {
        return hmacToken;
    }
}
