/*
 * Holds a single permission name constant, nested under Manifest.permission.
 */
package com.testing.gantidoa;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.namagdev.kw1.kw2.kw3.permission.C2D_MESSAGE";
    }
}
