/*
 * Builds a meme on top of a template image. The template loads into meme_image, and text items,
 * stickers and quotes are added as child views of the meme_area FrameLayout, stacked down from the
 * top. Each text item carries its 11 attribute strings as its tag, so adding (REQUEST_ADD_TEXT)
 * and re-editing (REQUEST_EDIT_TEXT) both round-trip through TextActivity and end in
 * applyAttributes. Save draws the whole meme_area into a bitmap and writes it to the My Work
 * folder. It then sets the static finalBitmap and finalImagePath, and only after that starts
 * ShareActivity.
 */
package com.brabevex.mememaker.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.adapter.OnQuoteClickListener;
import com.brabevex.mememaker.adapter.QuoteListAdapter;
import com.brabevex.mememaker.adapter.StickerAdapter;
import com.brabevex.mememaker.ads.AdManager;
import com.brabevex.mememaker.utils.FontUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Makes a meme from the template passed under EXTRA_IMAGE_PATH: text items from TextActivity,
 * stickers and quotes go on the meme area, and Save hands the result to ShareActivity.
 */
public class EditorActivity extends AppCompatActivity implements View.OnClickListener, StickerAdapter.OnStickerClickListener, OnQuoteClickListener {

    public static final String EXTRA_IMAGE_PATH = "imagePath";
    /**
     * The two request codes tell onActivityResult whether to update editedText or add a new item,
     * so they must differ.
     */
    private static final int REQUEST_ADD_TEXT = 1;
    private static final int REQUEST_EDIT_TEXT = 2;

    /**
     * The meme last saved or opened from My Work, which ShareActivity shows and shares.
     */
    public static Bitmap finalBitmap;
    /**
     * Absolute path of that meme's file, set together with finalBitmap by saveMeme and by
     * MyWorkActivity.openImage.
     */
    public static String finalImagePath;

    private FrameLayout memeArea;
    private RecyclerView stickersView, quotesView;
    /**
     * Sticker URIs in the order the sticker list shows them, so a tapped position indexes straight
     * into this list.
     */
    private ArrayList<String> stickers;
    /**
     * The text item whose re-edit in TextActivity is awaited.
     */
    private TextView editedText;

