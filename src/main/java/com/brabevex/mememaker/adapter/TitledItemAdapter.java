/*
 * Shows RichTextItem entries as rows whose text is parsed as HTML. Every position reports view
 * type 4, so onCreateViewHolder returns a TitleViewHolder over item_pp. onBindViewHolder then
 * hands the row's item to bindTitle, which sets the styled text. The Activity given to the
 * constructor is not kept; only the item list is stored.
 */
package com.brabevex.mememaker.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.model.RichTextItem;

import java.util.ArrayList;
import java.util.List;

public class TitledItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Integer> selectedPositions = new ArrayList<>();
    private ArrayList<RichTextItem> items;

    private static class SpacerViewHolder extends RecyclerView.ViewHolder {
        SpacerViewHolder(View view) {
            super(view);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView titleView;

        public TitleViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.title);
        }
    }

    public TitledItemAdapter(Activity activity, ArrayList<RichTextItem> items) {
        this.items = items;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size-1.
     */
    private RichTextItem getItem(int position) {
        return this.items.get(position);
    }

    private void bindTitle(TitleViewHolder titleViewHolder, RichTextItem displayItem) {
        if (displayItem != null) {
            // getText() is parsed as HTML, so markup such as <b> renders styled and "&amp;" shows
            // as "&".
            titleViewHolder.titleView.setText(Html.fromHtml(displayItem.getText()));
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        // The same type for every row, so all rows share one recycle pool and one holder kind.
        return 4;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType != 2) {
            if (itemViewType == 4) {
                RichTextItem item = getItem(position);
                // The cast holds because onCreateViewHolder builds a TitleViewHolder for any type
                // other than 2, including 4.
                TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                // A null entry leaves the recycled row showing whatever text it last had.
                if (item != null) {
                    bindTitle(titleViewHolder, item);
                    return;
                }
                return;
            }
            return;
        }
        int size = this.selectedPositions.size();
        int index = position / 2;
        if (size > index) {
            this.selectedPositions.get(index).intValue();
        } else {
            this.selectedPositions.add(Integer.valueOf(0));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i != 2) {
            // Both holder kinds inflate the same item_pp layout; only TitleViewHolder looks up the
            // title view.
            return new TitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pp, viewGroup, false));
        }
        return new SpacerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pp, viewGroup, false));
    }
}
