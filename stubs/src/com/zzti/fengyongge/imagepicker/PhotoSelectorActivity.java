// Stand-in for the zzti image picker library (com.zzti.fengyongge.imagepicker, not served by any
// registry). Started with the int extra "limit" (most pictures to pick, 9 if not given), it lists the
// .jpg/.jpeg/.png files on the device's storage (external storage and the app's external files folders,
// newest first) in a grid; a tap ticks or unticks one, up to the limit. "确定" returns RESULT_OK with
// the extras' Serializable "photos" = ArrayList<String> of the ticked paths in the order ticked; back
// returns nothing.
package com.zzti.fengyongge.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PhotoSelectorActivity extends Activity {
    private static final int MAX_DEPTH = 5;

    private int limit;
    private final List<File> photos = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private Button confirm;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = Math.max(1, getIntent().getIntExtra("limit", 9));
        findPhotos();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(photos.isEmpty() ? "没有找到图片" : "选择图片");
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(4);
        grid.setVerticalSpacing(4);
        adapter = new Cells();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(photos.get(position).getAbsolutePath());
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        confirm = new Button(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        root.addView(confirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        showCount();
    }

    private void findPhotos() {
        Set<File> roots = new LinkedHashSet<>();
        roots.add(Environment.getExternalStorageDirectory());
        Collections.addAll(roots, getExternalFilesDirs(null));
        Set<String> seen = new LinkedHashSet<>();
        for (File root : roots) {
            scan(root, 0, seen);
        }
        Collections.sort(photos, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
    }

    private void scan(File dir, int depth, Set<String> seen) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (f.isDirectory()) {
                if (depth < MAX_DEPTH) {
                    scan(f, depth + 1, seen);
                }
            } else if ((name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))
                    && seen.add(f.getAbsolutePath())) {
                photos.add(f);
            }
        }
    }

    private void toggle(String path) {
        if (picked.remove(path)) {
            showCount();
        } else if (picked.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            picked.add(path);
            showCount();
        }
    }

    private void showCount() {
        confirm.setText("确定(" + picked.size() + "/" + limit + ")");
        adapter.notifyDataSetChanged();
    }

    private void confirm() {
        if (picked.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle extras = new Bundle();
        extras.putSerializable("photos", new ArrayList<>(picked));
        setResult(RESULT_OK, new Intent().putExtras(extras));
        finish();
    }

    private class Cells extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(PhotoSelectorActivity.this);
                int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(PhotoSelectorActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView mark = new TextView(PhotoSelectorActivity.this);
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF1E88E5);
                mark.setPadding(12, 4, 12, 4);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.END));
            }
            String path = photos.get(position).getAbsolutePath();
            Glide.with(PhotoSelectorActivity.this).load(path).into((ImageView) cell.getChildAt(0));
            int order = picked.indexOf(path);
            TextView mark = (TextView) cell.getChildAt(1);
            mark.setText(order < 0 ? "" : String.valueOf(order + 1));
            mark.setVisibility(order < 0 ? View.GONE : View.VISIBLE);
            cell.setForeground(order < 0 ? null : new android.graphics.drawable.ColorDrawable(0x551E88E5));
            return cell;
        }
    }
}
