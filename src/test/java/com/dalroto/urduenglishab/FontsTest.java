/*
 * Tests the fonts screen: the grid's layout, what a tile tap saves, and what the keyboard does
 * with the saved font. Typeface.DEFAULT and MONOSPACE are saved before each test and put back by
 * reflection afterwards, because choosing or applying a font replaces these static fields. The tap
 * test opens each saved path from the assets to show the file exists. It then checks that the font
 * reaches the running keyboard and any keyboard started later, and that an empty path leaves
 * DEFAULT untouched.
 */
package com.dalroto.urduenglishab;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.dalroto.urduenglishab.fonts_sec.TextFontsAbaActivity;
import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class FontsTest extends KeyboardTestBase {
    /**
     * Original typefaces, kept so that the changed statics do not leak into other tests.
     */
    Typeface def, mono;
    TextFontsAbaActivity fonts;

    @Before
    public void open() {
        def = Typeface.DEFAULT;
        mono = Typeface.MONOSPACE;
        fonts = Robolectric.buildActivity(TextFontsAbaActivity.class).setup().get();
    }

    @After
    public void restore() throws Exception {
        Typeface.class.getDeclaredField("DEFAULT").set(null, def);
        Typeface.class.getDeclaredField("MONOSPACE").set(null, mono);
    }

    String font(Typeface t) {
        // For a typeface loaded from an asset, Robolectric reports the asset path as the family
        // name, which is what these assertions compare.
        return shadowOf(t).getFontDescription().getFamilyName();
    }

    @Test
    public void gridHasHeadersTilesAndBanner() {
        RecyclerView.Adapter<?> a = fonts.recyclerView.getAdapter();
        GridLayoutManager.SpanSizeLookup span = ((GridLayoutManager) fonts.recyclerView.getLayoutManager()).getSpanSizeLookup();
        // 19 rows: headers at positions 0, 9 and 18 each take the full two-span width, and the 16
        // tiles take one span each.
        assertEquals(19, a.getItemCount());
        for (int i = 0; i < 19; i++) {
            boolean header = i == 0 || i == 9 || i == 18;
            assertEquals(header ? 2 : 1, a.getItemViewType(i));
            assertEquals(header ? 2 : 1, span.getSpanSize(i));
        }
        // The screen's native_container holds a MaxAdView banner as its first child.
        assertTrue(((ViewGroup) fonts.findViewById(R.id.native_container)).getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void tappedTileBecomesKeyboardFont() throws Exception {
        View root = fonts.findViewById(android.R.id.content);
        // The 8000 px height makes every one of the 19 rows an attached child, so each can be
        // clicked by index.
        root.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(8000, EXACTLY));
        root.layout(0, 0, 1080, 8000);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fonts);
        RecyclerView list = fonts.recyclerView;
        assertEquals(19, list.getChildCount());
        for (int i = 17; i > 0; i--) { // every tile saves a font that exists; position 1 last
            if (i == 9) continue;
            list.getChildAt(i).performClick();
            // open throws if the saved path names no asset, which fails the test.
            fonts.getAssets().open(prefs.getString("fontdata", "")).close();
        }
        String f1 = "fonts/font_bgab_1.ttf";
        assertEquals(f1, prefs.getString("fontdata", ""));
        assertEquals(f1, font(Typeface.DEFAULT)); // the running keyboard follows at once
        // Puts the original typefaces back, so the next check proves that starting a keyboard
        // applies the saved font itself.
        restore();
        startKeyboard(); // and a keyboard opened afterwards
        assertEquals(f1, font(Typeface.DEFAULT));
        assertEquals(f1, font(Typeface.MONOSPACE));

        restore();
        // commit writes at once; with an empty path no font is applied, so DEFAULT must stay the
        // very same object.
        prefs.edit().putString("fontdata", "").commit();
        startKeyboard();
        assertSame(def, Typeface.DEFAULT);
    }

    @Test
    public void backArrowClosesScreen() {
        Toolbar bar = fonts.findViewById(R.id.toolbar);
        // The toolbar's first touchable is its back arrow.
        bar.getTouchables().get(0).performClick();
        assertTrue(fonts.isFinishing());
    }
}
