/*
 * Holds one recycler list row whose root view comes from an ItemTextBinding, keeping the binding
 * so an adapter can reach the row's views later.
 */
package app.history.list;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemTextBinding;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final ItemTextBinding binding;

    public DetailViewHolder(ItemTextBinding itemTextBinding) {
        super(itemTextBinding.getRoot());
        this.binding = itemTextBinding;
    }
}
