/*
 * Finds the adapter positions of the first or last RecyclerView child that is visible inside the
 * padded area, either partly or wholly. Each public method scans children through
 * findVisibleChild, forward from index 0 or backward from the last child, then maps the view it
 * finds to its adapter position. They return -1 when no child qualifies. The axis comes from the
 * layout manager's canScrollVertically() on each call.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.OrientationHelper;

import java.util.Objects;

public final class ScrollPositionFinder {

    public final RecyclerView recyclerView;

    public final RecyclerView.LayoutManager layoutManager;

    public ScrollPositionFinder(RecyclerView recyclerView2, RecyclerView.LayoutManager layoutManager2) {

        this.recyclerView = recyclerView2;
        this.layoutManager = layoutManager2;
    }

    public final int findFirstVisibleItemPosition() {
        // completelyVisible is false, so the first child that overlaps the padded area at all is
        // returned.
        View findVisibleChild = findVisibleChild(0, this.layoutManager.getChildCount(), false, true);
        return findVisibleChild == null ? -1 : this.recyclerView.getChildAdapterPosition(findVisibleChild);
    }

    public final int findFirstCompletelyVisibleItemPosition() {
        // Requires the child to fit wholly; with no partial fallback, the result is null and so -1
        // when every child is clipped.
        View findVisibleChild = findVisibleChild(0, this.layoutManager.getChildCount(), true, false);
        return findVisibleChild == null ? -1 : this.recyclerView.getChildAdapterPosition(findVisibleChild);
    }

    public final int findLastVisibleItemPosition() {
        // Scans from the last child down; toIndex -1 is exclusive, so index 0 is still checked.
        // With zero children fromIndex is -1, which equals toIndex, so the loop never runs and the
        // result is -1.
        View findVisibleChild = findVisibleChild(this.layoutManager.getChildCount() - 1, -1, false, true);
        return findVisibleChild == null ? -1 : this.recyclerView.getChildAdapterPosition(findVisibleChild);
    }

    public final int findLastCompletelyVisibleItemPosition() {
        View findVisibleChild = findVisibleChild(this.layoutManager.getChildCount() - 1, -1, true, false);
        if (findVisibleChild == null) {
            return -1;
        }
        return this.recyclerView.getChildAdapterPosition(findVisibleChild);
    }

    // Walks the children from fromIndex towards toIndex and returns the first one inside the visible bounds.
    public final View findVisibleChild(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {

        OrientationHelper orientationHelper;
        RecyclerView.LayoutManager manager = this.layoutManager;

        // Throws NullPointerException when the finder was built without a layout manager.
        Objects.requireNonNull(manager);
        if (manager.canScrollVertically()) {
            orientationHelper = OrientationHelper.createVerticalHelper(this.layoutManager);
        } else {
            orientationHelper = OrientationHelper.createHorizontalHelper(this.layoutManager);
        }
        // Bounds exclude padding, so a child lying only under the padding counts as outside.
        int start = orientationHelper.getStartAfterPadding();
        int end = orientationHelper.getEndAfterPadding();

        // The step follows the index order, and fromIndex equal to toIndex means an empty range.
        int step = toIndex > fromIndex ? 1 : -1;
        View view = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            View child = this.layoutManager.getChildAt(fromIndex);
            int childStart = orientationHelper.getDecoratedStart(child);
            int childEnd = orientationHelper.getDecoratedEnd(child);
            // Overlap test with strict inequalities, so a child that only touches an edge
            // (childEnd == start) is skipped. Example: start 0 and end 1000 with a child spanning
            // 950 to 1100 overlaps but is not complete.
            if (childStart < end && childEnd > start) {
                if (!completelyVisible) {
                    return child;
                }
                if (childStart >= start && childEnd <= end) {
                    return child;
                }
                // Keeps the first partly visible child as a fallback while the scan goes on
                // looking for a complete one.
                if (acceptPartiallyVisible && view == null) {
                    view = child;
                }
            }
        }
        return view;
    }
}
