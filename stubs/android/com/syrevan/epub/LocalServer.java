// Stand-in for the EPUB SDK (com.syrevan.epub), which cannot be obtained; see ReflowableControl.
package com.syrevan.epub;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

/**
 * A minimal HTTP server on 127.0.0.1 that answers GET /<book file>/<entry> with the entry taken
 * from the content provider, or, without a provider, GET /<path> with the file under the base
 * directory.
 */
public class LocalServer {
    private final int port;
    private final String baseDirectory;
    private final ContentProvider provider;
    private ServerSocket serverSocket;

    public LocalServer(int port, Handler handler, String baseDirectory, ContentProvider provider, Context context) {
        this.port = port;
        this.baseDirectory = baseDirectory;
        this.provider = provider;
    }

    public void start() throws java.io.IOException {
        serverSocket = new ServerSocket(port, 16, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ServerSocket socket = serverSocket;
                while (socket != null && !socket.isClosed()) {
                    try {
                        serve(socket.accept());
                    } catch (Exception e) {
                        if (!socket.isClosed()) Log.w("SKYEPUB", "LocalServer: " + e);
                    }
                }
            }
        }, "SkyLocalServer");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        try {
            if (serverSocket != null) serverSocket.close();
        } catch (Exception ignored) {
        }
        serverSocket = null;
    }

    private void serve(Socket client) throws Exception {
        try {
            String request = new BufferedReader(new InputStreamReader(client.getInputStream())).readLine();
            String[] parts = request == null ? new String[0] : request.split(" ");
            InputStream in = null;
            if (parts.length >= 2 && parts[0].equals("GET")) {
                String path = URLDecoder.decode(parts[1].split("\\?")[0], "UTF-8").replaceFirst("^/+", "");
                if (provider != null) {
                    int slash = path.indexOf('/');
                    in = slash < 0 ? null : provider.getInputStream(path.substring(slash + 1));
                } else if (!path.contains("..")) {
                    File file = new File(baseDirectory, path);
                    if (file.isFile()) in = new FileInputStream(file);
                }
            }
            OutputStream out = client.getOutputStream();
            if (in == null) {
                out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes("US-ASCII"));
            } else {
                out.write("HTTP/1.0 200 OK\r\n\r\n".getBytes("US-ASCII"));
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                in.close();
            }
            out.flush();
        } finally {
            client.close();
        }
    }
}
