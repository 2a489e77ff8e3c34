/*
 * Lists fonts as rows of sample text, each drawn in its own typeface, which FontUtils loads from
 * the item's font path. The context given to the constructor is kept for that loading. A tap
 * stores the row position in selectedPosition and passes it, with the tapped view, to the listener
 * from setOnFontClickListener, which must be set before the first tap.
 */
package com.brabevex.mememaker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.model.FontItem;
import com.brabevex.mememaker.utils.FontUtils;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    /**
     * Static, so every FontAdapter shares this one listener and the latest setter call wins.
     */
    private static OnFontClickListener clickListener;

    private Context context;
    List<FontItem> fonts;
    int selectedPosition;

    public FontAdapter(Context context, List<FontItem> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public int getItemCount() {
        return this.fonts.size();
    }

    public void onBindViewHolder(FontViewHolder fontViewHolder, int position) {
        // Runs on every bind, including when a recycled row scrolls back into view, so the
        // typeface is loaded again each time.
        fontViewHolder.typefaceView.setTypeface(FontUtils.loadTypeface(this.context, this.fonts.get(position).getFontPath()));
    }

    public FontViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fonts, viewGroup, false));
    }

    public void setOnFontClickListener(OnFontClickListener onFontClickListener) {
        clickListener = onFontClickListener;
    }

    class FontViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        TextView typefaceView;

        public FontViewHolder(View view) {
            super(view);
            this.typefaceView = view.findViewById(R.id.type_face);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // Holds NO_POSITION (-1) if the tap lands while the row is being removed.
            FontAdapter.this.selectedPosition = getAdapterPosition();
            clickListener.onFontClick(getAdapterPosition(), view);
        }
    }

    public interface OnFontClickListener {
        void onFontClick(int i, View view);
    }
}
