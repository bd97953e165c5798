// Stand-in for the support library's RecyclerView: makes one view holder per adapter item, lays
// the items out through its LinearLayoutManager / GridLayoutManager in rows, a column or a grid,
// with the item decorations' offsets, and scrolls them by drag or by call.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView attached;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (attached != null) {
                attached.rebuild();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public static class State {
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        abstract boolean isVertical();

        abstract int spanCount();
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<Rect> frames = new ArrayList<>();
    private final State state = new State();
    private final int touchSlop;
    private int contentLength;
    private int scrollOffset;
    private float lastTouch;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /**
     * A null manager fails with a NullPointerException, unlike the support library, which accepts
     * null.
     */
    public void setLayoutManager(LayoutManager manager) {
        layoutManager = manager;
        manager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.attached = null;
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.attached = this;
        }
        scrollOffset = 0;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    /**
     * A holder is created and bound for every item and none is recycled, unlike the support
     * library, which makes views only for the visible items and reuses them.
     */
    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        holders.clear();
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
        invalidate();
    }

    private boolean vertical() {
        return layoutManager == null || layoutManager.isVertical();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int span = layoutManager == null ? 1 : layoutManager.spanCount();
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        frames.clear();
        Rect insets = new Rect();
        int cell = innerWidth / span;
        int lineStart = 0;
        int lineSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            insets.setEmpty();
            for (ItemDecoration decoration : decorations) {
                Rect more = new Rect();
                decoration.getItemOffsets(more, child, this, state);
                insets.left += more.left;
                insets.top += more.top;
                insets.right += more.right;
                insets.bottom += more.bottom;
            }
            LayoutParams lp = child.getLayoutParams();
            Rect frame;
            if (vertical) {
                if (i % span == 0) {
                    lineStart += lineSize;
                    lineSize = 0;
                }
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cell - insets.left - insets.right), MeasureSpec.EXACTLY),
                        childSpec(lp.height, 0, MeasureSpec.UNSPECIFIED));
                int left = getPaddingLeft() + (i % span) * cell + insets.left;
                int top = lineStart + insets.top;
                frame = new Rect(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                lineSize = Math.max(lineSize, child.getMeasuredHeight() + insets.top + insets.bottom);
            } else {
                child.measure(childSpec(lp.width, 0, MeasureSpec.UNSPECIFIED),
                        childSpec(lp.height, Math.max(0, innerHeight - insets.top - insets.bottom), MeasureSpec.AT_MOST));
                int left = lineStart + insets.left;
                int top = getPaddingTop() + insets.top;
                frame = new Rect(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                lineStart += child.getMeasuredWidth() + insets.left + insets.right;
                lineSize = Math.max(lineSize, child.getMeasuredHeight() + insets.top + insets.bottom);
            }
            frames.add(frame);
        }
        contentLength = vertical ? lineStart + lineSize : lineStart;
        if (vertical && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            height = resolveSize(contentLength + getPaddingTop() + getPaddingBottom(), heightSpec);
        } else if (!vertical && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            height = resolveSize(lineSize + getPaddingTop() + getPaddingBottom(), heightSpec);
        }
        setMeasuredDimension(width, height);
    }

    private static int childSpec(int size, int available, int mode) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT && mode == MeasureSpec.AT_MOST) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(available, mode);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        placeChildren();
    }

    private void placeChildren() {
        int dx = vertical() ? 0 : scrollOffset;
        int dy = vertical() ? scrollOffset : 0;
        for (int i = 0; i < getChildCount() && i < frames.size(); i++) {
            Rect frame = frames.get(i);
            getChildAt(i).layout(frame.left - dx, frame.top - dy, frame.right - dx, frame.bottom - dy);
        }
    }

    private int viewport() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int maxScroll() {
        return Math.max(0, contentLength - viewport());
    }

    @Override
    public void scrollBy(int x, int y) {
        int wanted = scrollOffset + (vertical() ? y : x);
        int next = Math.max(0, Math.min(wanted, maxScroll()));
        int delta = next - scrollOffset;
        if (delta == 0) {
            return;
        }
        scrollOffset = next;
        placeChildren();
        invalidate();
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, vertical() ? 0 : delta, vertical() ? delta : 0);
        }
    }

    public void scrollToPosition(int position) {
        if (position >= 0 && position < frames.size()) {
            Rect frame = frames.get(position);
            int target = vertical() ? frame.top - getPaddingTop() : frame.left - getPaddingLeft();
            scrollBy(vertical() ? 0 : target - scrollOffset, vertical() ? target - scrollOffset : 0);
        }
    }

    /**
     * The list jumps at once, unlike the support library, which scrolls there animated.
     */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    /** The first item whose frame reaches into the visible area, or -1 when there is none. */
    int firstVisiblePosition() {
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            int end = vertical() ? frame.bottom - getPaddingTop() : frame.right - getPaddingLeft();
            if (end > scrollOffset) {
                return i;
            }
        }
        return -1;
    }

    int lastVisiblePosition() {
        int last = -1;
        for (int i = 0; i < frames.size(); i++) {
            Rect frame = frames.get(i);
            int start = vertical() ? frame.top - getPaddingTop() : frame.left - getPaddingLeft();
            if (start < scrollOffset + viewport()) {
                last = i;
            }
        }
        return last;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return vertical() ? scrollOffset : 0;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? Math.max(contentLength, viewport()) : getHeight();
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return vertical() ? viewport() : getHeight();
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return vertical() ? 0 : scrollOffset;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? getWidth() : Math.max(contentLength, viewport());
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return vertical() ? getWidth() : viewport();
    }

    private float along(MotionEvent ev) {
        return vertical() ? ev.getY() : ev.getX();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = along(ev);
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(along(ev) - lastTouch) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = along(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = true;
                    notifyState(SCROLL_STATE_DRAGGING);
                }
                int delta = (int) (lastTouch - along(ev));
                lastTouch = along(ev);
                scrollBy(delta, delta);
                return true;
            // Lifting the finger stops the scroll at once, with no fling, unlike the support
            // library, which keeps scrolling on the release velocity.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    notifyState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    private void notifyState(int newState) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, newState);
        }
    }
}
