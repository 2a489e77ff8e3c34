/*
 * Shows quote strings, one per quote_item row. The list stays null until setQuotes supplies it,
 * and until then the adapter reports no rows. On a tap, each holder hands the listener from the
 * constructor the adapter position and the row's text.
 */
package com.brabevex.mememaker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;

import java.util.ArrayList;

public class QuoteListAdapter extends RecyclerView.Adapter<QuoteListAdapter.QuoteViewHolder> {
    private Activity activity;
    private OnQuoteClickListener listener;
    private ArrayList<String> quotes;

    class QuoteViewHolder extends RecyclerView.ViewHolder implements OnClickListener {
        OnQuoteClickListener listener;
        TextView quoteView;

        QuoteViewHolder(Activity activity, View view, OnQuoteClickListener onQuoteClickListener) {
            super(view);
            this.listener = onQuoteClickListener;
            this.quoteView = view.findViewById(R.id.tvQuote);
            view.setOnClickListener(this);
        }

        public void onClick(View view) {
            // The text is read back from the view, so it equals the string bound at this position.
            this.listener.onQuoteClick(getAdapterPosition(), this.quoteView.getText().toString());
        }
    }

    public QuoteListAdapter(Activity activity, OnQuoteClickListener onQuoteClickListener) {
        this.activity = activity;
        this.listener = onQuoteClickListener;
    }

    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before setQuotes runs.
        return this.quotes == null ? 0 : this.quotes.size();
    }

    public void onBindViewHolder(QuoteViewHolder quoteViewHolder, int position) {
        quoteViewHolder.quoteView.setText(this.quotes.get(position));
    }

    public QuoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new QuoteViewHolder(this.activity, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quote_item, viewGroup, false), this.listener);
    }

    public void setQuotes(ArrayList<String> quotes) {
        // Only swaps the reference; no change is announced, so rows already on screen keep their
        // old text until the adapter is notified.
        this.quotes = quotes;
    }
}
