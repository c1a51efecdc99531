package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import g.v.b.u;
import g.v.b.v;
import g.v.b.w;

import java.util.Objects;

/**
 * Finds the first and last visible adapter positions among the layout manager's children. Each
 * returns -1 when no child qualifies.
 */
public final class ScrollPositionFinder {

    public final RecyclerView recyclerView;

    public final RecyclerView.m_2 layoutManager;

    public ScrollPositionFinder(RecyclerView recyclerView2, RecyclerView.m_2 layoutManager2) {

        this.recyclerView = recyclerView2;
        this.layoutManager = layoutManager2;
    }

    public final int findFirstVisibleItemPosition() {
        View findVisibleChild = findVisibleChild(0, this.layoutManager.L(), true, false);
        return findVisibleChild == null ? -1 : this.recyclerView.J(findVisibleChild);
    }

    public final int findFirstCompletelyVisibleItemPosition() {
        View findVisibleChild = findVisibleChild(0, this.layoutManager.L(), false, true);
        return findVisibleChild == null ? -1 : this.recyclerView.J(findVisibleChild);
    }

    public final int findLastVisibleItemPosition() {
        // Scans backwards from the last child; -1 is exclusive, so child 0 is still checked.
        View findVisibleChild = findVisibleChild(this.layoutManager.L() - 1, -1, true, false);
        return findVisibleChild == null ? -1 : this.recyclerView.J(findVisibleChild);
    }

    public final int findLastCompletelyVisibleItemPosition() {
        View findVisibleChild = findVisibleChild(this.layoutManager.L() - 1, -1, false, true);
        if (findVisibleChild == null) {
            return -1;
        }
        return this.recyclerView.J(findVisibleChild);
    }

    // Walks the children from fromIndex towards toIndex and returns the first one inside the visible bounds.
    public final View findVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {

        w orientationHelper;
        RecyclerView.m_2 manager = this.layoutManager;

        Objects.requireNonNull(manager);
        if (manager.r()) {
            orientationHelper = new v(this.layoutManager);
        } else {
            orientationHelper = new u(this.layoutManager);
        }
        int start = orientationHelper.k();
        int end = orientationHelper.g();

        // toIndex is exclusive. When fromIndex equals toIndex, nothing is scanned and null is
        // returned.
        int step = toIndex > fromIndex ? 1 : -1;
        View view = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            View child = this.layoutManager.K(fromIndex);
            int childStart = orientationHelper.e(child);
            int childEnd = orientationHelper.b(child);
            // A child overlaps when it starts before end and ends after start. With bounds
            // 0..1000, a child at -50..200 overlaps but is not complete.
            if (childStart < end && childEnd > start) {
                if (!completelyVisible) {
                    return child;
                }
                if (childStart >= start && childEnd <= end) {
                    return child;
                }
                // Keeps the first partly visible child as a fallback in case no child fits
                // completely.
                if (acceptPartiallyVisible && view == null) {
                    view = child;
                }
            }
        }
        return view;
    }
}
