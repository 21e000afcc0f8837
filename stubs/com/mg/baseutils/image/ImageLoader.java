// Stand-in for the maker's shared library com.mg.baseutils (ImageLoader, a Glide-style wrapper).
// Written from its callers: with/getInstance(ctx) [.request()/.createRequest()/.asBitmap()]
// [.placeholder(res)] .load(url) .into(imageView). Fetches the URL on a worker thread, decodes it
// and sets the bitmap on the main looper; the placeholder shows until then and stays on failure.
package com.mg.baseutils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class ImageLoader {
    private int placeholder;
    private String url;

    public static ImageLoader with(Context context) {
        return new ImageLoader();
    }

    public static ImageLoader getInstance(Context context) {
        return with(context);
    }

    public ImageLoader request() {
        return this;
    }

    public ImageLoader createRequest() {
        return this;
    }

    public ImageLoader asBitmap() {
        return this;
    }

    public ImageLoader placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public void into(ImageView view) {
        if (placeholder != 0) view.setImageResource(placeholder);
        if (url == null || url.isEmpty()) return;
        String from = url;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(from).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
            Bitmap result = bitmap;
            if (result != null) main.post(() -> view.setImageBitmap(result));
        }).start();
    }
}
