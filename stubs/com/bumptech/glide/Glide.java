// Stand-in for Glide (com.bumptech.glide.Glide): with(view).load(resId or URL).into(imageView).
// A resource id is set at once; a URL goes through the ImageLoader stand-in.
package com.bumptech.glide;

import android.view.View;
import android.widget.ImageView;

import com.mg.baseutils.image.ImageLoader;

public class Glide {
    private final View view;
    private Object model;

    private Glide(View view) {
        this.view = view;
    }

    public static Glide with(View view) {
        return new Glide(view);
    }

    public Glide load(Object model) {
        this.model = model;
        return this;
    }

    public void into(ImageView target) {
        if (model instanceof Integer) target.setImageResource((Integer) model);
        else if (model != null) ImageLoader.with(view.getContext()).load(model.toString()).into(target);
    }
}
