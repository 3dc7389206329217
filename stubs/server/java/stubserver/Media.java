// Stand-in for the app's server: the media files the lessons and handouts name (videos, HLS playlists and
// segments, handouts) and the pictures the data names, made on the fly.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Serves a path only when a lesson (TsTopUrl, with or without a leading "/", HighPath, MidPath; an HLS
 * lesson's folder holds low/mid/high.m3u8 and seg0..2.ts), a handout (JiangyiUrl) or any field of the data
 * (a picture "img/x.png", also in a comma-separated list) names it; anything else is 404. Videos and
 * segments go out in chunks, as many as a test lets go (all, unless it says otherwise), so a download stays
 * running, paused or waiting for as long as the test needs to see it.
 */
class Media {
    static final String[] PATHS = {"/video/", "/hls/", "/docs/", "/img/"};
    static final int VIDEO_SIZE = 1024 * 1024, SEGMENT_SIZE = 96 * 1024, SEGMENTS = 3, CHUNK = 16 * 1024;
    private final State st;
    /** Chunks of videos and segments that may still go out, in all; Integer.MAX_VALUE: no limit. */
    private int chunks = Integer.MAX_VALUE;

    Media(State st) {
        this.st = st;
    }

    void serve(HttpExchange ex) {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        byte[] body = null;
        String type = "application/octet-stream";
        boolean video = true;
        synchronized (st) {
            if (path.startsWith("docs/") && st.row("docs", "JiangyiUrl", path) != null) {
                body = path.endsWith(".pdf") ? pdf(path) : fill(8 * 1024, path);
                type = path.endsWith(".pdf") ? "application/pdf" : type;
                video = false;
            } else if (path.matches("img/[^,/]+\\.png") && holds(st.db, path)) {
                body = png(path);
                type = "image/png";
                video = false;
            } else if (path.endsWith(".mp4") && named(path)) {
                // A lesson whose row names a File (a small real video below the seed's folder) sends that file.
                JsonObject le = st.row("lessons", "TsTopUrl", path) != null ? st.row("lessons", "TsTopUrl", path) : st.row("lessons", "TsTopUrl", "/" + path);
                body = le != null && le.has("File") ? file(State.s(le, "File")) : fill(VIDEO_SIZE, path);
                type = "video/mp4";
            } else if (path.startsWith("hls/") && hlsLesson(path.substring(0, path.lastIndexOf('/'))) != null) {
                String name = path.substring(path.lastIndexOf('/') + 1);
                if (name.matches("(low|mid|high)\\.m3u8")) {
                    StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
                    for (int i = 0; i < SEGMENTS; i++) m.append("#EXTINF:10.0,\nseg").append(i).append(".ts\n");
                    body = m.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
                    type = "application/vnd.apple.mpegurl";
                    video = false;
                } else if (name.matches("seg[0-" + (SEGMENTS - 1) + "]\\.ts")) {
                    body = fill(SEGMENT_SIZE, path);
                    type = "video/mp2t";
                }
            }
        }
        try (OutputStream os = ex.getResponseBody()) {
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            // "Range: bytes=from-[to]" (a resumed download) gets that part only
            String range = ex.getRequestHeaders().getFirst("Range");
            int from = 0, to = body.length - 1;
            boolean part = range != null && range.matches("bytes=\\d+-\\d*");
            if (part) {
                String[] fromTo = range.substring(6).split("-", -1);
                from = Math.min(Integer.parseInt(fromTo[0]), body.length);
                to = fromTo[1].isEmpty() ? to : Math.min(Integer.parseInt(fromTo[1]), to);
                ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            }
            ex.sendResponseHeaders(part ? 206 : 200, to + 1 - from > 0 ? to + 1 - from : -1);
            for (int off = from; off <= to; off += CHUNK) {
                if (video) nextChunk();
                os.write(body, off, Math.min(CHUNK, to + 1 - off));
                os.flush();
            }
        } catch (Exception ignored) {
            // the client went away (a paused or cancelled download)
        }
    }

    synchronized void letChunksGo(int count) {
        chunks = count;
        notifyAll();
    }

    private synchronized void nextChunk() throws InterruptedException {
        while (chunks == 0) wait();
        if (chunks != Integer.MAX_VALUE) chunks--;
    }

    private boolean named(String path) {
        for (String k : new String[]{"TsTopUrl", "HighPath", "MidPath"})
            if (st.row("lessons", k, path) != null || st.row("lessons", k, "/" + path) != null) return true;
        return false;
    }

    /** Whether a text of the data is that name, or a comma-separated list that holds it. */
    private static boolean holds(JsonElement e, String name) {
        if (e.isJsonPrimitive()) return List.of(e.getAsString().split(",")).contains(name);
        Collection<JsonElement> in = e.isJsonArray() ? e.getAsJsonArray().asList() : e.isJsonObject() ? e.getAsJsonObject().asMap().values() : List.of();
        for (JsonElement x : in) if (holds(x, name)) return true;
        return false;
    }

    private JsonObject hlsLesson(String dir) {
        return st.row("lessons", "TsTopUrl", dir);
    }

    private byte[] file(String name) {
        try {
            return java.nio.file.Files.readAllBytes(new java.io.File(st.dir, name).toPath());
        } catch (java.io.IOException e) {
            return null;
        }
    }

    /** Bytes that depend on the path. */
    static byte[] fill(int size, String path) {
        byte[] b = new byte[size];
        int h = path.hashCode();
        for (int i = 0; i < size; i++) b[i] = (byte) (h + i * 31 + (i >> 8));
        return b;
    }

    /** A placeholder picture: one solid disc on white, its colour from the name. */
    static byte[] png(String name) {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 320, 180);
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.7f, 0.85f));
        g.fillOval(90, 20, 140, 140);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return out.toByteArray();
    }

    /** A one-page PDF whose text is the handout's path. */
    static byte[] pdf(String path) {
        String text = "BT /F1 18 Tf 72 720 Td (" + path + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) b.append(String.format("%010d 00000 n \n", a));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
