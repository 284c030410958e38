/*
 * Draws one invoice image URL per grid cell and reports taps by cell position to one listener held
 * on the binder. FeeViewBinder's holder registers it for String items and replaces the listener
 * each time it binds a record with invoices.
 */
package com.lanvobex.campus.ui.student.user.binder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvobex.campus.R;
import com.lanvobex.campus.utils.glide.ImageUtils;
import com.lanvobex.campus.view.SquareImageView;

import me.drakeet.multitype.ItemViewBinder;

public class InvoiceViewBinder extends ItemViewBinder<String, InvoiceViewBinder.ViewHolder> {

    /**
     * Must be set before any cell is clicked, because the click handler calls it with no null
     * check.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    protected InvoiceViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_grid_member_info_dynamic, parent, false);
        ViewHolder viewHolder = new ViewHolder(root);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull InvoiceViewBinder.ViewHolder holder, @NonNull String item) {
        holder.setModel(item);
        // getLayoutPosition is read when the cell is clicked, not when it is bound, so the
        // reported index follows the cell's current place in the grid.
        holder.itemView.setOnClickListener(v -> {
            onClickListener
                    .onClickListener(holder.getLayoutPosition());
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDynamicPic)
        SquareImageView ivDynamicPic;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        void setModel(String item) {
            // The string item is loaded as an image URL into the square view through the app's
            // image helper.
            ImageUtils.displayDefault(itemView.getContext(),item,ivDynamicPic);
        }
    }

    public interface OnClickListener{
        void onClickListener(int position);
    }
}
