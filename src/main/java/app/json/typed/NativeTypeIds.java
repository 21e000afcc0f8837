package app.json.typed;

/** Whether type ids come from the format's own type tags; set with -Dapp.json.nativeTypeIds=true. */
public final class NativeTypeIds {
    public static boolean isEnabled() { return Boolean.getBoolean("app.json.nativeTypeIds"); }
}
