// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import android.content.Context;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * An EPUB zip at baseDirectory/fileName: META-INF/container.xml leads to the package document
 * (OPF), whose spine gives the chapters and whose NCX or nav document gives the table of contents.
 */
public class Book {
    public String fileName;
    public String baseDirectory;
    public String ePubPath;
    public String title;
    public String creator;
    public String publisher;
    public String language;
    public String description;
    public boolean isRTL;
    public volatile boolean isLoaded;
    public List<ItemRef> spine = new ArrayList<ItemRef>();
    public NavPoints navPoints = new NavPoints();
    Context context;

    private String tocPath;

    public Book() {
    }

    public Book(Context context) {
        this.context = context;
    }

    public File getFile() {
        if (baseDirectory == null || baseDirectory.isEmpty()) return new File(fileName);
        return new File(baseDirectory, fileName);
    }

    /**
     * The bytes of one entry of the zip, or null when the entry does not exist.
     */
    public byte[] readEntry(String path) throws IOException {
        ZipFile zip = new ZipFile(getFile());
        try {
            ZipEntry entry = zip.getEntry(path);
            if (entry == null) return null;
            return readAll(zip.getInputStream(entry));
        } finally {
            zip.close();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    /**
     * Reads the package document: metadata and spine. Failures are logged and leave the spine
     * empty. A port above 0 makes each fullPath a URL on the local server.
     */
    public void parseCoreXML(int port) {
        spine = new ArrayList<ItemRef>();
        tocPath = null;
        ePubPath = port > 0 ? "http://127.0.0.1:" + port + "/" + fileName : fileName;
        try {
            XmlPullParser container = parser("META-INF/container.xml");
            String opfPath = null;
            while (opfPath == null && container.next() != XmlPullParser.END_DOCUMENT) {
                if (container.getEventType() == XmlPullParser.START_TAG && "rootfile".equals(name(container))) {
                    opfPath = container.getAttributeValue(null, "full-path");
                }
            }
            if (opfPath == null) throw new IOException("no rootfile in container.xml");
            parsePackage(opfPath);
        } catch (Exception e) {
            Log.w("SKYEPUB", "cannot read package of " + fileName + ": " + e);
        }
    }

    /**
     * parseCoreXML plus the table of contents.
     */
    public void parseXML(int port) {
        parseCoreXML(port);
        navPoints = new NavPoints();
        if (tocPath == null) return;
        try {
            parseToc(tocPath);
        } catch (Exception e) {
            Log.w("SKYEPUB", "cannot read table of contents " + tocPath + ": " + e);
        }
    }

    private void parsePackage(String opfPath) throws Exception {
        XmlPullParser p = parser(opfPath);
        Map<String, String[]> manifest = new HashMap<String, String[]>();
        List<String> idrefs = new ArrayList<String>();
        String ncxId = null;
        String navHref = null;
        String text = null;
        while (p.next() != XmlPullParser.END_DOCUMENT) {
            int type = p.getEventType();
            if (type == XmlPullParser.START_TAG) {
                String n = name(p);
                text = null;
                if (n.equals("item")) {
                    String href = resolve(opfPath, p.getAttributeValue(null, "href"));
                    String mediaType = p.getAttributeValue(null, "media-type");
                    manifest.put(p.getAttributeValue(null, "id"), new String[]{href, mediaType});
                    String properties = p.getAttributeValue(null, "properties");
                    if (properties != null && (" " + properties + " ").contains(" nav ")) navHref = href;
                    if ("application/x-dtbncx+xml".equals(mediaType) && ncxId == null) ncxId = p.getAttributeValue(null, "id");
                } else if (n.equals("spine")) {
                    String toc = p.getAttributeValue(null, "toc");
                    if (toc != null) ncxId = toc;
                    isRTL = "rtl".equals(p.getAttributeValue(null, "page-progression-direction"));
                } else if (n.equals("itemref")) {
                    idrefs.add(p.getAttributeValue(null, "idref"));
                }
            } else if (type == XmlPullParser.TEXT) {
                text = p.getText();
            } else if (type == XmlPullParser.END_TAG && text != null) {
                String n = name(p);
                String value = text.trim();
                if (n.equals("title") && title == null) title = value;
                else if (n.equals("creator") && creator == null) creator = value;
                else if (n.equals("publisher") && publisher == null) publisher = value;
                else if (n.equals("language") && language == null) language = value;
                else if (n.equals("description") && description == null) description = value;
                text = null;
            }
        }
        for (String idref : idrefs) {
            String[] item = manifest.get(idref);
            if (item == null) continue;
            ItemRef ref = new ItemRef();
            ref.chapterIndex = spine.size();
            ref.href = item[0];
            ref.fullPath = ePubPath.equals(fileName) ? item[0] : ePubPath + "/" + item[0];
            spine.add(ref);
        }
        if (ncxId != null && manifest.get(ncxId) != null) tocPath = manifest.get(ncxId)[0];
        else tocPath = navHref;
    }

    /**
     * NCX navPoints or the nav document's list items, nested to any depth.
     */
    private void parseToc(String path) throws Exception {
        XmlPullParser p = parser(path);
        boolean ncx = path.toLowerCase().endsWith(".ncx");
        int depth = -1;
        NavPoint current = null;
        StringBuilder label = null;
        while (p.next() != XmlPullParser.END_DOCUMENT) {
            int type = p.getEventType();
            String n = type == XmlPullParser.START_TAG || type == XmlPullParser.END_TAG ? name(p) : "";
            if (type == XmlPullParser.START_TAG) {
                if (n.equals(ncx ? "navPoint" : "li")) {
                    depth++;
                    current = new NavPoint();
                    current.depth = depth;
                    current.chapterIndex = -1;
                } else if (current != null && (ncx ? n.equals("text") : n.equals("a") || n.equals("span"))) {
                    label = new StringBuilder();
                    if (!ncx) target(current, resolve(path, p.getAttributeValue(null, "href")));
                } else if (ncx && current != null && n.equals("content")) {
                    target(current, resolve(path, p.getAttributeValue(null, "src")));
                }
            } else if (type == XmlPullParser.TEXT && label != null) {
                label.append(p.getText());
            } else if (type == XmlPullParser.END_TAG) {
                if (label != null && (ncx ? n.equals("text") : n.equals("a") || n.equals("span"))) {
                    current.text = label.toString().trim().replaceAll("\\s+", " ");
                    label = null;
                } else if (n.equals(ncx ? "navPoint" : "li")) {
                    depth--;
                } else if (!ncx && n.equals("nav") && navPoints.getSize() > 0) {
                    return;
                }
                if (current != null && current.text != null && (ncx ? n.equals("content") || n.equals("navLabel") : n.equals("a") || n.equals("span"))
                        && current.chapterIndex >= 0) {
                    navPoints.addNavPoint(current);
                    current = null;
                }
            }
        }
    }

    private void target(NavPoint navPoint, String href) {
        if (href == null) return;
        int hash = href.indexOf('#');
        String file = hash < 0 ? href : href.substring(0, hash);
        navPoint.anchor = hash < 0 ? null : href.substring(hash + 1);
        for (ItemRef ref : spine) {
            if (ref.href.equals(file)) {
                navPoint.chapterIndex = ref.chapterIndex;
                return;
            }
        }
    }

    private XmlPullParser parser(String path) throws Exception {
        byte[] bytes = readEntry(path);
        if (bytes == null) throw new IOException(path + " not found");
        XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        p.setInput(new ByteArrayInputStream(bytes), null);
        return p;
    }

    private static String name(XmlPullParser p) {
        String n = p.getName();
        return n.substring(n.indexOf(':') + 1);
    }

    /**
     * Resolves href against the folder of the document at from, e.g. ("OEBPS/content.opf",
     * "../Text/c1.xhtml#p2") gives "Text/c1.xhtml#p2".
     */
    static String resolve(String from, String href) {
        if (href == null) return null;
        try {
            href = URLDecoder.decode(href.replace("+", "%2B"), "UTF-8");
        } catch (Exception ignored) {
        }
        int slash = from.lastIndexOf('/');
        String path = slash < 0 ? href : from.substring(0, slash + 1) + href;
        ArrayList<String> parts = new ArrayList<String>();
        for (String part : path.split("/")) {
            if (part.equals("..")) {
                if (!parts.isEmpty()) parts.remove(parts.size() - 1);
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.add(part);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) sb.append(sb.length() == 0 ? "" : "/").append(part);
        return sb.toString();
    }
}
