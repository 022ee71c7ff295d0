// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

public class KeyEntry {
    public String encryptedId;
    public String contentId;
    public String encryptedKey;
}
