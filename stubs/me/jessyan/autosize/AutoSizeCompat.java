package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.Subunits;

/**
 * Small replacement of AndroidAutoSize's compat: sets the display metrics so that the design
 * width (or height) fills the screen, in dp, sp and the chosen subunit.
 */
public class AutoSizeCompat {

    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        AutoSizeConfig.UnitsManager units = config.mUnitsManager;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = config.mBaseOnWidth ? (float) metrics.widthPixels / config.mDesignWidthInDp
                : (float) metrics.heightPixels / config.mDesignHeightInDp;
        if (units.mSupportDP) {
            metrics.density = density;
            metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        }
        if (units.mSupportSP) {
            metrics.scaledDensity = density * resources.getConfiguration().fontScale;
        }
        if (units.mSupportSubunits == Subunits.MM) {
            metrics.xdpi = density * 25.4f;
        }
    }
}
