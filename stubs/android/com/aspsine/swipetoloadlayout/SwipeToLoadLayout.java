// Stand-in for com.aspsine:swipetoloadlayout's SwipeToLoadLayout: a frame whose target child
// ("swipe_target", or the first child) can be pulled down to refresh; a small header shows while
// refreshing.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

public class SwipeToLoadLayout extends ViewGroup {

    private final TextView header;
    private final int touchSlop;
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The stub builds its own fixed text header, while the library uses an app-supplied child
        // view with the id swipe_refresh_header as the header.
        header = new TextView(context);
        header.setText("正在刷新…");
        header.setGravity(Gravity.CENTER);
        header.setBackgroundColor(0xFFF5F5F5);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        listener = refreshListener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    /**
     * This only shows or hides the header. The library's setRefreshing(true) also scrolls to the
     * refreshing state and then calls the OnRefreshListener, and it does nothing while refresh is
     * disabled.
     */
    public void setRefreshing(boolean value) {
        refreshing = value;
        header.setVisibility(value ? VISIBLE : GONE);
        if (value) {
            header.bringToFront();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private View target() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View found = id == 0 ? null : findViewById(id);
        for (int i = 0; found == null && i < getChildCount(); i++) {
            found = getChildAt(i) == header ? null : getChildAt(i);
        }
        return found;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        View target = target();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && (target == null || !target.canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = target();
        float pull = Math.max(0, ev.getY() - downY);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (target != null) {
                    target.setTranslationY(pull / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target != null) {
                    target.setTranslationY(0);
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && refreshEnabled && !refreshing
                        && pull > 60 * getResources().getDisplayMetrics().density) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                break;
        }
        return true;
    }
}
