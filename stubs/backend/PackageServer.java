/*
 * Part of the backend stand-in (see Backend): the download server that the games' and apps'
 * package URLs point at (a CDN in production). A plain HTTP/1.1 server on 127.0.0.1 that serves
 * "/<package name>.apk" for every package it is asked for: SIZE bytes made from the package name,
 * so a downloaded file can be checked byte for byte. It honours a Range request ("bytes=N-") with
 * 206 and Content-Range, as a resumed download needs, and sends the bytes at a steady pace, as a
 * network does, so that a download can be paused halfway.
 * It is not com.sun's HttpServer (which Backend uses): that one sends header names as
 * "Content-length", and the download library, reading the JDK's case-sensitive header map, would
 * find no length.
 */
package backend;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class PackageServer {

    /** Size of every package. */
    public static final int SIZE = 256 * 1024;
    /** Sent CHUNK bytes every PACE_MS: a package takes about three seconds. */
    private static final int CHUNK = 8 * 1024;
    private static final long PACE_MS = 100;

    private static ServerSocket server;

    private PackageServer() {
    }

    /** The address the package URLs start with: http://127.0.0.1:port/ */
    public static synchronized String base() {
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            daemon(PackageServer::accept, "package-server");
        }
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    public static String url(String packageName) {
        return base() + packageName + ".apk";
    }

    /** The bytes of a package, the same for the same name. */
    public static byte[] content(String packageName) {
        byte[] bytes = new byte[SIZE];
        new Random(packageName.hashCode()).nextBytes(bytes);
        return bytes;
    }

    private static void daemon(Runnable run, String name) {
        Thread thread = new Thread(run, name);
        thread.setDaemon(true);
        thread.start();
    }

    private static void accept() {
        while (true) {
            try {
                Socket socket = server.accept();
                daemon(() -> serve(socket), "package-download");
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket; OutputStream out = s.getOutputStream()) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = String.valueOf(in.readLine()).split(" ");
            int from = -1;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                if (line.toLowerCase().startsWith("range: bytes=")) {
                    from = Integer.parseInt(line.substring(13, line.indexOf('-')).trim());
                }
            }
            String path = request.length > 1 ? request[1] : "";
            if (!path.endsWith(".apk") || from >= SIZE) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            byte[] body = content(path.substring(path.lastIndexOf('/') + 1, path.length() - 4));
            boolean range = from >= 0;
            from = Math.max(from, 0);
            String head = (range ? "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + (SIZE - 1) + "/" + SIZE + "\r\n"
                    : "HTTP/1.1 200 OK\r\n")
                    + "Content-Type: application/vnd.android.package-archive\r\nAccept-Ranges: bytes\r\n"
                    + "Content-Length: " + (SIZE - from) + "\r\nConnection: close\r\n\r\n";
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            if ("HEAD".equals(request[0])) {
                return;
            }
            for (int i = from; i < SIZE; i += CHUNK) {
                out.write(body, i, Math.min(CHUNK, SIZE - i));
                out.flush();
                Thread.sleep(PACE_MS);
            }
        } catch (IOException | InterruptedException e) {
            // the client went away (a paused or cancelled download)
        }
    }
}
