/*
 * An empty class with no members or behaviour.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.clean;

public class Placeholder {
}
