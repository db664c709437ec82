package app.coin;

/**
 * Receiver that a network callback reports to; each callback casts it to the listener type it
 * serves.
 */
public interface CallbackTarget {
}
