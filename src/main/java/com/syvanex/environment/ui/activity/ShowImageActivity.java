/*
 * Full-screen swipeable viewer for a list of images, with one dot per image marking the current
 * page. The static start methods put the title, list and start index into the Intent, and init
 * reads them back. Local paths are decoded straight from file. http paths are first downloaded to
 * a file by Glide and then decoded. Pages removed by the pager are pooled and reused for new
 * pages.
 */
package com.syvanex.environment.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syvanex.environment.R;
import com.syvanex.environment.base.BaseActivity;
import com.syvanex.environment.utils.Utils;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 展示图片
 */
public class ShowImageActivity extends BaseActivity {


    /**
     * 显示单张图片
     */
    public static void start(Context context, String imagePath) {
        // Both single-image overloads wrap the path in a list and open it at index 0.
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(imagePath);
        start(context, imgs, 0);
    }

    /**
     * 显示单张图片
     */
    public static void start(Context context, String title, String imagePath) {
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(imagePath);
        start(context, title, imgs, 0);
    }

    public static void start(Context context, ArrayList<String> imgs, int index) {
        // Callers that pass no title get this default.
        start(context, "图片详情", imgs, index);
    }

    public static void start(Context context, String title, ArrayList<String> imgs, int index) {
        Intent intent = new Intent(context, ShowImageActivity.class);
        // These keys must match the ones init reads: "title", "imgs" and "index".
        intent.putExtra("title", title);
        intent.putExtra("imgs", imgs);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_vp)
    ViewPager imageVp;
    @BindView(R.id.image_point_layout)
    LinearLayout imagePointLayout;


    ArrayList<String> imgs;
    int index;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra("title");
        // A missing title shows as empty text.
        title = title == null ? "" : title;
        tvTitle.setText(title);
        imgs = getIntent().getStringArrayListExtra("imgs");
        index = getIntent().getIntExtra("index", 0);
        // With no images the screen closes, and the return stops the adapter from being built on a
        // null list.
        if (imgs == null || imgs.size() == 0) {
            finish();
            return;
        }
        if (imgs.size() == 1) {
            imagePointLayout.setVisibility(View.GONE);
        }
        imageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one dot, the one at the selected position, gets the selected drawable.
                curImageIndex = position;
                for (int k = 0; k < imagePointList.size(); k++) {
                    ImageView img = imagePointList.get(k);
                    if (k == position) {
                        img.setImageResource(R.drawable.show_image_point_selected);
                    } else {
                        img.setImageResource(R.drawable.show_image_point_unselected);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is set before initImagesPoints, because the dot count comes from getCount.
        // setCurrentItem comes last; for an index of 2 it fires onPageSelected and moves the
        // highlight off dot 0.
        imageAdapter = new ImageAdapter();
        imageVp.setAdapter(imageAdapter);
        initImagesPoints();
        imageVp.setCurrentItem(index);
    }

    List<ImageView> imagePointList;
    int curImageIndex = 0;

    private void initImagesPoints() {
        // Dots are 10dp square with a 5dp gap. Every dot but the first gets the gap as its left
        // margin.
        int size = Utils.dip2px(this, 10);
        int spacing = Utils.dip2px(this, 5);

        imagePointList = new ArrayList<>();
        imagePointLayout.removeAllViews();
        // Example: three images give dot 0 selected, with dots 1 and 2 unselected and spaced. That
        // matches page 0 before setCurrentItem runs.
        for (int k = 0; k < imageAdapter.getCount(); k++) {
            ImageView img = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (k != 0) {
                params.leftMargin = spacing;
                img.setImageResource(R.drawable.show_image_point_unselected);
            } else {
                img.setImageResource(R.drawable.show_image_point_selected);
            }
            imagePointList.add(img);

            imagePointLayout.addView(img, params);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation is given for the next screen, and this one leaves with the named exit
        // animation.
        overridePendingTransition(0, R.anim.hd_dialog_view_out_anim);
    }

    ImageAdapter imageAdapter;

    public class ImageAdapter extends PagerAdapter {

        /**
         * Views the pager has removed, kept for instantiateItem to reuse.
         */
        private List<LargeImageView> mViews = new ArrayList<LargeImageView>();

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its view itself, as instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LargeImageView child;
            if (mViews.size() > 0) {
                // Takes the most recently pooled view when one exists.
                child = mViews.remove(mViews.size() - 1);
                child.setEnabled(true);
            } else {
                child = new LargeImageView(ShowImageActivity.this);
            }
            String imagePath = imgs.get(position);
            // The tag names the page the view shows now, so a download that finishes after the
            // view was reused for another page is dropped.
            child.setTag(position);
            // A "http" prefix also covers https URLs; any other string is treated as a local file
            // path.
            if (imagePath.startsWith("http")) {
                final LargeImageView liv = child;
                Glide.with(ShowImageActivity.this)
                        .load(imgs.get(position))
                        .downloadOnly(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                if (liv.getTag().equals(position)) {
                                    liv.setImage(new FileBitmapDecoderFactory(resource));
                                }
                            }
                        });
            } else {
                child.setImage(new FileBitmapDecoderFactory(imgs.get(position)));
            }
            container.addView(child);
            return child;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            LargeImageView child = (LargeImageView) object;
            container.removeView(child);
            // The removed view is pooled instead of discarded.
            mViews.add(child);
        }
    }


}
