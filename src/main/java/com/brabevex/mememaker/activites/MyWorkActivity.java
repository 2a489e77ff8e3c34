/*
 * Reads the My Work folder once in onCreate, sorts the file paths newest first and shows them in a
 * three-column GalleryAdapter grid. openImage is the way out of this screen: it records the chosen
 * path in EditorActivity's static finalImagePath and decodes that file into finalBitmap. It then
 * starts ShareActivity, which shows that meme.
 */
package com.brabevex.mememaker.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.adapter.GalleryAdapter;
import com.brabevex.mememaker.ads.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Lists the memes saved in the My Work folder, newest first. A tap opens one on the share screen.
 */
public class MyWorkActivity extends AppCompatActivity {

    /**
     * Positions picked by GalleryAdapter; while it is empty, a tap opens the meme instead.
     */
    public static ArrayList<Integer> selectedPositions = new ArrayList<>();
    /**
     * Absolute paths in display order, so a gallery position indexes straight into this list. It
     * is fixed after onCreate, so memes saved later appear only when the screen is opened again.
     */
    private ArrayList<String> memes = new ArrayList<>();

    /**
     * The one folder that EditorActivity saves into, covered by the FileProvider's paths.
     */
    public static File getMyWorkFolder(Context context) {
        // A folder named MyWork under the app's private files directory. Saving, listing and the
        // tests all resolve the folder here, so they always agree.
        return new File(context.getFilesDir(), "MyWork");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Work");
        toolbar.setNavigationOnClickListener(view -> finish());

        File[] files = getMyWorkFolder(this).listFiles();
        // listFiles returns null when the folder does not exist yet, as before the first save, and
        // the gallery is then empty.
        if (files != null) {
            // The names hold the time of saving, so the reverse order puts the newest first.
            Arrays.sort(files, Collections.reverseOrder());
            // For example, meme_200.jpg is listed before meme_100.jpg.
            for (File file : files) {
                memes.add(file.getAbsolutePath());
            }
        }
        RecyclerView gallery = findViewById(R.id.list);
        gallery.setLayoutManager(new GridLayoutManager(this, 3));
        gallery.setAdapter(new GalleryAdapter(this, memes));
        AdManager.getInstance().showAdmobNativeAd(this, findViewById(R.id.ad_container), 0);
    }

    public void openImage(int position) {
        // The path is set first because the bitmap is decoded from it; decodeFile gives null if
        // the file can no longer be read.
        EditorActivity.finalImagePath = memes.get(position);
        EditorActivity.finalBitmap = BitmapFactory.decodeFile(EditorActivity.finalImagePath);
        AdManager.getInstance().showAdmobInterstitial(this);
        startActivity(new Intent(this, ShareActivity.class));
    }
}
