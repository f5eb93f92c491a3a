package image.drawable;

import android.content.Context;
import android.content.res.Resources.NotFoundException;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Responsible for loading resources and themes from the Context resources to support backwards
 * compatibility.
 */
public final class DrawableLoader {

  // Cleared once the themed loading path turns out to be unavailable.
  public static volatile boolean vectorEnabled = true;

  /**
   * Order matters. The themed path is tried only while vectorEnabled is set, and a
   * NoClassDefFoundError turns it off for all later calls. An IllegalStateException is rethrown
   * for the caller's own package and otherwise falls back to Compat. NotFoundException drops to
   * the direct resource load.
   */
  public static Drawable loadDrawable(Context context,
      Context resourceContext, int id, Theme theme) {
    try {
      if (vectorEnabled) {
        return loadThemedDrawable(resourceContext, id, theme);
      }
    } catch (NoClassDefFoundError e) {
      vectorEnabled = false;
    } catch (IllegalStateException e) {
      if (
          context.getPackageName()
                 .equals(resourceContext.getPackageName())) {
        // Rethrow when the drawable belongs to the calling context's own package.
        throw e;
      }
      return ContextCompat.getDrawable(resourceContext, id);
    } catch (NotFoundException e) {
      // Fall through and try to load from the resources directly.
    }

    // A null theme is replaced by the resource context's own theme.
    if (theme == null) {
      theme = resourceContext.getTheme();
    }
    return ResourcesCompat.getDrawable(resourceContext.getResources(), id, theme);
  }

  public static Drawable loadThemedDrawable(Context context, int id, Theme theme) {
    // Wrap the context so that the given theme is used
    if (theme != null) {
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, theme);
        // The theme's configuration is applied so resources resolve with the theme's qualifiers.
        themedContext.applyOverrideConfiguration(theme.getResources().getConfiguration());
        context = themedContext;
    }
    return AppCompatResources.getDrawable(context, id);
  }
}
