// Stand-in for Lottie's LottieCompositionFactory: reads a bundled Lottie JSON and gives its frame
// rate and frame count.
package com.airbnb.lottie;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LottieCompositionFactory {
    /** The composition in the asset, or null when it is missing or not Lottie JSON. */
    public static LottieComposition fromAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return new LottieComposition((float) json.optDouble("fr", 30), (float) (json.optDouble("op", 0) - json.optDouble("ip", 0)));
        } catch (Exception e) {
            return null;
        }
    }
}
