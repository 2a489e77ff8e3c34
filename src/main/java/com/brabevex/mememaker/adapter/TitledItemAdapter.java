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

/**
 * Renders RichTextItem text as HTML into title rows.
 */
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
            this.titleView = (AppCompatTextView) view.findViewById(R.id.title);
        }
    }

    public TitledItemAdapter(Activity activity, ArrayList<RichTextItem> arrayList) {
        this.items = arrayList;
    }

    private RichTextItem getItem(int i) {
        return this.items.get(i);
    }

    /**
     * A null item is skipped, so a recycled row keeps its earlier text.
     */
    private void bindTitle(TitleViewHolder TitleViewHolder, RichTextItem displayItem) {
        if (displayItem != null) {
            // getText() is parsed as HTML, so markup such as <b> renders styled and "&amp;" shows
            // as "&".
            TitleViewHolder.titleView.setText(Html.fromHtml(displayItem.getText()));
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Every position reports type 4, so each row is created and bound as a TitleViewHolder.
     */
    public int getItemViewType(int i) {
        return 4;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        if (itemViewType != 2) {
            if (itemViewType == 4) {
                RichTextItem item = getItem(i);
                TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                if (item != null) {
                    bindTitle(titleViewHolder, item);
                    return;
                }
                return;
            }
            return;
        }
        int size = this.selectedPositions.size();
        int i2 = i / 2;
        if (size > i2) {
            this.selectedPositions.get(i2).intValue();
        } else {
            this.selectedPositions.add(Integer.valueOf(0));
        }
        SpacerViewHolder spacerViewHolder = (SpacerViewHolder) viewHolder;
    }

    /**
     * Any type other than 2 yields a TitleViewHolder; both branches inflate item_pp.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i != 2) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pp, viewGroup, false);
            return new TitleViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pp, viewGroup, false);
        return new SpacerViewHolder(inflate);
    }
}
