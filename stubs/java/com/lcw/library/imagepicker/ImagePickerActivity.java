// Stand-in for lcw ImagePicker 2.x (com.lcw.library.imagepicker): grid of the device's images; returns the picked paths.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lcw.library.imagepicker.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends Activity {
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private final ImageLoader loader = ImagePicker.getInstance().imageLoader;
    private int maxCount;
    private TextView sureTv;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra("maxCount", 1);
        ArrayList<String> pre = getIntent().getStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
        if (pre != null) selected.addAll(pre);
        // Lists only images, newest first, in one flat grid with no folders, preview, camera cell
        // or videos, all of which the library's picker screen can offer.
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c != null) {
            while (c.moveToNext()) images.add(c.getString(0));
            c.close();
        }

        LinearLayout bar = new LinearLayout(this);
        TextView titleTv = new TextView(this);
        titleTv.setText(getIntent().getStringExtra("title"));
        sureTv = new TextView(this);
        sureTv.setOnClickListener(v -> finishWithSelection());
        bar.setPadding(30, 30, 30, 30);
        bar.addView(titleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sureTv);

        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView iv = (ImageView) convertView;
                if (iv == null) {
                    iv = new ImageView(ImagePickerActivity.this);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    iv.setLayoutParams(new AbsListView.LayoutParams(size, size));
                }
                String path = images.get(position);
                boolean on = selected.contains(path);
                iv.setPadding(on ? 12 : 0, on ? 12 : 0, on ? 12 : 0, on ? 12 : 0);
                iv.setBackgroundColor(on ? 0xff1e90ff : 0);
                if (loader != null) loader.loadImage(iv, path);
                return iv;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateSure();
    }

    private void toggle(String path) {
        if (!selected.remove(path)) {
            if (maxCount == 1) {
                selected.clear();
                selected.add(path);
                finishWithSelection();
                return;
            }
            if (selected.size() < maxCount) {
                selected.add(path);
            } else {
                Toast.makeText(this, "最多选择" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
            }
        }
        adapter.notifyDataSetChanged();
        updateSure();
    }

    private void updateSure() {
        sureTv.setText("确定(" + selected.size() + "/" + maxCount + ")");
    }

    private void finishWithSelection() {
        if (!selected.isEmpty()) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, selected));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) loader.clearMemoryCache();
    }
}
