package app.coin;

import java.util.Objects;

/**
 * Map key of a registered request: the owner's tag, the task key and an optional sub-key (may be
 * null). Two keys with equal parts are equal.
 */
public final class RequestKey {
    public final String tag;
    public final int key;
    public final String subKey;

    public RequestKey(String tag, int key, String subKey) {
        this.tag = tag;
        this.key = key;
        this.subKey = subKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestKey)) {
            return false;
        }
        RequestKey other = (RequestKey) o;
        return key == other.key && Objects.equals(tag, other.tag) && Objects.equals(subKey, other.subKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tag, key, subKey);
    }
}
