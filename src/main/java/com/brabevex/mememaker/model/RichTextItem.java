/*
 * Holds one row's HTML source unchanged; the adapter does the parsing into styled text.
 */
package com.brabevex.mememaker.model;

/**
 * A row of text in HTML, rendered styled by TitledItemAdapter.
 */
public class RichTextItem {
    private String text;

    public RichTextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
