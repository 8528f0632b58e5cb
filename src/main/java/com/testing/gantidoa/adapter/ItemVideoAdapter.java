package com.testing.gantidoa.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.testing.gantidoa.R;
import com.testing.gantidoa.activity.ItemVideoActivity;
import com.testing.gantidoa.helper.DataLagu;

import java.util.ArrayList;
import java.util.List;

public class ItemVideoAdapter extends RecyclerView.Adapter<ItemVideoAdapter.HolderView1> {
    private List<DataLagu> items;
    private ItemVideoActivity itemActivity;

    /**
     * The list is kept by reference, so changes the caller makes show up once the adapter is
     * notified.
     */
    public ItemVideoAdapter(List<DataLagu> items, ItemVideoActivity itemActivity) {
        this.items = items;
        this.itemActivity = itemActivity;
    }

    @Override
    public ItemVideoAdapter.HolderView1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemVideoAdapter.HolderView1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemVideoAdapter.HolderView1 holder, final int position) {
        final DataLagu list = items.get(position);
        holder.penampunglist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemActivity.klik(("http://" + list.getLink() + "/" + Uri.encode(list.getName())), list.getName(), position);
            }
        });

        // Show the name without its four-character file extension
        holder.judulRingtone.setText(items.get(position).getName().substring(0, items.get(position).getName().length()-4));
        // Position 0 is shown as "1", position 4 as "5".
        holder.hitung.setText(String.valueOf(position + 1));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setFilter(List<DataLagu> filter) {
        // A fresh ArrayList is filled rather than storing filter itself, so later edits to filter
        // do not change what is displayed.
        items = new ArrayList<>();
        items.addAll(filter);
        notifyDataSetChanged();
    }

    class HolderView1 extends RecyclerView.ViewHolder {
        private RelativeLayout penampunglist;
        private TextView judulRingtone, hitung;

        public HolderView1(View itemView) {
            super(itemView);
            penampunglist = itemView.findViewById(R.id.penampunglist);
            judulRingtone = itemView.findViewById(R.id.jRingtone);
            hitung = itemView.findViewById(R.id.itung);
        }
    }
}
