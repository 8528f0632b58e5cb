/*
 * Shows DataKategori entries in a RecyclerView whose rows are KategoriItem views wrapped in
 * admobadapter's ViewWrapper, each displaying the entry's id and title. Tapping a row's duwur
 * layout first reports the view and position to the ActionListener. It then marks that entry as
 * playing, marks every other entry as not playing, and refreshes each row. getList casts the held
 * list to ArrayList, so it works only when the constructor received an ArrayList.
 */
package com.testing.gantidoa.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.clockbyte.admobadapter.ViewWrapper;
import com.testing.gantidoa.helper.DataKategori;
import com.testing.gantidoa.helper.KategoriItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KategoriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This empty default is replaced by the constructor's list.
     */
    List<DataKategori> list = Collections.emptyList();
    Context context;
    ActionListener onActionListener;
    private ArrayList<RecyclerView.ViewHolder> listHolder = new ArrayList<>();

    public KategoriAdapter(List<DataKategori> list, Context context, ActionListener listener) {
        this.list = list;
        this.context = context;
        this.onActionListener = listener;
    }

    @Override
    public ViewWrapper<KategoriItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is a new KategoriItem built with the adapter's
        // context.
        return new ViewWrapper<>(new KategoriItem(context));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        KategoriItem kategoriItem = (KategoriItem) holder.itemView;
        kategoriItem.bindNo().setText(list.get(position).getId());
        kategoriItem.bindTitle().setText(list.get(position).getJudul());

        kategoriItem.bindNext().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionListener.playClick(v,position);
                // Mark only the clicked item as playing
                for (int i = 0 ; i < list.size() ; i++ ){
                    // The comparison is by reference. If one object sits at positions 1 and 3,
                    // tapping either row marks both as playing, while an equal but separate object
                    // stays false.
                    if (list.get(i) != list.get(position)){
                        list.get(i).setPlaying(false);
                    } else {
                        list.get(i).setPlaying(true);
                    }

                    // Every index is notified on each tap, so a list of 10 entries causes 10 row
                    // updates.
                    notifyItemChanged(i);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public ArrayList<DataKategori> getList() {
        return (ArrayList<DataKategori>) list;
    }

    /**
     * The listener is called before the playing flags change, so it sees the earlier flags.
     */
    public interface ActionListener {
        void playClick(View layout, int position);
    }
}
