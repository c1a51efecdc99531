/*
 * Supplies a generic RecyclerView adapter that keeps its rows in one ArrayList and leaves view
 * creation and binding to subclasses. RecyclerView calls onCreateViewHolder, which wraps the
 * subclass's createView result in a BaseViewHolder, then onBindViewHolder, which looks up the row
 * by position and passes it to bindItem. setItems, addItems and clear change the list and then ask
 * for a full redraw, so any other change to items needs its own notify call.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<MODEL>
        extends RecyclerView.Adapter<BaseRecyclerAdapter<MODEL>.BaseViewHolder> {
    public final Context context;
    public ArrayList<MODEL> items;

    public BaseRecyclerAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new BaseViewHolder(createView(context, viewGroup, viewType));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        MODEL item = getItem(position);
        bindItem(viewHolder, item, position);
    }

    // Returns null when the position is out of range.
    public final MODEL getItem(int position) {
        // Positions -1 and items.size() both give null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    // Keeps the given list itself, which must be an ArrayList.
    public final void setItems(List<? extends MODEL> list) {
        // The adapter now shares this list with the caller, so the caller's later changes show up
        // at the next redraw; a list of another type fails here with a ClassCastException.
        items = (ArrayList) list;
        notifyDataSetChanged();
    }

    public final void addItems(List<? extends MODEL> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public abstract View createView(Context context, ViewGroup viewGroup, int viewType);

    public abstract void bindItem(BaseViewHolder viewHolder, MODEL item, int position);

    public final class BaseViewHolder extends RecyclerView.ViewHolder {
        @SuppressLint("UseSparseArrays")
        public BaseViewHolder(View view) {
            super(view);
        }
    }
}
