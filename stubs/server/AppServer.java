// Stand-in for the app's backend (its account, service, chat and ad servers), on the JDK's com.sun.net.httpserver.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

/**
 * The app's server, in memory. Requests by code arrive as POST .../c=CODE&v=N&a=aidhzj with the
 * body Base64DES.encrypt2({"cmd","base","param"}, CODE); "base" carries userid and sid. Replies are
 * plain JSON with the fields the app reads. Users, SMS codes, free uses, bans, coupons, orders and
 * bills live here; no request ever makes a user VIP (only Java code, e.g. a test, can set vip).
 *
 * Adding a request code: server.on("1234", req -> reply) where reply is a Map/JSONObject (sent as
 * JSON) or a String (sent as is); req.param is the request's "param", req.user the caller or null,
 * req.primary tells the service server (.../chat/...) from the account one (.../user/...).
 * Adding a stream: server.stream("/path", (req, sse) -> { sse.send(json); ... }) answers POSTs
 * under that path as text/event-stream; refusal(req) and answerFor(question) give the checks and
 * the answer text that the other chat replies use. Run alone: java server.AppServer [port].
 */
public class AppServer {
    public static final int FREE_TRIAL = 5, DAILY_FREE_DRAWS = 3;
    static final String[] FLAGGED = {"赌博", "毒品", "枪支", "色情", "诈骗", "暴恐"};

    public interface Handler { Object handle(Req req) throws Exception; }
    public interface StreamHandler { void handle(Req req, Sse sse) throws Exception; }

    public static class User {
        public String userid, sid, authtype, authname, name = "", qq = "", weixin = "", telephone = "", email = "", photo = "";
        public int sex = 2, freeNum = FREE_TRIAL, violations, drawsToday;
        public boolean banned, vip;
        public final List<JSONObject> bills = new ArrayList<>(), orders = new ArrayList<>(), feedback = new ArrayList<>();
    }

    public static class Req {
        public String path, code, method, body;
        public boolean primary;
        public JSONObject base = new JSONObject(), param = new JSONObject();
        public User user;
    }

    /** A text/event-stream reply: each send is one "data:" event. */
    public static class Sse {
        final OutputStream out;
        Sse(OutputStream out) { this.out = out; }
        public void send(Object data) throws IOException {
            String s = data instanceof String ? (String) data : JSON.toJSONString(data);
            out.write(("data: " + s.replace("\n", "\ndata: ") + "\n\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    final HttpServer http;
    final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    final Map<String, StreamHandler> streams = new ConcurrentHashMap<>();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final java.util.Set<String> oneClickNumbers = ConcurrentHashMap.newKeySet();
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every request received, in order. */
    public final List<Req> received = Collections.synchronizedList(new ArrayList<>());
    final Random random = new Random();

    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        registerAccount();
        registerServices();
        ChatStream.register(this);
        WritingStreams.register(this);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        AppServer s = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("AppServer on " + s.url());
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }
    public void stop() { http.stop(0); }
    public void on(String code, Handler h) { handlers.put(code, h); }
    public void stream(String path, StreamHandler h) { streams.put(path, h); }

    /** The last request received with this code, or null. */
    public Req last(String code) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) if (code.equals(received.get(i).code)) return received.get(i);
        }
        return null;
    }

    public static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONArray list(Object... items) { return new JSONArray(Arrays.asList(items)); }

    static JSONObject status(String status, String desc) { return json("status", status, "descinfo", desc); }

