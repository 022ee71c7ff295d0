package com.sylevio.skytj;

/**
 * Process-wide settings of the reader. The storage directory holds the reader's books and fonts
 * (books/, books/fonts/); it is unset (null) until a reader activity sets it.
 */
public class SkySetting {
    private static String storageDirectory = null;

    public static String getStorageDirectory() {
        return storageDirectory;
    }

    /**
     * For example ("/data/user/0/pkg/files", "Reader") gives "/data/user/0/pkg/files/Reader".
     */
    public static void setStorageDirectory(String baseDirectory, String applicationName) {
        storageDirectory = baseDirectory + "/" + applicationName;
    }
}
