/*
 * Base for RecyclerView adapters that keep a list of items and one click listener. Binding hands
 * the adapter's listener to the holder, then lets the holder fill itself from the item at that
 * position. The list helpers change the list and send the matching notify call so the view
 * updates.
 */
package ru.beldador.otk.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<M, VH extends BaseRecyclerAdapter.ItemViewHolder>
        extends RecyclerView.Adapter<VH> {

    private OnContentClick clickListener;
    private List<M> items;

    public BaseRecyclerAdapter() {
        items = new ArrayList<>();
    }

    public BaseRecyclerAdapter(OnContentClick onContentClick) {
        clickListener = onContentClick;
        items = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself, so later add and remove calls change that list; a null list
     * is accepted here, but only the add methods replace it.
     */
    public BaseRecyclerAdapter(List<M> items) {
        this.items = items;
    }

    public BaseRecyclerAdapter(List<M> items, OnContentClick clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    public OnContentClick getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnContentClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // Set on every bind so a recycled holder reports to the adapter's current listener, which
        // may be null.
        holder.setContentClick(clickListener);
        holder.fillHolder(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<M> getItems() {
        return items;
    }

    public void setItems(List<M> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItem(M item) {
        if (items == null) items = new ArrayList<>();
        items.add(item);
        // The item was appended, so its last occurrence is at the end even if equal items are
        // already present.
        notifyItemInserted(items.lastIndexOf(item));
    }

    public void addItems(List<M> items) {
        if (this.items == null)
            this.items = new ArrayList<>();

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public M getItem(int position) {
        return items.get(position);
    }

    public void insertItem(M item, int position) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Only the first equal element is removed; nothing happens if the item is absent.
     */
    public void removeItem(M item) {
        if (items.contains(item)) {
            int index = items.indexOf(item);
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        // Swaps in a new list instead of emptying the old one, so a list passed in by the caller
        // keeps its contents.
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public static abstract class ItemViewHolder<M> extends RecyclerView.ViewHolder {
        private OnContentClick contentClick;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binds the subclass's annotated views here, so fillHolder can use them.
            ButterKnife.bind(this, itemView);
        }

        public ItemViewHolder(View itemView, OnContentClick contentClick) {
            super(itemView);
            this.contentClick = contentClick;
            ButterKnife.bind(this, itemView);
        }

        public abstract void fillHolder(M content);

        /**
         * Falls back to a do-nothing listener and keeps it, so subclasses can call this without a
         * null check even after a null listener was set on bind.
         */
        protected OnContentClick getContentClick() {
            if (contentClick == null)
                contentClick = new OnContentClick() {
                    @Override
                    public void elementClick(String action, int position) {

                    }
                };
            return contentClick;
        }

        public void setContentClick(OnContentClick onContentClick) {
            this.contentClick = onContentClick;
        }
    }

    public interface OnContentClick {
        void elementClick(String action, int position);
    }
}
