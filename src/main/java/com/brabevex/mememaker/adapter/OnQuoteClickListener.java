/*
 * Callback giving a tapped quote's adapter position and its displayed text.
 */
package com.brabevex.mememaker.adapter;

public interface OnQuoteClickListener {
    void onQuoteClick(int i, String str);
}
