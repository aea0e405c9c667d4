package me.jessyan.autosize.unit;

/**
 * Stand-in for AndroidAutoSize's subunits: the unit whose size follows the design width.
 */
public enum Subunits {
    NONE, MM
}
