/*
 * Drives EditorActivity through a full session under Robolectric with real graphics. It loads a
 * template, adds and re-edits text through a real TextActivity, and adds a sticker and a quote. It
 * then saves and checks the file and the static fields that ShareActivity reads. A second test
 * checks that a cancelled text request leaves the meme untouched. Child 0 of meme_area is always
 * the template image, so added items start at index 1.
 */
package com.brabevex.mememaker.activites;

import static com.brabevex.mememaker.Screens.settle;
import static com.brabevex.mememaker.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nextgen.MemeGenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

    /** Runs TextActivity from the editor's request: types the text, presses Done, hands back the result. */
    private static void typeInTextActivity(EditorActivity editor, String text) {
        // Consumes the pending request, so each call answers exactly one start. The result goes
        // back with the same intent, so its request code decides between add and edit.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // Built from the request's intent so that an edit request's ModifiedText reaches
        // TextActivity.
        TextActivity textActivity = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        settle();
        ((EditText) textActivity.findViewById(R.id.auto_fit_edit_text)).setText(text);
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, TextActivityTest.done(textActivity));
    }

    @Test
    public void makesAMemeAndHandsItToTheShareScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra(EditorActivity.EXTRA_IMAGE_PATH, "file:///android_asset/templates/template_1.png");
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        settle();
        FrameLayout meme = editor.findViewById(R.id.meme_area);
        assertTrue(((ImageView) editor.findViewById(R.id.meme_image)).getDrawable() != null);

        editor.findViewById(R.id.btn_text).performClick();
        typeInTextActivity(editor, "Top text");
        TextView text = (TextView) meme.getChildAt(1);
        assertEquals("Top text", text.getText().toString());
        // 30 px is TextActivity's default size, applied in pixels.
        assertEquals(30f, text.getTextSize(), 0f);
        assertEquals(1f, text.getAlpha(), 0f);

        text.performClick();
        // peek leaves the request pending, for typeInTextActivity to consume.
        assertEquals("Top text", shadowOf(editor).peekNextStartedActivityForResult().intent.getStringArrayListExtra("ModifiedText").get(0));
        typeInTextActivity(editor, "Edited");
        assertEquals("Edited", text.getText().toString());
        // Still 2, because an edit replaces the text in place instead of adding a view.
        assertEquals(2, meme.getChildCount());

        editor.findViewById(R.id.btn_stickers).performClick();
        // The panel has just become visible and its rows are not laid out yet, which is why tapRow
        // settles first.
        tapRow(editor.findViewById(R.id.stickers_rv), 0);
        assertTrue(((ImageView) meme.getChildAt(2)).getDrawable() != null);
        editor.findViewById(R.id.btn_quotes).performClick();
        tapRow(editor.findViewById(R.id.quotes_rv), 2);
        // Row 2 is the third entry of the quotes array.
        assertEquals("Monday again? Already?", ((TextView) meme.getChildAt(3)).getText().toString());

        editor.findViewById(R.id.btn_save).performClick();
        BitmapFactory.Options saved = new BitmapFactory.Options();
        // Only the JPEG header is read, which is enough for the type and the size.
        saved.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(EditorActivity.finalImagePath, saved);
        assertEquals("image/jpeg", saved.outMimeType);
        assertEquals(meme.getWidth(), saved.outWidth);
        assertEquals(meme.getHeight(), saved.outHeight);
        assertEquals(meme.getWidth(), EditorActivity.finalBitmap.getWidth());
        assertEquals(MyWorkActivity.getMyWorkFolder(editor), new File(EditorActivity.finalImagePath).getParentFile());
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void canceledTextChangesNothing() {
        // Started without EXTRA_IMAGE_PATH, so the template path is null.
        EditorActivity editor = Robolectric.setupActivity(EditorActivity.class);
        editor.findViewById(R.id.btn_text).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertNull(request.intent.getExtras());
        // Cancelled with null data, which onActivityResult returns on before reading it.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        // Only the template image remains.
        assertEquals(1, ((FrameLayout) editor.findViewById(R.id.meme_area)).getChildCount());
    }
}
