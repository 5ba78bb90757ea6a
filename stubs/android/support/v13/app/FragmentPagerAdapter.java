// Stand-in for the Android support library's fragment pager adapter over platform fragments
// (android.app.Fragment): subclasses give the page count (getCount()) and each page's fragment
// (getItem(int));
// showPage replaces the fragment in the pager's id through the FragmentManager given here.
package android.support.v13.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike the support library class, which extends PagerAdapter and keeps each page's fragment
 * attached under a tag made from the pager id, this stub holds one fragment at a time and replaces
 * it on each page change.
 */
public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** The fragment for the page at position. */
    public abstract Fragment getItem(int position);

    /** The number of pages. */
    public abstract int getCount();

    /**
     * Puts the fragment for position into the pager's id. The transaction is queued, then run at
     * once when the pager can already be found in its activity and the FragmentManager is not busy
     * running transactions; otherwise (for instance while the pager is built inside a fragment's
     * onCreateView) the FragmentManager runs it later from the main looper, in order with the
     * transactions queued before it.
     */
    public void showPage(ViewGroup pager, int position) {
        if (fragmentManager.isDestroyed()) {
            return;
        }
        fragmentManager.beginTransaction()
                .replace(pager.getId(), getItem(position))
                .commitAllowingStateLoss();
        if (isInActivity(pager)) {
            try {
                fragmentManager.executePendingTransactions();
            } catch (IllegalStateException e) {
                // Busy running transactions: the queued one runs later.
            }
        }
    }

    private static boolean isInActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity
                && ((Activity) context).findViewById(view.getId()) == view;
    }
}
