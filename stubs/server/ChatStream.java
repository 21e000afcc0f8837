// Part of the stand-in server: the home and assistant chat's answer stream (ChatSocket, code 1011).
package server;

/**
 * POST /chat/api3/c=1011: the answer to param.question, as text/event-stream pieces
 * {"code":200,"answer":piece}, then the end of the stream. Refusals are one event: a caller who is
 * not logged in gets "用户id不存在"; a banned one, one without free uses or a flagged question gets
 * the server's usual refusal (406 / 400 / the flagged whole answer). Free uses are taken by the
 * app's consume request (1060), not here.
 */
public class ChatStream {
    static final int PIECE = 6;

    public static void register(AppServer server) {
        server.stream("/chat/api3/c=1011", (r, sse) -> {
            String question = r.param.getString("question");
            if (r.user == null) {
                sse.send(AppServer.json("code", 401, "message", "用户id不存在"));
                return;
            }
            Object refused = server.refusal(r, question);
            if (refused != null) {
                sse.send(refused);
                return;
            }
            String answer = AppServer.answerFor(question);
            for (int i = 0; i < answer.length(); i += PIECE) {
                sse.send(AppServer.json("code", 200, "answer", answer.substring(i, Math.min(answer.length(), i + PIECE))));
                Thread.sleep(10);
            }
        });
    }
}