    // ---- account server (.../user/...) ----
    void registerAccount() {
        on("1057", r -> {
            String phone = r.param.getString("telephone");
            if (phone == null || !phone.matches("1\\d{10}")) return status("100002", "手机号码格式错误");
            String code = String.valueOf(100000 + random.nextInt(900000));
            smsCodes.put(phone, code);
            return json("status", "0", "descinfo", "发送成功");
        });
        on("1090", this::login);
        on("1092", r -> {
            String token = r.param.getString("accessToken");
            // the one-click stand-in's token (gatewayauth PhoneNumberAuthHelper) carries the line number
            String phone = token != null && token.startsWith("gw1.") ? new String(java.util.Base64.getUrlDecoder().decode(token.substring(4)), java.nio.charset.StandardCharsets.UTF_8) : "";
            if (!phone.matches("1\\d{10}")) return status("100003", "认证失败");
            oneClickNumbers.add(phone);
            return json("status", "0", "descinfo", "", "telephone", phone);
        });
        on("1066", r -> {
            if (r.user == null) return status("100047", "用户id不存在");
            String code = smsCodes.get(r.param.getString("telephone"));
            if (code == null || !code.equals(r.param.getString("authpassword"))) return status("100004", "验证码错误");
            smsCodes.remove(r.param.getString("telephone"));
            r.user.telephone = r.param.getString("telephone");
            return json("status", "0", "descinfo", "绑定成功", "telephone", r.user.telephone);
        });
        on("1041", r -> json("status", "0", "descinfo", "", "product", list(
                product("vip_month", "月度会员", "39", "29.9", "1"),
                product("vip_quarter", "季度会员", "99", "69.9", "3"),
                product("vip_year", "年度会员", "299", "199", "12"))));
        on("1037", r -> {
            if (r.user == null || !r.user.authname.equals(r.param.getString("authname"))) return status("100047", "用户id不存在");
            users.remove(r.user.userid);
            return status("0", "注销成功");
        });
        on("1078", r -> {
            String link = r.param.getString("url");
            if (link == null || !link.contains("http")) return json("code", "400", "message", "链接无法解析");
            String name = "video_" + Math.abs(link.hashCode()) + ".mp4";
            files.putIfAbsent(name, MediaFile.wav(MediaFile.narration(link)));
            return json("code", "200", "message", "success", "data", json("url", url() + "/files/" + name));
        });
    }

    static JSONObject product(String id, String title, String price, String promotion, String months) {
        return json("productId", id, "title", title, "price", price, "promotionPrice", promotion, "quantity", months);
    }

    /** 1090: SMS logins need the code last sent to the number (given as authpassword); others are taken as verified. */
    Object login(Req r) {
        JSONObject p = r.param;
        String type = p.getString("authtype"), name = p.getString("authname");
        if (type == null || name == null || name.isEmpty()) return status("100001", "登录信息不全");
        if ("SMS".equals(type)) {
            // the number is proven by the code sent to it (the app sends the typed code) or by a
            // one-click token turned into it (1092)
            String code = smsCodes.get(name), pw = p.getString("authpassword");
            boolean sent = code != null && code.equals(pw);
            if (!sent && !oneClickNumbers.remove(name)) return status("100004", "验证码错误");
            smsCodes.remove(name);
        }
        User u = null;
        for (User x : users.values()) if (type.equals(x.authtype) && name.equals(x.authname)) u = x;
        boolean first = u == null;
        if (first) {
            u = new User();
            u.userid = String.valueOf(10000000 + users.size() + random.nextInt(1000) * 1000);
            u.authtype = type;
            u.authname = name;
            u.name = p.getString("name") == null || p.getString("name").isEmpty() ? "用户" + u.userid.substring(4) : p.getString("name");
            u.telephone = "SMS".equals(type) ? name : String.valueOf(p.getOrDefault("telephone", ""));
            u.weixin = String.valueOf(p.getOrDefault("weixin", ""));
            u.qq = String.valueOf(p.getOrDefault("qq", ""));
            u.photo = String.valueOf(p.getOrDefault("photo", ""));
            users.put(u.userid, u);
        }
        u.sid = Long.toHexString(random.nextLong());
        return json("status", "0", "descinfo", "登录成功", "userid", u.userid, "sid", u.sid, "name", u.name, "sex", String.valueOf(u.sex),
                "qq", u.qq, "weixin", u.weixin, "telephone", u.telephone, "email", u.email, "photo", u.photo, "isFirstLogin", first);
    }

