// Stand-in for okhttp3.sse.EventSource (obfuscated in the app): the handle of a server-sent-event stream.
package l1iL.iLIiIllli;

public class LliL {
    private final okhttp3.sse.EventSource source;

    public LliL(okhttp3.sse.EventSource source) {
        this.source = source;
    }

    public void cancel() {
        if (source != null) source.cancel();
    }
}
