/*
 * Shows a two-column grid of font background tiles split by full-width header rows, with a MAX
 * banner docked at the bottom. The font index stored in the default shared preferences is handed
 * to FontAdapter together with the item list. The list is then filled with 16 background tiles and
 * three header entries. The span lookup must agree with the header positions used when the list is
 * built, or headers would take a single cell. The system back button closes the screen.
 */
package com.dalroto.urduenglishab.fonts_sec;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

import com.dalroto.urduenglishab.fonts.BackClickListener;
import com.dalroto.urduenglishab.fonts.FontAdapter;
import com.dalroto.urduenglishab.fonts.FontItem;
import com.dalroto.urduenglishab.fonts.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class TextFontsAbaActivity extends AppCompatActivity implements MaxAdViewAdListener, MaxAdListener {
    public List<FontItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public FontItem currentItem;
    public FontAdapter fontAdapter;
    List<String> selectedItems = new ArrayList<>();
    public SharedPreferences preferences;
    public int counter = 0;
    public int selectedFontIndex;
    /**
     * Sixteen drawables in display order; the tile loop indexes this array with a fixed bound of
     * 16, so its length and that bound must match.
     */
    public int[] fontBackgrounds = {
             R.drawable.font_bgab_1,
            R.drawable.font_bgab_2,
            R.drawable.font_bgab_3,
            R.drawable.font_bgab_4,
            R.drawable.font_bgab_5,
            R.drawable.font_bgab_6,
            R.drawable.font_bgab_7,
            R.drawable.font_bgab_8,
            R.drawable.font_bgab_10,
            R.drawable.font_bgab_11,
            R.drawable.font_bgab_12,
            R.drawable.font_bgab_13,
            R.drawable.font_bgab_14,
            R.drawable.font_bgab_15,
            R.drawable.font_bgab_16,
            R.drawable.font_bgab_17
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fnts);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_bc_backarrow));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));



        MaxAdView banner = new MaxAdView(getResources().getString(R.string.banner_ad), this);
        banner.setListener(this);
        // The banner gets a fixed height from dimens and is pinned to the bottom of the
        // FrameLayout container before loading starts.
        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height);
        banner.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));

        FrameLayout bannerAdContainer = findViewById(R.id.native_container);
        bannerAdContainer.addView( banner );
        banner.loadAd();


        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.recyclerview);

        // Read the saved font selection
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // getInt throws ClassCastException if the key holds a non-int value; the catch then
            // leaves selectedFontIndex at its default of 0.
            selectedFontIndex = preferences.getInt("fontdata", 0);
        } catch (Exception e) {
        }

        // Initialize adapter
        fontAdapter = new FontAdapter(items, selectedFontIndex, this);
        recyclerView.setAdapter(fontAdapter);





        // Builds tiles 0 to 15 in array order, all with view type 1.
        for (int i = 0; i < 16; i++) {
            currentItem = new FontItem( fontBackgrounds[i]);
            currentItem.viewType = 1;
            items.add(currentItem);
        }



        // One header item with view type 2 is inserted three times as the same instance. After
        // inserting at 0, the tiles sit at 1 to 16. Inserting at 9 leaves tiles 0 to 7 at
        // positions 1 to 8 and tiles 8 to 15 at 10 to 17. Index 18 then equals the size, so the
        // last header is appended, giving 19 items.
        currentItem = new FontItem();
        currentItem.viewType = 2;
        items.add(0, currentItem);
        items.add(9, currentItem);
        items.add(18, currentItem);


        // Set custom span size for GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // With 2 spans per row, a header takes a whole row and each group of eight tiles fills
        // four rows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header items at positions 0, 9 and 18 span both columns
                return position == 0 || position == 9 || position == 18 ? 2 : 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);

        // Attach the item touch listener to the RecyclerView
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
        }));
    }


    @Override
    public void onBackPressed() {
        // finish closes the screen directly instead of going through the default back handling.
        finish();
    }

    /**
     * The banner callbacks are empty, so banner events do not change the layout or the list.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
