/*
 * Binds one Glide-loaded image per URL into grid cells. A tap starts WallpaerPagerActivity with
 * the tapped position as "pos" and the whole URL list as "list", then calls showInterstitial on
 * the context. Because of that cast, the adapter must be built with a SecongPage as its context,
 * or a tap throws ClassCastException.
 */
package com.fennovia.penguin;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One image cell a URL. A tap opens WallpaerPagerActivity at that cell and lets the SecongPage
 * that made the adapter show its interstitial.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    Context context;
    ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgArrylist) {
        this.context = context;
        this.imgArrylist = imgArrylist;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Glide.with(context).load(imgArrylist.get(position)).into(holder.imageItem);
        // A new listener is set on every bind and replaces the one the recycled cell had for its
        // previous position.
        holder.imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                // Read at tap time rather than captured from the bind's position, so it follows
                // the cell's current place. Tapping the fifth cell sends 4.
                intent.putExtra("pos", holder.getAdapterPosition());
                intent.putStringArrayListExtra("list", imgArrylist);
                context.startActivity(intent);
                ((SecongPage) context).showInterstitial();
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so that later binds reuse the same view.
            imageItem = itemView.findViewById(R.id.imageItem);
        }
    }
}
