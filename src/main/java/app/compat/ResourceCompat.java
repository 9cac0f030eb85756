/*
 * Static helpers that resolve a color state list or a drawable through the context's resources,
 * with the context's theme applied. A Resources.NotFoundException becomes a null return, so
 * callers check the result before using it.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Looks resources up against the context's theme; null when the id cannot be resolved.
 */
public abstract class ResourceCompat {

    public static ColorStateList getColorStateList(Context context, int id) {
        try {
            return context.getResources().getColorStateList(id, context.getTheme());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    public static Drawable getDrawable(Context context, int id) {
        try {
            // Same lookup as the color case: the theme resolves theme attributes inside the
            // drawable, and an unknown id yields null instead of throwing.
            return context.getResources().getDrawable(id, context.getTheme());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
