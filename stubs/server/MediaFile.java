// Part of the stand-in for the app's backend: the small media file that request 1078 (parse a
// short-video share link) points at: a one-second WAV whose INFO "ICMT" chunk holds the narration
// made from the link, which the transcription stand-in reads back as the speech.
package server;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class MediaFile {
    /** The words spoken in the video behind a link. */
    public static String narration(String link) {
        return "大家好，这是视频" + link.replaceAll("^https?://", "") + "的解说旁白，欢迎关注。";
    }

    /** One second of 8 kHz 16-bit mono silence with the words in LIST/INFO/ICMT. */
    public static byte[] wav(String words) {
        byte[] text = (words + "\0").getBytes(StandardCharsets.UTF_8);
        int textSize = text.length + (text.length & 1), listSize = 4 + 8 + textSize, dataSize = 16000;
        ByteBuffer b = ByteBuffer.allocate(12 + 24 + 8 + listSize + 8 + dataSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(b.capacity() - 8).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("LIST".getBytes()).putInt(listSize).put("INFO".getBytes()).put("ICMT".getBytes()).putInt(text.length).put(text);
        if ((text.length & 1) == 1) b.put((byte) 0);
        b.put("data".getBytes()).putInt(dataSize);
        return b.array();
    }
}
