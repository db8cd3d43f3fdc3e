/*
 * A vertical RecyclerView for picking days. The constructors set full-size layout params and call
 * initView, which installs a LinearLayoutManager, seeds the dates list and builds a scroll
 * listener before configureScroll registers it. The listener records the latest vertical delta in
 * public fields, onScrollChanged relays view scroll changes to an optional ScrollListener, and the
 * click background and today flag are passed on to the adapter.
 */
package com.vr9.cv62.tvl.utils.verticaMonth;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

import app.shared.common.core.utils.calendar.PickerAdapter;
import app.shared.common.core.utils.calendar.PickerItemView;
import app.shared.common.core.utils.calendar.model.BgInfo;
import app.shared.common.core.utils.calendar.model.ConnectInfo;

import java.util.ArrayList;
import java.util.List;

public class DayPickerView extends RecyclerView {
    // Never assigned in this class
    @SuppressWarnings("unused")
    public PickerAdapter adapter;
    /**
     * Built in initView and registered in configureScroll, so it must exist before configureScroll
     * runs or a null listener would be set.
     */
    public RecyclerView.OnScrollListener recyclerScrollListener;

    /**
     * Holds only the dy of the latest onScrolled event, not a running total: scrolls of 12 then -5
     * leave it at -5.
     */
    public long scrollOffset;
    public int scrollPosition = 0;
    public int previousPosition;
    public List<String> dates = new ArrayList<>();

    public String clickBg = "";
    //滑动监听
    public ScrollListener scrollViewListener = null;

    /**
     * Only this one-argument constructor sets the background, after the chained constructors have
     * already run initView.
     */
    public DayPickerView(Context context) {
        this(context, null);
        setBackgroundResource(R.color.color_ffffff_0);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        context.obtainStyledAttributes(attrs, R.styleable.DayPickerView).recycle();

        setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));

        initView(context);
    }


    public void initView(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addInitialDates();
        recyclerScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The first visible child is cast to PickerItemView, so every item view must be of
                // that type; with no children the event is ignored.
                PickerItemView child = (PickerItemView) recyclerView.getChildAt(0);
                if (child == null) {
                    return;
                }

                scrollOffset = dy;
                previousPosition = scrollPosition;
            }
        };
        configureScroll();
    }


    /**
     * Each call appends the same date again, so a second call leaves a duplicate entry.
     */
    public void addInitialDates() {
        dates.add("2018.11.01");
    }

    public void configureScroll() {
        setVerticalScrollBarEnabled(false);
        // This fills RecyclerView's single legacy listener slot, replacing whatever was set there
        // before.
        setOnScrollListener(recyclerScrollListener);
        setFadingEdgeLength(0);
    }



    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @SuppressWarnings("unused")
    public interface ScrollListener {
        void onScrollChanged(DayPickerView scrollView,
                             int x, int y, int oldx, int oldy);
    }
    //连接
    @SuppressWarnings("unused")
    public void setConnect(List<ConnectInfo> connectInfos) {
    }


    @SuppressWarnings("unused")
    public void setBg(List<BgInfo> bgInfos) {
    }

    /**
     * An empty string is stored but not forwarded to the adapter. A null argument would throw at
     * the equals call.
     */
    @SuppressWarnings("unused")
    public void setClickBg(String bg) {
        clickBg = bg;
        if (!clickBg.equals("")) {
            //设置点击背景
            adapter.setClickBg(clickBg);
        }
    }
    @SuppressWarnings("unused")
    public void setIsToday(boolean isToday) {
        //设置置顶是否显示今天
        adapter.setIsToday(isToday);
    }
    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
