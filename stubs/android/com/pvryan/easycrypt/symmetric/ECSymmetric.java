// Stand-in for com.pvryan.easycrypt.symmetric.ECSymmetric (library not served): password-based
// file encryption. The key comes from PBKDF2 over the password and a random salt; the data is
// AES-256/CBC with a random IV. The output file is salt, then IV, then ciphertext.
package com.pvryan.easycrypt.symmetric;

import android.os.Handler;
import android.os.Looper;

import com.pvryan.easycrypt.ECResultListener;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class ECSymmetric {
    private static final int SALT_BYTES = 16;
    private static final int IV_BYTES = 16;
    private static final int KEY_BITS = 256;
    private static final int ITERATIONS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void encrypt(File input, String password, ECResultListener listener, File output) {
        run(Cipher.ENCRYPT_MODE, input, password, listener, output);
    }

    public void decrypt(File input, String password, ECResultListener listener, File output) {
        run(Cipher.DECRYPT_MODE, input, password, listener, output);
    }

    private void run(final int mode, final File input, final String password, final ECResultListener listener,
                     final File output) {
        new Thread(() -> {
            try {
                process(mode, input, password, listener, output);
                mainHandler.post(() -> listener.onSuccess(output));
            } catch (Exception e) {
                output.delete();
                String what = mode == Cipher.ENCRYPT_MODE ? "Encryption failed" : "Decryption failed";
                mainHandler.post(() -> listener.onFailure(what, e));
            }
        }, "ECSymmetric").start();
    }

    private void process(int mode, File input, String password, ECResultListener listener, File output)
            throws IOException, GeneralSecurityException {
        if (password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Password is empty");
        }
        if (!input.isFile()) {
            throw new IOException("No such file: " + input);
        }
        final long total = input.length();
        byte[] salt = new byte[SALT_BYTES];
        byte[] iv = new byte[IV_BYTES];
        try (InputStream in = new BufferedInputStream(new FileInputStream(input));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(output))) {
            if (mode == Cipher.ENCRYPT_MODE) {
                SecureRandom random = new SecureRandom();
                random.nextBytes(salt);
                random.nextBytes(iv);
                out.write(salt);
                out.write(iv);
            } else if (!readFully(in, salt) || !readFully(in, iv)) {
                throw new IOException("Not an encrypted file: " + input);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, deriveKey(password, salt), new IvParameterSpec(iv));
            byte[] buffer = new byte[256 * 1024];
            long processed = mode == Cipher.ENCRYPT_MODE ? 0 : SALT_BYTES + IV_BYTES;
            int read;
            while ((read = in.read(buffer)) != -1) {
                byte[] chunk = cipher.update(buffer, 0, read);
                if (chunk != null) {
                    out.write(chunk);
                }
                processed += read;
                final int newBytes = read;
                final long done = processed;
                mainHandler.post(() -> listener.onProgress(newBytes, done, total));
            }
            out.write(cipher.doFinal());
        }
    }

    private static SecretKeySpec deriveKey(String password, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_BITS);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        spec.clearPassword();
        return new SecretKeySpec(key, "AES");
    }

    private static boolean readFully(InputStream in, byte[] target) throws IOException {
        int off = 0;
        while (off < target.length) {
            int n = in.read(target, off, target.length - off);
            if (n == -1) {
                return false;
            }
            off += n;
        }
        return true;
    }
}
