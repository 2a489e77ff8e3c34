/*
 * Checks the launcher's navigation under Robolectric. The template grid holds the six bundled
 * templates, and a tap opens the editor with that template's URI. The My Work button starts
 * MyWorkActivity, and the privacy button leads to a page whose rows keep their HTML styling.
 */
package com.brabevex.mememaker.activites;

import static com.brabevex.mememaker.Screens.settle;
import static com.brabevex.mememaker.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTemplatesAndOpensTheTappedOneInTheEditor() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView templates = main.findViewById(R.id.templates_rv);
        assertEquals(6, templates.getAdapter().getItemCount());
        // Position 2 is the third template, so the URI ends in template_3.png.
        tapRow(templates, 2);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("file:///android_asset/templates/template_3.png", editor.getStringExtra(EditorActivity.EXTRA_IMAGE_PATH));

        main.findViewById(R.id.btn_my_work).performClick();
        assertEquals(MyWorkActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPageShowsStyledRows() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.btn_privacy).performClick();
        // Built from the intent that MainActivity started, as the system would build it.
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets the rows bind before one is read.
        settle();
        RecyclerView rows = privacy.findViewById(R.id.list);
        assertEquals(4, rows.getAdapter().getItemCount());
        Spanned ads = (Spanned) ((TextView) rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title)).getText();
        // Row 2 starts with a 15-character heading, and the span check covers only its first 3
        // characters.
        assertEquals("Ads & analytics", ads.toString().substring(0, 15));
        assertEquals(Typeface.BOLD, ads.getSpans(0, 3, StyleSpan.class)[0].getStyle());
    }
}
