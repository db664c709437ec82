package android.support.v7.recyclerview.extensions.ListAdapter.ads3;

/**
 * Empty package-private class with no members or behaviour in this code.
 */
class EmptyHolder {}
