/*
 * Adds no behaviour over AppCompatEditText. Only the inflation constructor is declared, so it is
 * created from layout XML.
 */
package com.brabevex.mememaker.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text editor's EditText. It keeps the text size that it is given, in px, so that the size
 * TextActivity reads back is the one it set.
 */
public class AutoFitEditText extends AppCompatEditText {
    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
