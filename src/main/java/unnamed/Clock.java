package unnamed;

/**
 * Source of the current time.
 */
interface Clock {
    /*
    Returns the current time.
    */
    long getTime();
}
