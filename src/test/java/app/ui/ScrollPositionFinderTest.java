package app.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The visible positions that the list screens' paging reads, with a row only partly on screen at each end. */
@RunWith(RobolectricTestRunner.class)
public class ScrollPositionFinderTest {
    @Test
    public void partlyShownRowsCountAsVisibleButNotAsCompletelyVisible() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 300);
        // Rows are 100 high in a 300 high list: scrolled by 50, row 0 is half shown at the top and
        // row 3 half shown at the bottom.
        list.scrollBy(0, 50);
        ScrollPositionFinder finder = new ScrollPositionFinder(list, list.getLayoutManager());
        assertEquals(0, finder.findFirstVisibleItemPosition());
        assertEquals(1, finder.findFirstCompletelyVisibleItemPosition());
        assertEquals(3, finder.findLastVisibleItemPosition());
        assertEquals(2, finder.findLastCompletelyVisibleItemPosition());
    }
}
