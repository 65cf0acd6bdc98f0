package com.meltelin.pranks;

/**
 * This value must match the GCM permission name declared in the app manifest.
 */
public final class Manifest {
    public static final class permission {
        // This is the static string constant you used in your Java code
        // to refer to your application's GCM permission string
        public static final String C2D_MESSAGE="com.meltelin.pranks.permission.C2D_MESSAGE";
    }
}
