/*
 * Holds the custom maps receive permission string as a constant.
 */
package galdavik.com.galdavik;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="galdavik.com.galdavik.permission.MAPS_RECEIVE";
    }
}
