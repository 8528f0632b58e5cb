/*
 * Binds a list of DataLagu entries to RecyclerView rows inflated from item_design. Each row shows
 * the entry's name without its last four characters, plus a 1-based row number. Tapping a row
 * passes ItemActivity.klik a URL built from the entry's link and encoded name, along with the raw
 * name and the row position. setFilter swaps in a copy of a new list and redraws every row.
 */
package com.testing.gantidoa.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.testing.gantidoa.R;
import com.testing.gantidoa.activity.ItemActivity;
import com.testing.gantidoa.helper.DataLagu;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.HolderView1> {
    private List<DataLagu> items;
    private ItemActivity itemActivity;

    /**
     * The list is held by reference until setFilter replaces it, so caller edits to it reach the
     * rows only after a notify call.
     */
    public ItemAdapter(List<DataLagu> items, ItemActivity itemActivity) {
        this.items = items;
        this.itemActivity = itemActivity;
    }

    @Override
    public ItemAdapter.HolderView1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemAdapter.HolderView1(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemAdapter.HolderView1 holder, final int position) {
        final DataLagu list = items.get(position);
        holder.penampunglist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemActivity.klik(("http://" + list.getLink() + "/" + Uri.encode(list.getName())), list.getName(), position);
            }
        });

        // Show the name without its four-character file extension
        holder.judulRingtone.setText(items.get(position).getName().substring(0, items.get(position).getName().length()-4));
        // Numbering is 1-based: position 0 shows "1".
        holder.hitung.setText(String.valueOf(position + 1));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setFilter(List<DataLagu> filter) {
        // Copying breaks the link to the caller's filter list, so later edits to that list leave
        // the rows unchanged.
        items = new ArrayList<>();
        items.addAll(filter);
        notifyDataSetChanged();
    }

    class HolderView1 extends RecyclerView.ViewHolder {
        private RelativeLayout penampunglist;
        private TextView judulRingtone, hitung;

        /**
         * Looks each view up once per inflated row, so binding a recycled row does not search the
         * layout again.
         */
        public HolderView1(View itemView) {
            super(itemView);
            penampunglist = itemView.findViewById(R.id.penampunglist);
            judulRingtone = itemView.findViewById(R.id.jRingtone);
            hitung = itemView.findViewById(R.id.itung);
        }
    }
}
