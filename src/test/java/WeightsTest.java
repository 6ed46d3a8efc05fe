/*
 * Checks how Weights derives its degree and pair table from a weight list, and how GroupedWeights
 * enumerates splittings and tests maps between them. The splitting helper builds every splitting
 * of a weight list and picks one by its printed form, so tests can name splittings exactly as they
 * print.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class WeightsTest {

    private static GroupedWeights splitting(int[] weights, String shown) {
        for (GroupedWeights gW : new GroupedWeights(new Weights(weights)).getSplittings()) {
            if (gW.toString().equals(shown)) {
                return gW;
            }
        }
        // Fails the test when no splitting prints as the requested form.
        throw new AssertionError("no splitting " + shown);
    }

    @Test
    public void weightsTakeHalfTheSumAndComputeMultiplicities() {
        Weights W = new Weights(new int[]{1, 1, 2, 2, 3, 3});
        // The weights sum to 12, and d is half of that, 6.
        assertEquals(6, W.d);
        assertEquals(3, W.m[0][1]);
        assertEquals(2, W.m[0][2]);
        // The table entry is 3 for the pair of 1s at indices 0 and 1, 2 for indices 0 and 2, and 0
        // for the pair of 3s at indices 4 and 5.
        assertEquals(0, W.m[4][5]);
        assertArrayEquals(new int[]{2, 2, 2}, W.getMultiplicity());
        // These weights sum to 7, an odd total, and are rejected.
        assertThrows(IllegalArgumentException.class, () -> new Weights(new int[]{1, 2, 2, 2}));
    }

    @Test
    public void splittingsSplitOnlyTheGroupsThatMay() {
        GroupedWeights gW = new GroupedWeights(new Weights(new int[]{1, 1, 2, 2, 3, 3}));
        // Group 0 may not be split, while groups 1 and 2 may.
        assertFalse(gW.canSplit(0));
        assertTrue(gW.canSplit(1));
        assertTrue(gW.canSplit(2));
        ArrayList<GroupedWeights> splittings = gW.getSplittings();
        Set<String> shown = new HashSet<String>();
        for (GroupedWeights s : splittings) {
            shown.add(s.toString());
            // Every splitting keeps {1,1} together as one group, since that group cannot split.
            assertTrue(s.toString(), s.toString().contains("{1,1}"));
        }
        assertEquals(60, splittings.size());
        // Comparing against the set of printed forms shows all 60 splittings are distinct.
        assertEquals(60, shown.size());
        assertTrue(shown.contains("6; {2},{3},{1,1},{3},{2}"));
    }

    @Test
    public void testMapAcceptsOnlyMapsBetweenSplittings() {
        int[] from = {2, 3, 3, 3, 3, 6};
        int[] to = {3, 3, 3, 3, 8};
        GroupedWeights source = splitting(from, "10; {3,3,3,3},{6},{2}");
        // testMap depends on group order: the {3,3,3,3},{8} target is accepted, but the reordered
        // {8},{3,3,3,3} is not.
        assertTrue(source.testMap(splitting(to, "10; {3,3,3,3},{8}")));
        assertFalse(source.testMap(splitting(to, "10; {8},{3,3,3,3}")));
        // The map does not hold in the reverse direction.
        assertFalse(splitting(to, "10; {3,3,3,3},{8}").testMap(source));
    }
}
