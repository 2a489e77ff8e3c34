/*
 * Launcher screen. It starts ad loading at launch on the AdManager singleton, which the editor and
 * My Work screens call on later. It shows the template images of assets/templates in a two-column
 * grid. A tapped position indexes the same list the adapter shows, and the chosen template's asset
 * URI goes to EditorActivity as EXTRA_IMAGE_PATH.
 */
package com.brabevex.mememaker.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.adapter.ImageListAdapter;
import com.brabevex.mememaker.ads.AdManager;

import java.util.List;

/**
 * The launcher: starts the ads and lists the meme templates of assets/templates. A tapped template
 * opens in EditorActivity; buttons lead to My Work and the privacy page.
 */
public class MainActivity extends AppCompatActivity implements ImageListAdapter.OnImageClickListener {

    /**
     * Kept so that onImageClick can turn a grid position back into the template URI.
     */
    private List<String> templates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdManager adManager = AdManager.getInstance();
        adManager.initAds(this);
        adManager.loadAdmobInterstitial(this);
        adManager.loadAdmobNativeAd(this);
        adManager.loadFacebookInterstitial(this);
        adManager.loadFacebookNativeAd(this);
        adManager.showFacebookNativeBanner(this, findViewById(R.id.ad_container));

        templates = EditorActivity.assetImages(this, "templates");
        RecyclerView templatesView = findViewById(R.id.templates_rv);
        templatesView.setLayoutManager(new GridLayoutManager(this, 2));
        ImageListAdapter imageListAdapter = new ImageListAdapter(this, templates);
        imageListAdapter.setOnImageClickListener(this);
        templatesView.setAdapter(imageListAdapter);

        findViewById(R.id.btn_my_work).setOnClickListener(view -> startActivity(new Intent(this, MyWorkActivity.class)));
        findViewById(R.id.btn_privacy).setOnClickListener(view -> startActivity(new Intent(this, PrivacyPolicyActivity.class)));
    }

    @Override
    public void onImageClick(int position, View view) {
        startActivity(new Intent(this, EditorActivity.class).putExtra(EditorActivity.EXTRA_IMAGE_PATH, templates.get(position)));
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy, so the interstitial is released while the activity is still
        // alive.
        AdManager.getInstance().destroyInterstitialAd();
        super.onDestroy();
    }
}
