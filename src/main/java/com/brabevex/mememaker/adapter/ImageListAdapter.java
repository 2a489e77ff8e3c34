/*
 * Lists images by path, loading each one into its row's ImageView through FontUtils.loadImage with
 * that view's own context. Taps go to the listener set on this adapter instance with
 * setOnImageClickListener, which receives the adapter position and the tapped view.
 */
package com.brabevex.mememaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.utils.FontUtils;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    /**
     * Each adapter's own listener; it must be set before the first click.
     */
    private OnImageClickListener clickListener;
    private List<String> imagePaths;

    public ImageListAdapter(Context context, List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public int getItemCount() {
        return this.imagePaths.size();
    }

    public void onBindViewHolder(ImageViewHolder imageViewHolder, int position) {
        // The path is loaded on every bind, so a recycled row is redrawn for its new position.
        FontUtils.loadImage(imageViewHolder.imageView.getContext(), imageViewHolder.imageView, this.imagePaths.get(position));
    }

    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_container_activity, viewGroup, false));
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        // Replaces any earlier listener for this adapter only; other ImageListAdapter instances
        // keep their own.
        clickListener = onImageClickListener;
    }

    class ImageViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        ImageView imageView;

        public ImageViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.imageView);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // Reads clickListener from the enclosing adapter, since the holder is an inner class;
            // the position is NO_POSITION (-1) if the row has been removed.
            clickListener.onImageClick(getAdapterPosition(), view);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int i, View view);
    }
}
