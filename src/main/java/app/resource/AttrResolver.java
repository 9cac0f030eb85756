/*
 * Reads a color state list or a drawable from a styled attribute. It prefers loading by resource
 * id through ResourceCompat and falls back to TypedArray's own lookup.
 */
package app.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import app.compat.ResourceCompat;

public abstract class AttrResolver {

  public static ColorStateList resolveColorStateList(final Context context, final TypedArray attrs,
      final int index) {
    if (attrs.hasValue(index)) {
      final int resourceId = attrs.getResourceId(index, 0);
      // An id of 0 means the attribute holds no resource reference. That case, and a null result
      // from ResourceCompat, fall through to the plain TypedArray read below.
      if (resourceId != 0) {
        final ColorStateList colorStateList = ResourceCompat.getColorStateList(context, resourceId);
        if (colorStateList != null) {
          return colorStateList;
        }
      }
    }

    return attrs.getColorStateList(index);
  }

  public static Drawable resolveDrawable(final Context context, final TypedArray attrs,
      final int index) {
      if (attrs.hasValue(index)) {
        final int resourceId = attrs.getResourceId(index, 0);
        if (resourceId != 0) {
          final Drawable drawable = ResourceCompat.getDrawable(context, resourceId);
          if (drawable != null) {
            return drawable;
          }
        }
      }

      return attrs.getDrawable(index);
  }
}
