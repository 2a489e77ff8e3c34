/*
 * Edits the style of a single AutoFitEditText: font, text color and opacity, background color and
 * opacity, shadow, and size. Five selector rows each switch on one bottom panel, and the seek bar
 * left visible decides which property a tapped color changes. Seek bars and the color list write
 * into the style fields and apply them to the editor at once. Fonts load on a background task into
 * a static list, and the font grid gets its adapter only when that task finishes. An incoming
 * "ModifiedText" list restores earlier values, and the done action returns eleven strings in the
 * same order under "TextViewAttributes".
 */
package com.brabevex.mememaker.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.adapter.ColorAdapter;
import com.brabevex.mememaker.adapter.FontAdapter;
import com.brabevex.mememaker.ads.AdManager;
import com.brabevex.mememaker.model.FontItem;
import com.brabevex.mememaker.utils.AutoFitEditText;
import com.brabevex.mememaker.utils.FontUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance listens to both adapters, the selector rows and every seek bar, so each callback
 * branches on position or on the view or seek bar id.
 */
public class TextActivity extends AppCompatActivity implements ColorAdapter.OnColorClickListener , FontAdapter.OnFontClickListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    FrameLayout container;
    ImageView fontIcon, shadowIcon, sizeIcon, colorIcon, bgIcon;
    /**
     * onPostExecute in the static FontLoadTask reaches this through its activity.
     */
    RecyclerView fontsRecyclerView;
    RecyclerView colorRecyclerView;
    AutoFitEditText textEditor;
    RelativeLayout fontSelectorLayout, textColorSelectorLayout, shadowSelectorLayout, txtBgSelectorLayout, textSizeSelectorLayout;
    ConstraintLayout colorPickerPanel, seekBarPanel;
    SeekBar colorSeekBar, shadowRadiusSeekBar, shadowXSeekBar, shadowYSeekBar, textSizeSeekBar, bgSeekBar;
    TextView labelX, labelY;

    /**
     * The color adapter gets this same array, so a click position from it indexes straight into
     * colors; index 0 has a zero alpha byte in #AARRGGBB form, so it draws as transparent.
     */
    String colors[] = {"#00000000","#ffffff", "#4182b6", "#4149b6", "#7641b6", "#b741a7", "#c54657", "#d1694a", "#24352a", "#b8c847", "#67bb43", "#41b691", "#293b2f", "#1c0101", "#420a09", "#b4794b", "#4b86b4", "#93b6d2", "#72aa52", "#67aa59", "#fa7916", "#16a1fa", "#165efa", "#1697fa",};
    /**
     * Defaults are white text, a transparent background and the colors[2] shadow; fontName stays
     * null until restoreAttributes or the font task fills it.
     */
    String fontName, shadowColor = colors[2], textColor = colors[1], bgColor = colors[0];
    /**
     * textAlpha and bgAlpha start at 1, full opacity, as their seek bars do. The shadow values stay
     * 0 until a seek bar or restoreAttributes sets them.
     */
    float shadowRadius, shadowX, shadowY, textAlpha = 1, bgAlpha = 1;

    /**
     * Static, so it is shared by every instance and persists after one closes; it is null until
     * FontLoadTask first runs, and onFontClick indexes into it.
     */
    private static List<FontItem> fontList;

    /**
     * Sets every icon to its unselected drawable; each show method then marks only its own icon,
     * which is why onClick calls this first.
     */
    private void resetIcons() {
        fontIcon.setImageResource(R.drawable.text1);
        colorIcon.setImageResource(R.drawable.color);
        shadowIcon.setImageResource(R.drawable.shadow);
        sizeIcon.setImageResource(R.drawable.size);
        bgIcon.setImageResource(R.drawable.bgcolor);
    }

    /**
     * The listener is attached after the adapter exists; each tap arrives in onColorClick with a
     * position into colors.
     */
    private void setupColorList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TextActivity.this, LinearLayoutManager.HORIZONTAL, false);
        colorRecyclerView.setLayoutManager(linearLayoutManager);
        ColorAdapter colorAdapter = new ColorAdapter(this, colors);
        colorRecyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnColorClickListener(this);
    }

    /**
     * Only the layout is set here; the adapter comes later from FontLoadTask.onPostExecute, so the
     * grid stays empty until the fonts load.
     */
    private void setupFontList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        fontsRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Hides both the seek bar panel and the color picker, leaving only the font grid.
     */
    private void showFontPanel() {
        fontIcon.setImageResource(R.drawable.text1_s);
        fontsRecyclerView.setVisibility(View.VISIBLE);
        seekBarPanel.setVisibility(View.GONE);
        colorPickerPanel.setVisibility(View.GONE);
    }

    /**
     * Leaving the shadow radius bar visible while the color, background and size bars are
     * invisible sends color picks to shadowColor.
     */
    private void showShadowPanel() {
        shadowIcon.setImageResource(R.drawable.shadow_s);
        fontsRecyclerView.setVisibility(View.GONE);
        seekBarPanel.setVisibility(View.VISIBLE);
        shadowRadiusSeekBar.setVisibility(View.VISIBLE);
        shadowXSeekBar.setVisibility(View.VISIBLE);
        shadowYSeekBar.setVisibility(View.VISIBLE);
        labelX.setVisibility(View.VISIBLE);
        labelY.setVisibility(View.VISIBLE);
        colorSeekBar.setVisibility(View.INVISIBLE);
        bgSeekBar.setVisibility(View.INVISIBLE);
        textSizeSeekBar.setVisibility(View.INVISIBLE);
        colorPickerPanel.setVisibility(View.VISIBLE);
    }

    /**
     * colorSeekBar is the only visible seek bar here, so onColorClick's first branch, the text
     * color, handles picks.
     */
    private void showColorPanel() {
        colorIcon.setImageResource(R.drawable.color_s);
        fontsRecyclerView.setVisibility(View.GONE);
        seekBarPanel.setVisibility(View.VISIBLE);
        shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
        shadowXSeekBar.setVisibility(View.INVISIBLE);
        shadowYSeekBar.setVisibility(View.INVISIBLE);
        textSizeSeekBar.setVisibility(View.INVISIBLE);
        labelX.setVisibility(View.INVISIBLE);
        labelY.setVisibility(View.INVISIBLE);
        colorSeekBar.setVisibility(View.VISIBLE);
        bgSeekBar.setVisibility(View.INVISIBLE);
        colorPickerPanel.setVisibility(View.VISIBLE);
    }

    // Applies the text attributes passed in the "ModifiedText" extra, in the order they are returned on done
    void restoreAttributes() {
        if (getIntent().getExtras() != null) {
            ArrayList<String> values = getIntent().getStringArrayListExtra("ModifiedText");
            textEditor.setText(values.get(0));
            // Pixel units match getTextSize, which the done action stores, so a size survives the
            // round trip unchanged.
            textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, Float.parseFloat(values.get(1)));
            textColor = values.get(2);
            textEditor.setTextColor(Color.parseColor(textColor));
            bgColor = values.get(3);
            textEditor.setBackgroundColor(Color.parseColor(bgColor));
            textAlpha = Float.parseFloat(values.get(4));
            textEditor.setAlpha(textAlpha);
            bgAlpha = Float.parseFloat(values.get(5));
            // The stored fraction goes back to the drawable scale, so 0.5 gives Math.round(127.5)
            // = 128.
            textEditor.getBackground().setAlpha(Math.round(bgAlpha * 255));
            shadowRadius = Float.parseFloat(values.get(6));
            shadowX = Float.parseFloat(values.get(7));
            shadowY = Float.parseFloat(values.get(8));
            shadowColor = values.get(9);
            // All four restored shadow values are applied together in one call.
            textEditor.setShadowLayer(shadowRadius, shadowX, shadowY, Color.parseColor(shadowColor));

            // Set before FontLoadTask.onPostExecute can run, because that callback waits for the
            // main thread, which is busy until onCreate returns; so the default-font step leaves
            // this name alone.
            fontName = values.get(10);
            Typeface typeface = FontUtils.getTypeface(TextActivity.this, fontName);
            textEditor.setTypeface(typeface);

        }
    }


    /**
     * Must run before the other setup methods, which use the fields found here; it also sets
     * starting progress values and opens the font panel.
     */
    void bindViews() {
        fontIcon = findViewById(R.id.font);

        shadowIcon = findViewById(R.id.text_shadow_icon);
        sizeIcon = findViewById(R.id.size);
        colorIcon = findViewById(R.id.text_color);
        bgIcon = findViewById(R.id.text_bg);

        container = findViewById(R.id.container);
        fontsRecyclerView = findViewById(R.id.fonts_rv);
        colorRecyclerView = findViewById(R.id.color_rv);

        labelX = findViewById(R.id.textView_x);
        labelY = findViewById(R.id.textView_y);

        textEditor = findViewById(R.id.auto_fit_edit_text);
        colorSeekBar = findViewById(R.id.seek_bar_color);
        // Progress is set before the listener is attached, so no callback fires and textAlpha
        // keeps its starting value of 1; bgSeekBar is handled the same way.
        colorSeekBar.setProgress(255);
        colorSeekBar.setOnSeekBarChangeListener(this);

        shadowRadiusSeekBar = findViewById(R.id.seek_bar_shadow_radius);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(this);

        shadowXSeekBar = findViewById(R.id.seek_bar_shadow_x);
        shadowXSeekBar.setOnSeekBarChangeListener(this);

        shadowYSeekBar = findViewById(R.id.seek_bar_shadow_y);
        shadowYSeekBar.setOnSeekBarChangeListener(this);

        textSizeSeekBar = findViewById(R.id.seek_bar_text_size);
        textSizeSeekBar.setOnSeekBarChangeListener(this);
        // The listener is already attached, so this can trigger onProgressChanged; the next line
        // sets 30 pixels on the editor either way.
        textSizeSeekBar.setProgress(30);
        textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeSeekBar.getProgress());


        bgSeekBar = findViewById(R.id.seek_bar_Bg);
        bgSeekBar.setProgress(255);
        bgSeekBar.setOnSeekBarChangeListener(this);


        fontSelectorLayout = findViewById(R.id.rl_font_selector);
        fontSelectorLayout.setOnClickListener(this);

        textColorSelectorLayout = findViewById(R.id.rl_text_color_selector);
        textColorSelectorLayout.setOnClickListener(this);

        shadowSelectorLayout = findViewById(R.id.rl_shadow_selector);
        shadowSelectorLayout.setOnClickListener(this);

        txtBgSelectorLayout = findViewById(R.id.rl_txt_bg_selector);
        txtBgSelectorLayout.setOnClickListener(this);

        textSizeSelectorLayout = findViewById(R.id.rl_text_size);
        textSizeSelectorLayout.setOnClickListener(this);

        colorPickerPanel = findViewById(R.id.parent_color_picker);
        seekBarPanel = findViewById(R.id.parent_seek_bar);

        resetIcons();
        showFontPanel();
    }



    /**
     * bgSeekBar is the only visible seek bar, so picked colors go to bgColor.
     */
    public final void showBgPanel() {
        bgIcon.setImageResource(R.drawable.bgcolor_s);

        fontsRecyclerView.setVisibility(View.GONE);
        seekBarPanel.setVisibility(View.VISIBLE);

        shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
        shadowXSeekBar.setVisibility(View.INVISIBLE);
        shadowYSeekBar.setVisibility(View.INVISIBLE);
        labelX.setVisibility(View.INVISIBLE);
        labelY.setVisibility(View.INVISIBLE);
        colorSeekBar.setVisibility(View.INVISIBLE);
        bgSeekBar.setVisibility(View.VISIBLE);

        colorPickerPanel.setVisibility(View.VISIBLE);
        textSizeSeekBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the color picker and leaves none of the three seek bars that onColorClick checks
     * visible, so color picks change nothing here.
     */
    public final void showSizePanel() {
        sizeIcon.setImageResource(R.drawable.size_s);
        fontsRecyclerView.setVisibility(View.GONE);
        seekBarPanel.setVisibility(View.VISIBLE);

        shadowRadiusSeekBar.setVisibility(View.INVISIBLE);
        shadowXSeekBar.setVisibility(View.INVISIBLE);
        shadowYSeekBar.setVisibility(View.INVISIBLE);
        labelX.setVisibility(View.INVISIBLE);
        labelY.setVisibility(View.INVISIBLE);
        colorSeekBar.setVisibility(View.INVISIBLE);
        bgSeekBar.setVisibility(View.INVISIBLE);

        colorPickerPanel.setVisibility(View.INVISIBLE);
        textSizeSeekBar.setVisibility(View.VISIBLE);
    }



    @Override
    public void onFontClick(int position, View view) {
        fontName = fontList.get(position).getFontName();
        textEditor.setTypeface(FontUtils.getTypeface(TextActivity.this, fontName));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_font_selector:
                resetIcons();
                showFontPanel();
                break;
            case R.id.rl_shadow_selector:
                resetIcons();
                showShadowPanel();
                break;
            case R.id.rl_text_color_selector:
                resetIcons();
                showColorPanel();
                break;
            case R.id.rl_txt_bg_selector:
                resetIcons();
                showBgPanel();
                break;
            case R.id.rl_text_size:
                resetIcons();
                showSizePanel();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow arrives in onOptionsItemSelected as a non-done item and closes the screen
        // without returning a result.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        FrameLayout frameLayout = findViewById(R.id.ad_container);
        AdManager.getInstance().showAdmobBanner(TextActivity.this, frameLayout);
        bindViews();
        setupColorList();
        setupFontList();
        new FontLoadTask(this).execute();
        restoreAttributes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.text_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.action_done) {
            Intent intent = new Intent();
            ArrayList<String> values = new ArrayList<>();
            values.add(textEditor.getText().toString());
            // getTextSize is in pixels, matching the pixel unit that restoreAttributes uses when
            // it reads this value back.
            values.add(String.valueOf(textEditor.getTextSize()));
            values.add(textColor);
            values.add(bgColor);
            values.add(String.valueOf(textAlpha));
            values.add(String.valueOf(bgAlpha));
            values.add(String.valueOf(shadowRadius));
            values.add(String.valueOf(shadowX));
            values.add(String.valueOf(shadowY));
            values.add(shadowColor);
            // fontName can still be null if done is pressed before the fonts finish loading and
            // nothing was restored.
            values.add(fontName);

            intent.putStringArrayListExtra("TextViewAttributes", values);

            setResult(Activity.RESULT_OK, intent);
            finish();
            return true;
        } else {
            finish();
        }

        // Reached only after finish in the else branch.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seek_bar_color:
                textAlpha = (float) seekBar.getProgress() / (float) seekBar.getMax();
                textEditor.setAlpha(textAlpha);
                break;
            case R.id.seek_bar_Bg:
                // The background alpha fades the background alone, on the 0 to 255 drawable scale.
                bgAlpha = (float) seekBar.getProgress() / (float) seekBar.getMax();
                textEditor.getBackground().setAlpha(Math.round(bgAlpha * 255));

                break;
            case R.id.seek_bar_shadow_radius:
                // Each shadow bar changes one component and reapplies all four with the current
                // shadowColor, so a shadow color chosen earlier appears at the next bar movement.
                shadowRadius = progress;
                textEditor.setShadowLayer(shadowRadius, shadowX, shadowY, Color.parseColor(shadowColor));
                break;
            case R.id.seek_bar_shadow_x:
                shadowX = progress;
                textEditor.setShadowLayer(shadowRadius, shadowX, shadowY, Color.parseColor(shadowColor));
                break;
            case R.id.seek_bar_shadow_y:
                shadowY = progress;
                textEditor.setShadowLayer(shadowRadius, shadowX, shadowY, Color.parseColor(shadowColor));
                break;
            case R.id.seek_bar_text_size:
                // Progress is taken as pixels, so a progress of 30 sets 30 px text.
                textEditor.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // The picked color goes to the property whose seek bar is currently shown
    @Override
    public void onColorClick(int position, View view) {
        // Branches are checked in order, and only the panel whose bar is visible takes the color;
        // the hint gets the same color so empty text matches.
        if (colorSeekBar.getVisibility() == View.VISIBLE) {
            textColor = colors[position];
            textEditor.setTextColor(Color.parseColor(textColor));
            textEditor.setHintTextColor(Color.parseColor(textColor));
        } else if (shadowRadiusSeekBar.getVisibility() == View.VISIBLE) {
            // Only stored here; the shadow is redrawn with it at the next shadow bar change.
            shadowColor = colors[position];
        } else if (bgSeekBar.getVisibility() == View.VISIBLE) {
            bgColor = colors[position];
            textEditor.setBackgroundColor(Color.parseColor(bgColor));
            // A new color comes at full opacity, so the background alpha is applied again.
            textEditor.getBackground().setAlpha(Math.round(bgAlpha * 255));
        }
    }

    /**
     * Static and holding only a weak reference, so a pending task does not keep a closed activity
     * in memory.
     */
    private static class FontLoadTask extends AsyncTask<Void, Void, List<FontItem>> {
        private WeakReference<TextActivity> activityRef;

        FontLoadTask(TextActivity context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected List<FontItem> doInBackground(Void... voids) {

            TextActivity textActivity = activityRef.get();
            if (textActivity != null) {
                // Writes the static field instead of returning the list; if the activity is
                // already gone, nothing loads and fontList keeps its previous value.
                fontList = FontUtils.loadFonts(textActivity);
            }
            // The null result means onPostExecute's parameter is always null, so it reads
            // TextActivity.fontList instead.
            return null;
        }

        @Override
        protected void onPostExecute(List<FontItem> fontList) {
            super.onPostExecute(fontList);

            TextActivity textActivity = activityRef.get();
            // The activity may be gone by now, closed or rotated while the fonts loaded.
            if (textActivity == null) {
                return;
            }
            // The first loaded font becomes the default, unless restoreAttributes set one, so done
            // returns a font name even when none was picked.
            if (textActivity.fontName == null) {
                // Assumes loadFonts returned at least one font, since index 0 is read unchecked.
                textActivity.fontName = TextActivity.fontList.get(0).getFontName();
            }

            // Until this runs, the grid has no adapter, so onFontClick cannot fire on a list that
            // is not loaded yet.
            FontAdapter fontAdapter = new FontAdapter(textActivity, TextActivity.fontList);
            textActivity.fontsRecyclerView.setAdapter(fontAdapter);
            fontAdapter.setOnFontClickListener(textActivity);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }

}
