/*
 * Orders gods by ascending numeric id, returning -1, 0 or 1. Comparing the unboxed ints avoids
 * both Integer identity checks and subtraction overflow.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;

import java.util.Comparator;

final class GodIdComparator implements Comparator<PrefPaadalGod> {
    @Override
    public final int compare(final PrefPaadalGod p1, final PrefPaadalGod p2) {
        return (p1.getPrefGId().intValue() < p2.getPrefGId().intValue()) ? -1 : ((p1.getPrefGId().intValue() == p2.getPrefGId().intValue()) ? 0 : 1);
    }
}
