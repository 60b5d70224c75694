/*
 * Binds favorite UrlDTO entries to RecyclerView rows inflated from item_list_data_fav. Picasso
 * fetches each image URL, scales and crops it, and shows it in the row, with a spinner visible
 * until the load succeeds. Row clicks go through OnItemClickListener to the callback given in the
 * constructor, carrying the bound position. Changes to the caller's list appear only after the
 * adapter is notified.
 */
package com.it.wallpaper.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.it.wallpaper.ActivityHome;
import com.it.wallpaper.R;
import com.it.wallpaper.dto.UrlDTO;
import com.it.wallpaper.util.OnItemClickListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Not copied: the caller's list, read directly for count and binding.
     */
    List<UrlDTO> data;
    private Context context;
    private Fragment frag;
    private static final int TYPE_ITEM = 1;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;

    public FavoriteAdapter(Context context, List<UrlDTO> valueList, OnItemClickListener.OnItemClickCallback onItemClickCallback) {

        this.context = context;
        this.data = valueList;
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_list_data_fav, viewGroup, false);

        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Log.i(getClass().getName(), "========imageUrl======>" + data.size());
        UrlDTO urlDTO = data.get(position);

        if (holder instanceof MyHolder) {

            final MyHolder itemViewHolder = (MyHolder) holder;
            // Rebinding a recycled row restores the spinner; only the success callback hides it
            // again.
            itemViewHolder.progressBar.setVisibility(View.VISIBLE);
            Picasso.with(context)
                    .load(urlDTO.getImageUrl())
                    .resize(350, 600)
                    .centerCrop()
                    .into(itemViewHolder.ivImage, new Callback() {
                        @Override
                        public void onSuccess() {

                            itemViewHolder.progressBar.setVisibility(View.GONE);
                            itemViewHolder.ivImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
            // A new listener replaces the old one on each bind, fixing the position valid at that
            // moment.
            itemViewHolder.itemView.setOnClickListener(new OnItemClickListener(position, onItemClickCallback));
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single type, so every created holder is a MyHolder and the instanceof check in
        // onBindViewHolder passes.
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    /**
     * Casts context to ActivityHome to reach its fragment manager; the transaction swaps
     * liner_layout's fragment, records name on the back stack and is scheduled rather than run at
     * once.
     */
    private void showFragment(Fragment frag, String name) {

        FragmentManager fragmentManager = ((ActivityHome) context).getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.liner_layout, frag);
        ft.addToBackStack(name);
        ft.commit();
    }


    class MyHolder extends RecyclerView.ViewHolder {

        ImageView ivImage;
        ProgressBar progressBar;


        /**
         * Finds the image and progress views once when the holder is created.
         */
        public MyHolder(View itemView) {

            super(itemView);

            ivImage = itemView.findViewById(R.id.iv_image);
            progressBar = itemView.findViewById(R.id.progress);

        }

    }
}
