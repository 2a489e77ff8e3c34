/*
 * Static helpers for the Robolectric screen tests. settle drains asynchronous work, tapRow and
 * tapArrow click views as a user would, and saveMeme puts a file where MyWorkActivity looks.
 */
package com.brabevex.mememaker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevex.mememaker.activites.MyWorkActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Lets the main looper run what Glide and the font task post from their threads, taps rows and
 * the toolbar's arrow, and saves memes as the editor does.
 */
public class Screens {
    public static void settle() {
        // 100 rounds of idling the main looper, with a 10 ms sleep between them, give background
        // threads about a second to post their results. Work that takes longer is not waited for.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void tapRow(RecyclerView list, int position) {
        // Settling first lets the RecyclerView lay out its rows; before that,
        // findViewHolderForAdapterPosition returns null.
        settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    public static void tapArrow(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every ImageButton child, and the navigation arrow is one of them.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    public static File saveMeme(String name, Bitmap meme) throws IOException {
        File folder = MyWorkActivity.getMyWorkFolder(RuntimeEnvironment.getApplication());
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The caller picks the name, and with it where the file sorts in My Work.
            meme.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
