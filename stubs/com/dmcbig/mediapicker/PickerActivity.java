// Stand-in for dmcbig MediaPicker's picker screen: a grid of the images in the device's pictures
// folder (newest first); a tap returns that image as a one-item ArrayList<Media> under
// PickerConfig.EXTRA_RESULT. Its layout is the app's activity_picker (picker_gv).
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dmcbig.mediapicker.entity.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerActivity extends Activity {
    final List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("activity_picker", "layout", getPackageName()));
        // Lists only image files directly in the public Pictures folder and ignores any picker
        // options in the intent; the library queries MediaStore across the device.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles(
                f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)"));
        if (files != null) images.addAll(Arrays.asList(files));
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        GridView grid = findViewById(getResources().getIdentifier("picker_gv", "id", getPackageName()));
        int side = getResources().getDisplayMetrics().widthPixels / 3;
        grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                iv.setLayoutParams(new AbsListView.LayoutParams(side, side));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inSampleSize = 4;
                iv.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath(), opt));
                return iv;
            }
        });
        // A single tap returns at once; the library allows picking several items and confirming.
        grid.setOnItemClickListener((parent, view, position, id) -> pick(position));
    }

    void pick(int position) {
        File f = images.get(position);
        String name = f.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".webp") ? "image/webp" : "image/jpeg";
        ArrayList<Media> result = new ArrayList<>();
        result.add(new Media(f.getAbsolutePath(), f.getName(), type, f.length(), position));
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(PickerConfig.EXTRA_RESULT, result));
        finish();
    }
}
