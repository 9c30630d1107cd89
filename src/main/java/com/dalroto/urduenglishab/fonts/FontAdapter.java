/*
 * Adapter for the fonts grid. Each row's FontItem decides its view type, which selects between the
 * tile and header layouts. Binding a tile derives both its label and its font asset from its
 * background drawable's resource name. A tap saves that asset path to the default shared
 * preferences, moves the check mark to the tapped tile and rebinds every row.
 */
package com.dalroto.urduenglishab.fonts;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.thai.englishlanguageke.thaies.keyboardkeypad.R;

import java.util.List;

/**
 * Shows font tiles and header rows; a tapped tile becomes the keyboard's font, saved under
 * "fontdata" as the font's asset path.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is used as given; its order is the grid's order.
     */
    public List<FontItem> items;
    /**
     * Adapter position that shows the check mark; it starts at the constructor's value and follows
     * each tap.
     */
    public int selectedFontIndex;
    public Context context;

    public FontAdapter(List<FontItem> items, int selectedFontIndex, Context context) {
        this.items = items;
        this.selectedFontIndex = selectedFontIndex;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 gets the tile layout and any other type gets the header layout.
        int layout = viewType == 1 ? R.layout.font_tile_row : R.layout.font_header_row;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final FontItem item = items.get(position);
        // Header rows have nothing to bind.
        if (item.viewType != 1) return;
        TextView tile = (TextView) holder.itemView;
        // For a background named font_bgab_3, the tile reads "Font 3" and a tap saves
        // "fonts/font_bgab_3.ttf", so each tile's drawable name must match an asset file.
        final String name = context.getResources().getResourceEntryName(item.background);
        tile.setBackgroundResource(item.background);
        tile.setText((position == selectedFontIndex ? "✓ " : "") + name.replace("font_bgab_", "Font "));
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time from the holder, because the captured position
                // goes stale if the holder is rebound elsewhere.
                selectedFontIndex = holder.getAdapterPosition();
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("fontdata",
                        "fonts/" + name + ".ttf").apply();
                // Every row is rebound so the old check mark is cleared and the new one is drawn.
                notifyDataSetChanged();
            }
        });
    }
}
