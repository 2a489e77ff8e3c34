/*
 * Lists stickers by path in item_images rows, loading each through FontUtils.loadImage. A tap
 * passes the adapter position and the tapped view to the listener from setOnStickerClickListener,
 * which must be set before the first tap.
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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    /**
     * Static, so all StickerAdapter instances share it; this also lets the static nested holder
     * reach it.
     */
    private static OnStickerClickListener clickListener;
    private List<String> stickers;

    /**
     * Static nested class, so it holds no reference to an adapter instance.
     */
    static class StickerViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        ImageView stickerView;

        public StickerViewHolder(View view) {
            super(view);
            this.stickerView = view.findViewById(R.id.image_sticker);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // The position is NO_POSITION (-1) if the row was removed before the tap was handled.
            clickListener.onStickerClick(getAdapterPosition(), view);
        }
    }

    public interface OnStickerClickListener {
        void onStickerClick(int i, View view);
    }

    public StickerAdapter(Context context, List<String> stickers) {
        this.stickers = stickers;
    }

    public int getItemCount() {
        return this.stickers.size();
    }

    public void onBindViewHolder(StickerViewHolder stickerViewHolder, int position) {
        FontUtils.loadImage(stickerViewHolder.stickerView.getContext(), stickerViewHolder.stickerView, this.stickers.get(position));
    }

    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_images, viewGroup, false));
    }

    public void setOnStickerClickListener(OnStickerClickListener onStickerClickListener) {
        clickListener = onStickerClickListener;
    }
}
