package android.support.v7.recyclerview.extensions.ListAdapter.batch;

class Placeholder {
}
