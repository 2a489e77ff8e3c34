/*
 * Saves two memes, opens My Work and checks the newest-first order. It also checks that tapping a
 * meme sets the static meme fields and starts the share screen.
 */
package com.brabevex.mememaker.activites;

import static com.brabevex.mememaker.Screens.saveMeme;
import static com.brabevex.mememaker.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkActivityTest {

    @Test
    public void listsSavedMemesAndOpensTheTappedOneForSharing() throws Exception {
        // The two memes have different sizes, so the test can tell which file was decoded.
        File older = saveMeme("meme_100.jpg", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
        // The later name sorts first, which puts the older file at position 1.
        saveMeme("meme_200.jpg", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        MyWorkActivity myWork = Robolectric.setupActivity(MyWorkActivity.class);
        RecyclerView gallery = myWork.findViewById(R.id.list);
        assertEquals(2, gallery.getAdapter().getItemCount());

        tapRow(gallery, 1);
        assertEquals(older.getAbsolutePath(), EditorActivity.finalImagePath);
        // Width 30 tells the decoded older meme apart from the 10 px one.
        assertEquals(30, EditorActivity.finalBitmap.getWidth());
        assertEquals(ShareActivity.class.getName(), shadowOf(myWork).getNextStartedActivity().getComponent().getClassName());
    }
}
