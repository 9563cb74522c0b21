// Stand-in for the Banner 1.4 library (com.youth.banner, not served by any registry): a ViewPager
// showing the images through the given loader, turning to the next page every few seconds while on
// screen, with a "1/3" page number, and reporting a tap with the page's 0-based position.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    /**
     * Three seconds a page; the real Banner's default delay is two seconds.
     */
    private static final long TURN_MS = 3000;

    private final ViewPager pager;
    private final TextView number;
    private ImageLoaderInterface imageLoader;
    private List<?> images = new ArrayList<>();
    private final List<Object> shown = new ArrayList<>();
    private OnBannerListener listener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (shown.size() > 1) {
                // After the last page the pager scrolls back to the first one; the real Banner
                // pads its pages so the loop goes on forward without that jump.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % shown.size());
            }
            postDelayed(this, TURN_MS);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        number = new TextView(context);
        number.setTextColor(Color.WHITE);
        number.setShadowLayer(2, 1, 1, Color.BLACK);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        number.setPadding(pad, pad, pad, pad);
        addView(number, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showNumber(position);
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** The list is read when start() runs. */
    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Shows the images set so far from the first one (again, if called again). */
    public Banner start() {
        shown.clear();
        shown.addAll(images);
        pager.setAdapter(new Pages());
        showNumber(0);
        removeCallbacks(turn);
        if (isAttachedToWindow()) {
            postDelayed(turn, TURN_MS);
        }
        return this;
    }

    /**
     * Only a page number is shown; the real Banner's default indicator is a row of dots, and the
     * number styles are chosen with setBannerStyle.
     */
    private void showNumber(int position) {
        number.setText(shown.size() > 1 ? (position + 1) + "/" + shown.size() : "");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        postDelayed(turn, TURN_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return imageLoader == null ? 0 : shown.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = imageLoader.createImageView(getContext());
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), shown.get(position), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
