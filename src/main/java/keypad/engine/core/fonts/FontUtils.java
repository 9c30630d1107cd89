package keypad.engine.core.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of {@link Typeface}'s static typefaces (such as DEFAULT or MONOSPACE) with a font
 * from the app's assets.
 */
public final class FontUtils {

    public static void applyFont(Context context, String typefaceFieldName, String assetPath) {
        // A null or empty path leaves the typeface untouched.
        if (assetPath == null || assetPath.isEmpty()) return;
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            Field field = Typeface.class.getDeclaredField(typefaceFieldName);
            field.setAccessible(true);
            // The field is static, so every later reader in the process gets the new font; a
            // missing asset or field throws into the empty catch and changes nothing.
            field.set(null, typeface);
        } catch (Exception e) {
        }
    }
}
