// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads entries straight from the book's EPUB zip.
 */
public class SkyProvider extends ContentProvider {
    private Context context;
    private Book book;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    @Override
    public InputStream getInputStream(String contentPath) throws IOException {
        if (book == null) return null;
        byte[] bytes = book.readEntry(contentPath);
        return bytes == null ? null : new ByteArrayInputStream(bytes);
    }
}
