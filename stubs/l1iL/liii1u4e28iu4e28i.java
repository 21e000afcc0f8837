// Stand-in for okhttp3.RequestBody (obfuscated in the app): create(type, text); hands on to real okhttp.
package l1iL;

public class liii1u4e28iu4e28i {
    final okhttp3.RequestBody body;

    liii1u4e28iu4e28i(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static liii1u4e28iu4e28i create(Lu4e28u4e28lIIu4e28II type, String content) {
        return new liii1u4e28iu4e28i(okhttp3.RequestBody.create(content, type.type));
    }
}