    // ---- service server (.../chat/...) ----
    void registerServices() {
        on("1005", r -> {
            if (r.primary) return chat(r);
            if (r.user == null) return status("100047", "用户id不存在");
            User u = r.user;
            u.name = r.param.getString("name"); u.qq = r.param.getString("qq"); u.telephone = r.param.getString("telephone");
            u.weixin = r.param.getString("weixin"); u.email = r.param.getString("email"); u.photo = r.param.getString("photo");
            u.sex = r.param.getIntValue("sex");
            return status("0", "修改成功");
        });
        for (String c : new String[]{"1007", "1008", "1009"}) on(c, this::chat);
        on("1018", r -> json("code", 200, "message", "success", "data", answerFor(r.param.getString("content"))));
        on("1060", r -> {
            if (r.user == null) return status("100047", "用户id不存在");
            if (r.param.getIntValue("type") == 4) r.user.drawsToday++;
            if (!r.user.vip) r.user.freeNum = Math.max(0, r.user.freeNum - 1);
            return json("status", "0", "descinfo", "", "freeNum", r.user.freeNum);
        });
        on("1061", r -> {
            if (r.user == null) return json("status", "0", "descinfo", "", "freeNum", 0, "coupo", new JSONArray());
            long now = System.currentTimeMillis() / 1000;
            return json("status", "0", "descinfo", "", "freeNum", r.user.freeNum, "coupo", list(json("price", "10", "desc", "新用户立减10元",
                    "start_time", "" + now, "end_time", "" + (now + 86400), "endtime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date((now + 86400) * 1000)))));
        });
        on("1062", r -> json("status", "0", "descinfo", "", "users", r.user == null ? new JSONArray()
                : list(json("userid", r.user.userid, "status", r.user.banned ? "1" : "0"))));
        on("1063", r -> r.user == null ? status("100047", "用户id不存在") : json("status", "0", "descinfo", "", "history", r.user.bills));
        on("1177", r -> {
            if (r.user == null) return status("100047", "用户id不存在");
            for (JSONObject b : r.user.bills) if (b.getString("bill_id").equals(r.param.getString("bill_id"))) {
                b.putAll(r.param);
                b.put("state", "1");
                b.put("state_msg", "开票中");
                return status("0", "提交成功");
            }
            return status("100060", "账单不存在");
        });
        on("1112", r -> {
            if (r.user == null) return status("100047", "用户id不存在");
            r.user.feedback.add(r.param);
            return status("0", "提交成功");
        });
        on("1039", r -> order(r, json("status", "0", "descinfo", "", "partnerid", "1900000109", "prepayid", "wx" + Long.toHexString(random.nextLong()),
                "noncestr", Long.toHexString(random.nextLong()), "timestamp", "" + System.currentTimeMillis() / 1000, "packagevalue", "Sign=WXPay", "sign", "unsigned")));
        on("1144", r -> order(r, json("status", "0", "descinfo", "", "data", "out_trade_no=" + Long.toHexString(random.nextLong()) + "&total_amount=" + r.param.getString("fee"))));
        on("1016", r -> json("code", 200, "message", "success", "data", r.user == null ? null
                : json("results", "" + (r.user.vip ? Math.max(0, DAILY_FREE_DRAWS - r.user.drawsToday) : 0))));
        on("1013", this::draw);
    }

    /** A payment order: recorded as unpaid; nothing here ever marks it paid. */
    Object order(Req r, JSONObject reply) {
        if (r.user == null) return status("100047", "用户id不存在");
        JSONObject o = new JSONObject(r.param);
        o.put("paid", false);
        r.user.orders.add(o);
        return reply;
    }

    /** The checks every AI request passes: login, ban, free uses, flagged words. Null when it may go on. */
    public JSONObject refusal(Req r, String text) {
        if (r.user == null) return json("code", 400, "message", "用户id不存在");
        if (r.user.banned) return json("code", 406, "message", "账号已被封禁");
        if (!r.user.vip && r.user.freeNum <= 0) return json("code", 400, "message", "次数已用完");
        List<String> words = new ArrayList<>();
        for (String w : FLAGGED) if (text != null && text.contains(w)) words.add(w);
        if (words.isEmpty()) return null;
        if (++r.user.violations >= 3) r.user.banned = true;
        return json("code", 200, "message", json("illegalTexts", words).toJSONString(), "data", json("results", list("内容包含违规信息，请修改后重试")));
    }

    /** An answer built from the question. */
    public static String answerFor(String question) {
        String q = question == null ? "" : question.trim();
        return "关于「" + q + "」，我的回答如下：\n1. 先弄清「" + q + "」要解决的问题。\n2. 分步骤完成，每一步都检查结果。\n3. 最后总结要点，便于回顾。";
    }

    Object chat(Req r) {
        String content = r.param.getString("content");
        JSONObject refused = refusal(r, content + " " + r.param.getString("conditions"));
        if (refused != null) return refused;
        return json("code", 200, "message", "success", "data", json("results", list(answerFor(content))));
    }

    Object draw(Req r) throws IOException {
        String prompt = r.param.getString("prompt");
        JSONObject refused = refusal(r, prompt);
        if (refused != null) return refused.getIntValue("code") == 200 ? json("code", 400, "message", "描述包含违规信息，请修改") : refused;
        String[] wh = String.valueOf(r.param.getOrDefault("resolution", "768:768")).split(":");
        BufferedImage img = new BufferedImage(Integer.parseInt(wh[0]) / 8, Integer.parseInt(wh[1]) / 8, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new Color(prompt.hashCode() | 0x404040));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        String name = "draw_" + System.nanoTime() + ".png";
        files.put(name, png.toByteArray());
        return json("code", 200, "message", "success", "data", json("results", url() + "/files/" + name));
    }

    // ---- transport ----
    static final Pattern CODE = Pattern.compile("c=(\\d+)");

    void dispatch(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getPath();
            r.method = ex.getRequestMethod();
            byte[] raw = ex.getRequestBody().readAllBytes();
            r.body = new String(raw, StandardCharsets.UTF_8);
            Matcher m = CODE.matcher(r.path);
            r.code = m.find() ? m.group(1) : r.path;
            r.primary = r.path.startsWith("/chat/");
            if (r.path.startsWith("/files/")) {
                byte[] f = files.get(r.path.substring(7));
                reply(ex, f == null ? 404 : 200, f == null ? new byte[0] : f, r.path.endsWith(".png") ? "image/png" : "application/octet-stream");
                return;
            }
            if (r.path.startsWith("/upload/")) {
                files.put(r.path.substring(8), raw);
                received.add(r);
                reply(ex, 200, json("url", url() + "/files/" + r.path.substring(8)).toJSONString().getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            decode(r);
            received.add(r);
            for (Map.Entry<String, StreamHandler> s : streams.entrySet()) {
                if (r.path.startsWith(s.getKey())) {
                    ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
                    ex.sendResponseHeaders(200, 0);
                    try (OutputStream out = ex.getResponseBody()) {
                        s.getValue().handle(r, new Sse(out));
                    }
                    return;
                }
            }
            Object res;
            if (r.path.startsWith("/bizad/")) res = status("0", "");
            else {
                Handler h = handlers.get(r.code);
                res = h == null ? status("100404", "未知请求") : h.handle(r);
            }
            String text = res instanceof String ? (String) res : JSON.toJSONString(res);
            reply(ex, 200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (Exception e) {
            System.err.println("AppServer: " + e);
            reply(ex, 500, new byte[0], "text/plain");
        }
    }

    /** Reads the body: plain JSON, or the request encoding (Base64 of DES with the code as key). */
    void decode(Req r) throws Exception {
        String text = r.body.trim();
        if (!text.isEmpty() && !text.startsWith("{")) {
            Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(Arrays.copyOf(r.code.getBytes(StandardCharsets.UTF_8), 8))));
            text = new String(c.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        }
        if (!text.startsWith("{")) return;
        JSONObject env = JSON.parseObject(text);
        if (env.get("param") instanceof JSONObject) r.param = env.getJSONObject("param");
        else if (!env.containsKey("base")) r.param = env;
        if (env.get("base") instanceof JSONObject) r.base = env.getJSONObject("base");
        User u = users.get(String.valueOf(r.base.get("userid")));
        if (u != null && u.sid != null && u.sid.equals(r.base.getString("sid"))) r.user = u;
    }

    static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        ex.close();
    }
}
