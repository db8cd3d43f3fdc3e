/*
 * Binds a list of tab labels to a RecyclerView and marks one position as selected. A tap only
 * reports its position to the listener. The selection moves when the owner calls
 * setSelectedPosition, which rebinds every row so the old and new tabs both repaint.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

import java.util.List;

/**
 * 首页分类标签条，选中的标签加粗变红
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    public Context context;
    public List<String> list;
    public OnMenuClickListener listener;
    /**
     * Starts at the first tab; a value outside the list leaves no tab marked.
     */
    public int selectedPosition = 0;

    public TabAdapter(Context context, List<String> list, OnMenuClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
        holder.tv_tab.setText(list.get(position));
        if (position == selectedPosition) {
            holder.tv_tab.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_tab.setTextColor(Color.parseColor("#FF5A5F"));
        } else {
            holder.tv_tab.setTypeface(Typeface.DEFAULT);
            holder.tv_tab.setTextColor(Color.parseColor("#666666"));
        }
        holder.tv_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position bound into this holder; rows are rebound on each selection
                // change.
                listener.onMenuItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list live, so changes to it need a notify call before they show.
        return list.size();
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_tab;

        public TabViewHolder(View itemView) {
            super(itemView);
            tv_tab = itemView.findViewById(R.id.tv_tab);
        }
    }

    public interface OnMenuClickListener {
        void onMenuItemClick(int position);
    }
}
