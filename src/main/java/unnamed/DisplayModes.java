package unnamed;

/**
 * Whether a paadal is remote (1) or downloaded (2); both are also held in a private array. The
 * class holds only constants.
 */
public final class DisplayModes {
    public static final int REMOTE = 1;
    public static final int DOWNLOADED = 2;

    private static final int[] MODES = new int[]{REMOTE, DOWNLOADED};

    protected DisplayModes() {
    }
}
