package unnamed;

import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;

import java.util.Comparator;

/**
 * Orders gods by ascending numeric id; unboxing throws if an id is null.
 */
final class GodIdComparator implements Comparator {
    @Override
    public final int compare(final Object o1, final Object o2) {
        final PrefPaadalGod p1 = (PrefPaadalGod)o1;
        final PrefPaadalGod p2 = (PrefPaadalGod)o2;
        return (p1.getPrefGId().intValue() < p2.getPrefGId().intValue()) ? -1 : ((p1.getPrefGId().intValue() == p2.getPrefGId().intValue()) ? 0 : 1);
    }
}
