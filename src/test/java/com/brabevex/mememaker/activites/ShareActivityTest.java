/*
 * Covers ShareActivity with the meme handed over through EditorActivity's static fields. With a
 * saved meme, it opens the system chooser and sends to an app only when the package manager
 * resolves it; otherwise it shows a toast. With no meme, a share button shows an error toast and
 * the toolbar arrow opens My Work.
 */
package com.brabevex.mememaker.activites;

import static com.brabevex.mememaker.Screens.saveMeme;
import static com.brabevex.mememaker.Screens.tapArrow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.nextgen.MemeGenerator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void sharesTheSavedMemeToInstalledAppsOnly() throws Exception {
        // Set as saveMeme in the editor would set them, before the screen starts, since the screen
        // takes the meme from these fields.
        EditorActivity.finalBitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        EditorActivity.finalImagePath = saveMeme("meme_1.jpg", EditorActivity.finalBitmap).getAbsolutePath();
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        assertEquals(View.GONE, share.findViewById(R.id.unfied_native_ads).getVisibility());

        share.findViewById(R.id.imgMoreShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());

        Application app = RuntimeEnvironment.getApplication();
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/jpeg");
        // Registers an activity that accepts ACTION_SEND of image/jpeg under the package that the
        // imgWhatsAppShare button targets.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        // With activity checking on, an intent that nothing resolves cannot start, so only the
        // registered package can receive a share.
        shadowOf(app).checkActivities(true);

        share.findViewById(R.id.imgWhatsAppShare).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("image/jpeg", sent.getType());
        // The file goes out as a FileProvider content URI made of the provider authority, the
        // my_work path and the file name.
        assertEquals(Uri.parse("content://com.nextgen.MemeGenerator.provider/my_work/meme_1.jpg"), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.imgFbShare).performClick();
        // No activity was registered for this button's app, so nothing starts and a toast says so.
        assertEquals("Facebook Not Install", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(share).getNextStartedActivity());
    }

    @Test
    public void withoutASavedMemeSaysSoAndTheArrowOpensMyWork() {
        // Clears what an earlier test may have left in the static fields.
        EditorActivity.finalBitmap = null;
        EditorActivity.finalImagePath = null;
        ShareActivity share = Robolectric.setupActivity(ShareActivity.class);
        share.findViewById(R.id.imgInstashare).performClick();
        assertEquals("Error Occurred", ShadowToast.getTextOfLatestToast());

        tapArrow(share.findViewById(R.id.shareCreationToolbar));
        assertEquals(MyWorkActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // The arrow both opens My Work and finishes the share screen.
        assertTrue(share.isFinishing());
    }
}
