package unnamed;

/**
 * The two mode constants, 1 and 2, are also held in a private array. The class holds only
 * constants.
 */
public final class DisplayModes {
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    private static final int[] MODES = new int[]{MODE_ONE, MODE_TWO};

    protected DisplayModes() {
    }
}
