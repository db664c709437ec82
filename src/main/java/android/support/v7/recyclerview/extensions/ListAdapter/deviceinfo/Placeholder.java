package android.support.v7.recyclerview.extensions.ListAdapter.deviceinfo;

class Placeholder {

}
