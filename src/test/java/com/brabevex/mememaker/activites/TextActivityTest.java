/*
 * Opens TextActivity under Robolectric, drives its editor, font list, colour lists and sliders,
 * and checks what it hands back. open builds the launch intent, optionally seeded with a list to
 * re-edit, and done presses the toolbar's done action and returns the result intent. Each test
 * runs open, then its own taps, then done or the up arrow. The result is an eleven-value string
 * list under "TextViewAttributes", the same shape the activity takes in under "ModifiedText", so a
 * restored list is expected back unchanged.
 */
package com.brabevex.mememaker.activites;

import static com.brabevex.mememaker.Screens.settle;
import static com.brabevex.mememaker.Screens.tapArrow;
import static com.brabevex.mememaker.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;

import com.nextgen.MemeGenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    /**
     * A null list leaves the "ModifiedText" extra off, as every fresh-edit test here does;
     * settle() runs after setup and before the activity is returned.
     */
    static TextActivity open(ArrayList<String> modifiedText) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextActivity.class);
        if (modifiedText != null) {
            intent.putStringArrayListExtra("ModifiedText", modifiedText);
        }
        TextActivity activity = Robolectric.buildActivity(TextActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    static Intent done(TextActivity activity) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_done, 0);
        // Checking RESULT_OK here means every caller of done also fails if the activity did not
        // report success.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void doneReturnsTheElevenValuesInOrder() {
        TextActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.auto_fit_edit_text)).setText("Hello");
        // Font row 1 is what comes back as the last value, DejaVuSansMono.ttf.
        tapRow(activity.findViewById(R.id.fonts_rv), 1);
        activity.findViewById(R.id.rl_text_color_selector).performClick();
        // Row 5, picked after the text colour selector, lands in the third value, #b741a7, while
        // the fourth, the background, stays #00000000.
        tapRow(activity.findViewById(R.id.color_rv), 5);
        // After the shadow selector, shadow x progress 4 comes back as the eighth value, 4.0.
        activity.findViewById(R.id.rl_shadow_selector).performClick();
        ((SeekBar) activity.findViewById(R.id.seek_bar_shadow_x)).setProgress(4);

        assertEquals(Arrays.asList("Hello", "30.0", "#b741a7", "#00000000", "1.0", "1.0", "0.0", "4.0", "0.0", "#4182b6", "DejaVuSansMono.ttf"),
                done(activity).getStringArrayListExtra("TextViewAttributes"));
    }

    @Test
    public void upReturnsCanceled() {
        TextActivity activity = open(null);
        tapArrow(activity.findViewById(R.id.toolbar));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** The background slider fades the background alone, and a colour picked after it keeps that fade. */
    @Test
    public void backgroundAlphaFadesOnlyTheBackground() {
        TextActivity activity = open(null);
        EditText editor = activity.findViewById(R.id.auto_fit_edit_text);
        activity.findViewById(R.id.rl_txt_bg_selector).performClick();
        tapRow(activity.findViewById(R.id.color_rv), 5);
        ((SeekBar) activity.findViewById(R.id.seek_bar_Bg)).setProgress(128);
        // At progress 128 the whole editor stays at alpha 1, so the slider acts only on the
        // background drawable.
        assertEquals(1f, editor.getAlpha(), 0f);
        tapRow(activity.findViewById(R.id.color_rv), 6);
        // Picking row 6 after the slider keeps alpha 128, the progress value itself, so the bar
        // works on the 0 to 255 alpha scale.
        assertEquals(128, editor.getBackground().getAlpha());
    }

    /** A re-edit on a screen of density 2 keeps the size in px, both alphas and the restored font. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void modifiedTextIsRestoredWhole() {
        ArrayList<String> values = new ArrayList<>(Arrays.asList("Again", "60.0", "#c54657", "#16a1fa", "0.5", "0.8", "3.0", "2.0", "1.0", "#1c0101", "DejaVuSerif.ttf"));
        TextActivity activity = open(values);
        EditText editor = activity.findViewById(R.id.auto_fit_edit_text);
        assertEquals(0.5f, editor.getAlpha(), 0f);
        // The background alpha 0.8 becomes 0.8 × 255 = 204, while the text alpha 0.5 goes to the
        // view itself.
        assertEquals(204, editor.getBackground().getAlpha());
        // Under xhdpi the density is 2, so any dp–px conversion of the size would turn 60.0 into
        // another number and break this equality.
        assertEquals(values, done(activity).getStringArrayListExtra("TextViewAttributes"));
    }
}
