/*
 * Adapts a list of items to RecyclerView by handing each item to one of its registered
 * ItemViewDelegates. An item's view type is the index of its delegate in registration order.
 * onCreateViewHolder picks the layout by that index and onBindViewHolder picks the binder by it,
 * so delegates must be added before the list is shown and never reordered. Item taps are reported
 * through an optional OnItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose item types are ItemViewDelegates; an item takes the view type of the
 * first delegate that accepts it.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(ViewHolder holder, int position, T data);
    }

    private final Context context;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();
    private List<T> data;
    private OnItemClickListener<T> onItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Unlike setItems, this swaps the list without notifying, so the caller must notify the
     * adapter itself.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * Replaces the items and redraws the list.
     */
    public void setItems(List<T> items) {
        this.data = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        T item = data.get(position);
        // Example: with delegates [A, B] and an item both accept, the type is 0, because the first
        // match wins.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate for the item at position " + position);
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CommonViewHolder holder = CommonViewHolder.create(context, parent, delegates.get(viewType).getLayoutId());
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time because the holder is rebound to other items.
            // NO_POSITION means the item is gone, and the tap is ignored.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(holder, position, data.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
