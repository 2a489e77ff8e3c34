/*
 * Displays the finished meme bitmap held in EditorActivity's static field and sends the saved
 * image file to another app. Each share button leads to onClick, which builds an ACTION_SEND
 * intent for the file at EditorActivity.finalImagePath, so both static fields must be set before
 * this screen opens. On Android N and later the file is wrapped in a FileProvider content URI
 * under a fixed authority, and older versions pass a plain file URI. Three buttons aim the intent
 * at one app package and show a toast when that app is missing, while the fourth opens the system
 * chooser.
 */
package com.brabevex.mememaker.activites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.ads.AdManager;

import java.io.File;

/**
 * This Activity shows the final meme and provides the user with options
 * to share it with FaceBook, WhatsApp, Instagram or other apps.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Share buttons found in setupViews; all four send their clicks to onClick, which tells them
     * apart by view id.
     */
    private ImageView imgWhatsappShare,imgFbShare,imgInstaShare,imgMoreShare;

    private Toolbar shareCreationToolbar;

    /**
     * This method sets click listeners over
     * - WhatsApp
     * - Facebook
     * - Instagram
     * - Other share button
     */
    private void setListeners() {
        // These fields are null until setupViews has run, which is why onCreate calls setupViews
        // first.
        imgWhatsappShare.setOnClickListener(this);
        imgFbShare.setOnClickListener(this);
        imgInstaShare.setOnClickListener(this);
        imgMoreShare.setOnClickListener(this);
        // The toolbar's back arrow opens MyWorkActivity, unlike the system back button, which only
        // finishes.
        shareCreationToolbar.setNavigationOnClickListener(view -> goToMyWork(view));
    }

    /**
     * This method initiate the views elements for the activity
     */
    private void setupViews() {
        shareCreationToolbar = findViewById(R.id.shareCreationToolbar);
        shareCreationToolbar.setTitle("Share Image");
        shareCreationToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        shareCreationToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp));
        ImageView finalPhoto = findViewById(R.id.finalPhoto);
        // Shows the bitmap EditorActivity left in its static field; a null bitmap leaves the view
        // without an image.
        finalPhoto.setImageBitmap(EditorActivity.finalBitmap);
        imgWhatsappShare = findViewById(R.id.imgWhatsAppShare);
        imgFbShare = findViewById(R.id.imgFbShare);
        imgInstaShare = findViewById(R.id.imgInstashare);
        imgMoreShare = findViewById(R.id.imgMoreShare);

        setSupportActionBar(shareCreationToolbar);
    }

    private void goToMyWork(View view) {
        // Finishing after the start keeps this screen out of the back stack, so leaving
        // MyWorkActivity does not return here.
        startActivity(new Intent(getApplicationContext(),MyWorkActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen without opening MyWorkActivity, returning to whatever activity is
        // below it in the task.
        finish();
    }

    /**
     * This method initializes the intents & provides the functionality
     * to share meme through the respective APPS provided by the user
     * @param view provides the input shared apps provided for the meme sharing
     */
    @Override
    public void onClick(View view) {

        File file;
        Intent intent;
        // new File throws NullPointerException when no path is stored; the catch turns that into a
        // toast and the click shares nothing.
        try {
            file = new File(EditorActivity.finalImagePath);
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
        }catch (Exception e){

            Toast.makeText(this,"Error Occurred",Toast.LENGTH_SHORT).show();
            return ;
        }

        switch (view.getId()) {
            case R.id.imgFbShare:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Lets the receiving app read the content URI without holding storage
                        // permission.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri photoURI = FileProvider.getUriForFile(this, "com.nextgen.MemeGenerator.provider", file);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditorActivity.finalImagePath)));
                    }

                    // setPackage limits delivery to that one package; when it is not installed,
                    // startActivity throws ActivityNotFoundException and the catch shows a toast.
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    // On success the break leaves the switch, and the catch returns, so no case
                    // runs on into the next one.
                    break;
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(this, "Facebook Not Install", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.imgInstashare:
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        Uri photoURI = FileProvider.getUriForFile(this, "com.nextgen.MemeGenerator.provider", file);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditorActivity.finalImagePath)));
                    }
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                    break;

                }catch (ActivityNotFoundException e3) {
                    Toast.makeText(this, "Instagram Not Install", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.imgMoreShare:
                // The chooser opens only while a final bitmap exists; otherwise the click does
                // nothing, even though the file path is read from finalImagePath.
                if (EditorActivity.finalBitmap != null) {
                    Intent shareIntent = null;
                    Uri photoURI = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        // setFlags replaces all flags on the new intent, leaving only the read
                        // grant.
                        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        photoURI = FileProvider.getUriForFile(this, "com.nextgen.MemeGenerator.provider", file);
                    } else {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        photoURI = Uri.fromFile(new File(EditorActivity.finalImagePath));
                    }


                    shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    startActivity(Intent.createChooser(shareIntent, "Share Image Using"));
                }
                break;

            case  R.id.imgWhatsAppShare :

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        Uri photoURI = FileProvider.getUriForFile(this, "com.nextgen.MemeGenerator.provider", file);
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(EditorActivity.finalImagePath)));

                    }
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Whatsapp Not Install", Toast.LENGTH_LONG).show();
                    return;
                }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The native ad view sits inside the native_home layout, so it can be found only after
        // setContentView.
        UnifiedNativeAdView nativeAdView=findViewById(R.id.native_home).findViewById(R.id.unfied_native_ads);

        AdManager.getInstance().populateAdmobNativeView(this, nativeAdView);
        // Views are bound before listeners are attached, because setListeners uses the fields that
        // setupViews fills.
        setupViews();
        setListeners();

    }
}
