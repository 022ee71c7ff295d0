// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies the content of a book's entries (paths inside the EPUB) to the renderer and the
 * local server.
 */
public abstract class ContentProvider {
    /**
     * @return the entry's content, or null when the book has no such entry
     */
    public abstract InputStream getInputStream(String contentPath) throws IOException;
}
