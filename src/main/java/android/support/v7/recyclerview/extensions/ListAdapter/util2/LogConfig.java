/*
 * Holds a public, mutable static prefix, empty until some code reassigns it.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.util2;

public class LogConfig {

    public static String prefix = "";

}
