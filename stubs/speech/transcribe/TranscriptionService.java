// Stand-in for the speech-to-text (transcription) service that the app's RecordTrans hands a media
// file or its URL to; the vendor SDK is not in the repo. On a worker thread it reads the file (or
// fetches the URL) and answers text made from what it got: the words a RIFF/WAV file carries in its
// INFO "ICMT" chunk, else a line naming the file and its size.
package speech.transcribe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class TranscriptionService {
    public interface Callback {
        void onResult(String text);

        void onError(String message);
    }

    public static void transcribe(String source, boolean isUrl, Callback callback) {
        new Thread(() -> {
            try (InputStream in = isUrl ? open(source) : new FileInputStream(source)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                byte[] data = out.toByteArray();
                String words = spokenWords(data);
                String name = new File(source).getName();
                callback.onResult(words != null ? words : name + "：" + data.length + "字节，未识别到人声");
            } catch (Exception e) {
                callback.onError("识别失败：" + e.getMessage());
            }
        }).start();
    }

    private static InputStream open(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn.getResponseCode() != 200) throw new java.io.IOException("HTTP " + conn.getResponseCode());
        return conn.getInputStream();
    }

    /** The text of the first ICMT chunk of a RIFF file (inside LIST/INFO), or null. */
    static String spokenWords(byte[] d) {
        if (d.length < 12 || !new String(d, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")) return null;
        for (int p = 12; p + 8 <= d.length; ) {
            String id = new String(d, p, 4, StandardCharsets.US_ASCII);
            int size = (d[p + 4] & 255) | (d[p + 5] & 255) << 8 | (d[p + 6] & 255) << 16 | (d[p + 7] & 255) << 24;
            if (id.equals("LIST")) { p += 12; continue; }
            if (id.equals("ICMT") && p + 8 + size <= d.length)
                return new String(d, p + 8, size, StandardCharsets.UTF_8).replace("\0", "").trim();
            p += 8 + size + (size & 1);
        }
        return null;
    }
}
