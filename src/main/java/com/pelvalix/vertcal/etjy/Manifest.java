/*
 * Holds one custom permission name as a compile-time String constant.
 */
package com.pelvalix.vertcal.etjy;

public final class Manifest {

    public static final class permission {
        public static final String TT_PANGOLIN = "com.pelvalix.vertcal.etjy.openadsdk.permission.TT_PANGOLIN";
    }
}
