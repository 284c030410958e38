package com.lanvobex.campus;

/**
 * A utility class to provide references to generated mBinding layouts. This class is generated to
 * provide a list of available mBinding layout references. This is useful, for example, when accessing
 * mBinding layouts via reflection.
 */
public class BR {
    /**
     * Id 0 stands for all bindable properties at once, not a single field.
     */
    public static final int _all = 0;

}
