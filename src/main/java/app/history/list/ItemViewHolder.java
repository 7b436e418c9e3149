/*
 * Holds one recycler list row built from an AlertWithThresholdBinding, passing its root view to
 * the base holder and keeping the binding for filling the row later.
 */
package app.history.list;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AlertWithThresholdBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final AlertWithThresholdBinding binding;

    public ItemViewHolder(AlertWithThresholdBinding alertWithThresholdBinding) {
        super(alertWithThresholdBinding.getRoot());
        this.binding = alertWithThresholdBinding;
    }
}
