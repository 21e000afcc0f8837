// Part of the stand-in backend (AppServer): the writing streams (1012 one-tap writing, 1019/1020
// rewrites, 1038 templates) and the OCR service that photo to text calls.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

public class WritingStreams {
    static final String OCR_PATH = "/rest/2.0/ocr/v1/general_basic";

    public static void register(AppServer s) {
        for (String code : new String[]{"1012", "1019", "1020", "1038"}) {
            s.stream("/chat/api3/c=" + code + "&", (r, sse) -> write(s, r, sse));
        }
        s.on(OCR_PATH, WritingStreams::ocr);
    }

    /** The text for the request, streamed a few characters an event; a refusal is one event. */
    static void write(AppServer s, AppServer.Req r, AppServer.Sse sse) throws Exception {
        String content = r.param.getString("content");
        JSONArray conditions = r.param.getJSONArray("conditions");
        JSONObject refused = s.refusal(r, content + " " + conditions);
        if (refused != null) {
            // the streams tell a missing user (log in again) from other refusals by its code
            if ("用户id不存在".equals(refused.getString("message"))) refused.put("code", 401);
            sse.send(refused);
            return;
        }
        String text = textFor(r.code, content, conditions);
        for (int i = 0; i < text.length(); i += 8) {
            sse.send(AppServer.json("code", 200, "message", "success", "data", text.substring(i, Math.min(text.length(), i + 8))));
            Thread.sleep(5);
        }
        if (!r.user.vip) r.user.freeNum = Math.max(0, r.user.freeNum - 1);
    }

    public static String textFor(String code, String content, JSONArray conditions) {
        if ("1038".equals(code)) {
            String topic = conditions == null || conditions.isEmpty() ? "" : conditions.getString(0);
            StringBuilder sb = new StringBuilder("《" + topic + "》\n");
            for (int i = 1; conditions != null && i < conditions.size(); i++) sb.append("要求").append(i).append("：").append(conditions.getString(i)).append("\n");
            return sb.append("围绕「").append(topic).append("」，先点明主题，再分三段展开，最后总结全文。").toString();
        }
        String c = content == null ? "" : content.trim();
        if ("1019".equals(code) || "1020".equals(code)) return "改写后：" + c.replace("。", "；") + "。";
        return "《" + c + "》\n开篇：点明「" + c + "」的意义。\n正文：从三个方面展开叙述。\n结尾：总结全文，呼应开头。";
    }

    /** General OCR: the lines describe the image it got (its size and pixel size). */
    static Object ocr(AppServer.Req r) throws Exception {
        String image = r.param.getString("image");
        if (image == null || image.isEmpty()) return AppServer.json("error_code", 216100, "error_msg", "invalid param");
        byte[] bytes = Base64.getDecoder().decode(image);
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
        JSONArray lines = new JSONArray();
        lines.add(AppServer.json("words", "识别的图片大小为" + bytes.length + "字节"));
        if (img != null) lines.add(AppServer.json("words", "图片尺寸" + img.getWidth() + "x" + img.getHeight()));
        return AppServer.json("log_id", System.nanoTime(), "words_result_num", lines.size(), "words_result", lines);
    }
}