    /**
     * The images in an assets folder, as URIs that FontUtils.loadImage takes.
     */
    static ArrayList<String> assetImages(Context context, String folder) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (String file : context.getAssets().list(folder)) {
                paths.add("file:///android_asset/" + folder + "/" + file);
            }
        } catch (IOException e) {
            // An unreadable folder becomes an unchecked exception, so the onCreate callers need no
            // try, and the screen fails to open rather than showing an empty list.
            throw new IllegalStateException("assets/" + folder + " unreadable", e);
        }
        return paths;
    }

    /**
     * Shows TextActivity's 11 values on a text item as its restoreAttributes does (same indices,
     * the background alpha on the background alone) and keeps them for a re-edit.
     */
    static void applyAttributes(TextView textView, ArrayList<String> values) {
        // The list is kept as the tag so that a later tap can send the same values back to
        // TextActivity as ModifiedText.
        textView.setTag(values);
        textView.setText(values.get(0));
        // Index 1 is in pixels, not sp, so a value of 30.0 gives a getTextSize() of exactly 30.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(values.get(1)));
        textView.setTextColor(Color.parseColor(values.get(2)));
        textView.setBackgroundColor(Color.parseColor(values.get(3)));
        // Index 4 fades the whole view, text included.
        textView.setAlpha(Float.parseFloat(values.get(4)));
        // Index 5 runs from 0 to 1 and is scaled to the drawable's 0 to 255 range, so 0.5 gives
        // round(127.5) = 128. This must come after setBackgroundColor, which sets the
        // ColorDrawable that this call modulates.
        textView.getBackground().setAlpha(Math.round(Float.parseFloat(values.get(5)) * 255));
        // Indices 6 to 9 are the shadow radius, x offset, y offset and color, and a radius of 0
        // draws no shadow. A malformed number or color throws here, and a list shorter than 11
        // throws at the first missing index.
        textView.setShadowLayer(Float.parseFloat(values.get(6)), Float.parseFloat(values.get(7)),
                Float.parseFloat(values.get(8)), Color.parseColor(values.get(9)));
        // Index 10 is a font file name in assets/fonts, and FontUtils builds a new Typeface from
        // it on every call.
        textView.setTypeface(FontUtils.getTypeface(textView.getContext(), values.get(10)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        memeArea = findViewById(R.id.meme_area);
        // Glide loads the template asynchronously, so the image appears after onCreate returns.
        FontUtils.loadImage(this, findViewById(R.id.meme_image), getIntent().getStringExtra(EXTRA_IMAGE_PATH));

        stickers = assetImages(this, "stickers");
        stickersView = findViewById(R.id.stickers_rv);
        stickersView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickers);
        stickerAdapter.setOnStickerClickListener(this);
        stickersView.setAdapter(stickerAdapter);

        quotesView = findViewById(R.id.quotes_rv);
        quotesView.setLayoutManager(new LinearLayoutManager(this));
        QuoteListAdapter quoteListAdapter = new QuoteListAdapter(this, this);
        // A mutable copy of the quotes array; the tapped quote arrives in onQuoteClick.
        quoteListAdapter.setQuotes(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.quotes))));
        quotesView.setAdapter(quoteListAdapter);

        findViewById(R.id.btn_text).setOnClickListener(this);
        findViewById(R.id.btn_stickers).setOnClickListener(this);
        findViewById(R.id.btn_quotes).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_text:
                // No extras, so TextActivity starts blank.
                startActivityForResult(new Intent(this, TextActivity.class), REQUEST_ADD_TEXT);
                break;
            case R.id.btn_stickers:
                togglePanel(stickersView, quotesView);
                break;
            case R.id.btn_quotes:
                togglePanel(quotesView, stickersView);
                break;
            case R.id.btn_save:
                saveMeme();
                break;
            default:
                // A text item on the meme: TextActivity reopens with its values.
                editedText = (TextView) view;
                // Only text items made in addText reach this branch, since they and the four
                // buttons are the only views given this listener, so the cast holds and the tag is
                // always set.
                @SuppressWarnings("unchecked")
                ArrayList<String> values = (ArrayList<String>) view.getTag();
                startActivityForResult(new Intent(this, TextActivity.class).putStringArrayListExtra("ModifiedText", values), REQUEST_EDIT_TEXT);
        }
    }

    private void togglePanel(View panel, View otherPanel) {
        otherPanel.setVisibility(View.GONE);
        // Hiding the other panel first keeps at most one panel open, and a second tap on the same
        // button closes its panel.
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add or edit returns here before data is read, so data may be null in that
        // case and the meme stays unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        // TextActivity returns the 11 values under TextViewAttributes for both request codes.
        ArrayList<String> values = data.getStringArrayListExtra("TextViewAttributes");
        if (requestCode == REQUEST_EDIT_TEXT) {
            // The edit changes the stored view in place, so the child count stays the same.
            applyAttributes(editedText, values);
        } else if (requestCode == REQUEST_ADD_TEXT) {
            addText(values);
        }
    }

    @Override
    public void onQuoteClick(int position, String quote) {
        // TextActivity's defaults: 30px, white text, transparent background, no shadow, first font.
        addText(new ArrayList<>(Arrays.asList(quote, "30.0", "#ffffff", "#00000000", "1.0", "1.0", "0.0", "0.0", "0.0",
                "#4182b6", FontUtils.loadFonts(this).get(0).getFontName())));
    }

    @Override
    public void onStickerClick(int position, View view) {
        // Each tap makes a new ImageView, so the same sticker can be added any number of times.
        ImageView sticker = new ImageView(this);
        FontUtils.loadImage(this, sticker, stickers.get(position));
        // A 96 dp square; at density 2 that is 192 by 192 px.
        addToMeme(sticker, (int) (96 * getResources().getDisplayMetrics().density));
    }

    private void addText(ArrayList<String> values) {
        TextView textView = new TextView(this);
        applyAttributes(textView, values);
        textView.setOnClickListener(this);
        // Text items size themselves to their content.
        addToMeme(textView, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Items go below one another, from the top of the meme down.
     */
    private void addToMeme(View item, int size) {
        // The item is centred horizontally and pushed down by 40 dp for each item already added.
        // Child 0 is the template image, so the first item gets a margin of 0. With the image and
        // two items present at density 2, the next item gets (3 - 1) * 40 * 2 = 160 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER_HORIZONTAL);
        params.topMargin = (int) ((memeArea.getChildCount() - 1) * 40 * getResources().getDisplayMetrics().density);
        memeArea.addView(item, params);
    }

    private void saveMeme() {
        // The bitmap takes the meme area's current size, so this must run after layout; a width or
        // height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(memeArea.getWidth(), memeArea.getHeight(), Bitmap.Config.ARGB_8888);
        // Draws the template and every added item as shown on screen, in child order.
        memeArea.draw(new Canvas(bitmap));
        File folder = MyWorkActivity.getMyWorkFolder(this);
        // The result of mkdirs is ignored. If the folder still does not exist, opening the stream
        // fails and the IOException branch handles it.
        folder.mkdirs();
        // MyWorkActivity sorts on the millisecond time in the name to list the newest meme first.
        File file = new File(folder, "meme_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "Error Occurred", Toast.LENGTH_SHORT).show();
            // On failure the static fields keep their previous meme, and no share screen opens.
            return;
        }
        // ShareActivity is started with no extras and takes the meme from these fields, so they
        // must be set before the start.
        finalBitmap = bitmap;
        finalImagePath = file.getAbsolutePath();
        AdManager.getInstance().showInterstitialAd(this);
        startActivity(new Intent(this, ShareActivity.class));
    }
}
