/** Stand-in for the banner library (not served): a ViewPager over the pages the holder makes, auto-play every 3 s. */
package com.ms.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    public ViewPager viewPager;
    public List<View> views = new ArrayList<>();
    public int firstPage;
    public boolean autoPlay;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable playTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size());
            handler.postDelayed(this, 3000);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 停止自动轮播 */
    public Banner i() {
        autoPlay = false;
        handler.removeCallbacks(playTask);
        return this;
    }

    /** 开启自动轮播 */
    public Banner h() {
        autoPlay = true;
        return this;
    }

    /** 每页由 holder 生成 */
    public Banner a(List<?> datas, BannerViewHolder holder) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            pages.add(holder.createView(getContext(), i, datas.get(i)));
        }
        views = pages;
        return this;
    }

    /** 首页位置 */
    public Banner a(int firstPage) {
        this.firstPage = firstPage;
        return this;
    }

    /** 当前页两侧保留的页数 */
    public Banner b(int offscreenLimit) {
        viewPager.setOffscreenPageLimit(offscreenLimit);
        return this;
    }

    /** 开始显示 */
    public Banner g() {
        final List<View> pages = views;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.setCurrentItem(firstPage);
        play();
        return this;
    }

    void play() {
        handler.removeCallbacks(playTask);
        if (autoPlay && views.size() > 1) {
            handler.postDelayed(playTask, 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(playTask);
    }
}
