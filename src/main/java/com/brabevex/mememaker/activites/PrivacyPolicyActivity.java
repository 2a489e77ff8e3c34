/*
 * Shows the privacy policy as a list. Every entry of the privacy_policy string-array is HTML,
 * wrapped in a RichTextItem and rendered with its styling by TitledItemAdapter, one row per entry
 * in array order. The screen reuses activity_list with its own toolbar title, and the toolbar
 * arrow simply finishes it.
 */
package com.brabevex.mememaker.activites;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextgen.MemeGenerator.R;
import com.brabevex.mememaker.adapter.TitledItemAdapter;
import com.brabevex.mememaker.model.RichTextItem;

import java.util.ArrayList;

/**
 * The privacy page: one styled row for each HTML text of the privacy_policy string-array.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Privacy Policy");
        toolbar.setNavigationOnClickListener(view -> finish());

        ArrayList<RichTextItem> items = new ArrayList<>();
        // Adding an entry to the array adds a row, with no code change needed.
        for (String text : getResources().getStringArray(R.array.privacy_policy)) {
            items.add(new RichTextItem(text));
        }
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new TitledItemAdapter(this, items));
    }
}
