package android.support.v7.recyclerview.extensions.ListAdapter.configcache;

/**
 * Key of the config cache: config id plus the position bits asked for.
 */
class CacheKey {

    private final int id;
    private final long flags;

    CacheKey(int id, long flags) {
        this.id = id;
        this.flags = flags;
    }

    int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey other = (CacheKey) o;
        return id == other.id && flags == other.flags;
    }

    @Override
    public int hashCode() {
        return 31 * id + (int) (flags ^ (flags >>> 32));
    }
}
