/*
 * Fills a RecyclerView with color swatches, one per color string, painting each item_color row's
 * background with the parsed color. A tap stores the row's position in selectedPosition and passes
 * it, with the tapped view, to the listener from setOnColorClickListener, which must be set before
 * the first tap.
 */
package com.brabevex.mememaker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * Static, so every ColorAdapter shares one listener; setting it on any instance replaces it
     * for all.
     */
    private static OnColorClickListener clickListener;
    int selectedPosition;
    String[] colors;

    class ColorViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        RelativeLayout colorLayout;

        public ColorViewHolder(View view) {
            super(view);
            this.colorLayout = view.findViewById(R.id.relativeLayout);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // getAdapterPosition returns NO_POSITION (-1) if the row is being removed when the tap
            // is handled.
            ColorAdapter.this.selectedPosition = getAdapterPosition();
            clickListener.onColorClick(getAdapterPosition(), view);
        }
    }

    public interface OnColorClickListener {
        void onColorClick(int i, View view);
    }

    public ColorAdapter(Context context, String[] colors) {
        this.colors = colors;
    }

    public int getItemCount() {
        return this.colors.length;
    }

    public void onBindViewHolder(ColorViewHolder colorViewHolder, int position) {
        // Color.parseColor accepts forms such as "#FF0000" (opaque red) or "#80FF0000", and throws
        // IllegalArgumentException on a string it cannot parse.
        colorViewHolder.colorLayout.setBackgroundColor(Color.parseColor(this.colors[position]));
    }

    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color, viewGroup, false));
    }

    public void setOnColorClickListener(OnColorClickListener onColorClickListener) {
        clickListener = onColorClickListener;
    }
}
