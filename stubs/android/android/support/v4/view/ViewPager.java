// Stand-in for the support library's ViewPager: shows one page of its adapter at a time, pages
// are instantiated when first shown and kept; a tab or a call switches pages.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private PagerAdapter adapter;
    private final SparseArray<Object> items = new SparseArray<>();
    private int current;
    private OnPageChangeListener listener;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.pager = null;
            for (int i = 0; i < items.size(); i++) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
            }
            items.clear();
        }
        adapter = newAdapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
            // Like the real pager, the page is made on the next pass, so a page chosen right after
            // the adapter is the only one made.
            post(new Runnable() {
                @Override
                public void run() {
                    populate();
                }
            });
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored and the page switches at once, unlike the support library, which
     * scrolls to it animated when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        if (changed) {
            List<OnPageChangeListener> all = new ArrayList<>(listeners);
            if (listener != null) {
                all.add(0, listener);
            }
            for (OnPageChangeListener l : all) {
                l.onPageSelected(item);
                l.onPageScrolled(item, 0f, 0);
            }
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener pageListener) {
        listener = pageListener;
    }

    public void addOnPageChangeListener(OnPageChangeListener l) {
        listeners.add(l);
    }

    public void removeOnPageChangeListener(OnPageChangeListener l) {
        listeners.remove(l);
    }

    /**
     * The limit is ignored and only the current page is ever made, unlike the support library,
     * which keeps this many pages alive on each side of the current one, at least one.
     */
    public void setOffscreenPageLimit(int limit) {
    }

    void dataSetChanged() {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.keyAt(i) >= adapter.getCount()) {
                adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
                items.removeAt(i);
            }
        }
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        populate();
    }

    private void populate() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        Object item = items.get(current);
        if (item == null) {
            item = adapter.instantiateItem(this, current);
            items.put(current, item);
        }
        adapter.setPrimaryItem(this, current, item);
        requestLayout();
        invalidate();
    }

    private int positionOf(View child) {
        for (int i = 0; i < items.size(); i++) {
            if (adapter.isViewFromObject(child, items.valueAt(i))) {
                return items.keyAt(i);
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = adapter == null ? -1 : positionOf(child);
            int left = getPaddingLeft() + (position < 0 ? width : (position - current) * width);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
