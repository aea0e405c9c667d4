package me.jessyan.autosize;

import me.jessyan.autosize.unit.Subunits;

/**
 * Small replacement of AndroidAutoSize's config: adapt to the design width (or height), and which
 * units follow it.
 */
public class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    /**
     * Fixed at 360 by 640 dp in this stub, unlike AndroidAutoSize, which reads the design size
     * from the app manifest's meta-data.
     */
    final int mDesignWidthInDp = 360, mDesignHeightInDp = 640;
    boolean mBaseOnWidth = true;
    final UnitsManager mUnitsManager = new UnitsManager();

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        mBaseOnWidth = baseOnWidth;
        return this;
    }

    public UnitsManager getUnitsManager() {
        return mUnitsManager;
    }

    public static class UnitsManager {
        boolean mSupportDP = true, mSupportSP = true;
        Subunits mSupportSubunits = Subunits.NONE;

        public UnitsManager setSupportDP(boolean supportDP) {
            mSupportDP = supportDP;
            return this;
        }

        public UnitsManager setSupportSP(boolean supportSP) {
            mSupportSP = supportSP;
            return this;
        }

        public UnitsManager setSupportSubunits(Subunits subunits) {
            mSupportSubunits = subunits;
            return this;
        }
    }
}
