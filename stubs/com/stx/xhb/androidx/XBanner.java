package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XBanner (not served): inflates its item layout for each entry, stacked with the first on top, and
 * hands each entry's view to the image loader.
 */
public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final List<SimpleBannerInfo> models = new ArrayList<>();
    private XBannerAdapter adapter;

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No paging or auto-play happens here, unlike XBanner, which shows its entries as pages of an
     * inner ViewPager that can turn on its own.
     */
    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> data) {
        removeAllViews();
        models.clear();
        models.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            View item = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
            item.setVisibility(i == 0 ? VISIBLE : INVISIBLE);
            addView(item);
        }
        bind();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        bind();
    }

    private void bind() {
        if (adapter != null) {
            for (int i = 0; i < models.size(); i++) {
                adapter.loadBanner(this, models.get(i), getChildAt(i), i);
            }
        }
    }
}
