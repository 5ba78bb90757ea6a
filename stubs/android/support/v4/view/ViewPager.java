// Stand-in for the Android support library's ViewPager: a FrameLayout that shows one page at a
// time. Its adapter puts the current page's fragment into this view's id; setCurrentItem moves to
// another page (clamped to the adapter's range) and tells the page-change listeners. No swiping.
package android.support.v4.view;

import android.content.Context;
import android.support.v13.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<SimpleOnPageChangeListener> listeners =
            new ArrayList<SimpleOnPageChangeListener>();
    private FragmentPagerAdapter adapter;
    private int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter and shows its first page (a pager without an id is given one). */
    public void setAdapter(FragmentPagerAdapter adapter) {
        // The support library's ViewPager never gives itself an id, and its fragment adapter
        // throws for a pager without one; here an id is generated instead.
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) {
            adapter.showPage(this, 0);
        }
    }

    /** Adds a page-change listener. */
    public void addOnPageChangeListener(SimpleOnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /** Moves to the page at item; there is no animation, so smoothScroll changes nothing. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (target == currentItem) {
            return;
        }
        currentItem = target;
        adapter.showPage(this, target);
        for (SimpleOnPageChangeListener listener :
                new ArrayList<SimpleOnPageChangeListener>(listeners)) {
            listener.onPageSelected(target);
        }
    }

    /** Page-change listener: callers extend it and override what they need. */
    public static class SimpleOnPageChangeListener {

        /** Called after the pager has moved to the page at position. */
        public void onPageSelected(int position) {
        }
    }
}
