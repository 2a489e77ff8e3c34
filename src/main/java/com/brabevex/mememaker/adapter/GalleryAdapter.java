/*
 * Shows image paths as previews loaded with Glide, for a MyWorkActivity that must be the adapter's
 * context, because taps cast the context to it. When nothing is selected, a tap asks the activity
 * to open that image. Once the static MyWorkActivity.selectedPositions list holds any entry, taps
 * toggle positions in that shared list instead.
 */
package com.brabevex.mememaker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.activites.MyWorkActivity;

import java.util.ArrayList;

/**
 * Turns off lint's NewApi and InflateParams checks for the whole class.
 */
@SuppressLint({"NewApi", "InflateParams"})
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    private Context context;
    private ArrayList<String> imagePaths;

    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View rootView;

        public GalleryViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.imageView = view.findViewById(R.id.gallery_image_preview_item);
        }
    }

    public GalleryAdapter(Context context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
        Log.d("tag", "adapter this.allImageList :: " + this.imagePaths.size());
        // Stable ids must be switched on before the adapter has observers; RecyclerView throws
        // IllegalStateException if this runs after the adapter is attached.
        setHasStableIds(true);
    }

    public int getItemCount() {
        return this.imagePaths.size();
    }

    public long getItemId(int position) {
        // The id is simply the position, so row 3 has id 3.
        return position;
    }

    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder made for one position is never reused
        // at another.
        return position;
    }

    public void onBindViewHolder(GalleryViewHolder galleryViewHolder, final int position) {
        Glide.with(this.context).load(this.imagePaths.get(position)).into(galleryViewHolder.imageView);
        galleryViewHolder.imageView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // An empty selection means a tap opens the image; otherwise the tap adds this
                // position to the shared selection list, or removes it if it is already there.
                ArrayList<Integer> selectedPositions = MyWorkActivity.selectedPositions;
                if (selectedPositions.size() == 0) {
                    ((MyWorkActivity) GalleryAdapter.this.context).openImage(position);
                } else {
                    // "position" is the one captured at bind time, not a fresh adapter position.
                    if (!selectedPositions.remove(Integer.valueOf(position))) {
                        // Boxing with Integer.valueOf makes remove call remove(Object) and match
                        // by value; a bare int would call remove(int) and drop whatever entry sits
                        // at that index.
                        selectedPositions.add(Integer.valueOf(position));
                    }
                }
            }
        });
    }

    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GalleryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.open_gallery_adapter__new, viewGroup, false));
    }
}
