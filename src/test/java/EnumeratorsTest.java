/*
 * Tests four enumerators in isolation against small cases whose sequences or counts can be worked
 * by hand. Switcher, Partitioner and LexicoCreator are stepped with hasNext until it turns false.
 * Switcher and Partitioner give their first element through export() before any getNext() call,
 * while LexicoCreator gives its first element from next().
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class EnumeratorsTest {

    @Test
    public void switcherWalksTheSubsetsInLexicographicOrder() {
        Switcher sw = new Switcher(4, 2);
        // There are C(4,2) = 6 two-element subsets of {0..3}, listed with the later index changing
        // fastest.
        int[][] expected = {{0, 1}, {0, 2}, {0, 3}, {1, 2}, {1, 3}, {2, 3}};
        assertArrayEquals(expected[0], sw.export());
        for (int i = 1; i < expected.length; i++) {
            assertTrue(sw.hasNext());
            assertArrayEquals(expected[i], sw.getNext());
        }
        assertFalse(sw.hasNext());
        // Choosing 3 elements out of 2 is rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> new Switcher(2, 3));
    }

    @Test
    public void partitionerWalksEachArrangementOnce() {
        Partitioner p = new Partitioner(new int[]{2, 2, 1});
        Set<String> seen = new HashSet<String>();
        // Starts at 1 because export() already gave the first arrangement.
        int count = 1;
        seen.add(Arrays.toString(p.export()));
        while (p.hasNext()) {
            seen.add(Arrays.toString(p.getNext()));
            count++;
        }
        // A multiset with counts 2, 2, 1 has 5!/(2!·2!·1!) = 30 distinct orderings.
        assertEquals(30, count);
        // The set must be as large as the count, so no arrangement is produced twice.
        assertEquals(30, seen.size());
        assertThrows(IllegalArgumentException.class, () -> new Partitioner(3, new int[]{2, 2}));
    }

    @Test
    public void subsetCreatorCountsTheIntegerPartitions() {
        SubsetCreator sc = new SubsetCreator(6);
        // The number 6 has 11 integer partitions, indexed 0 to 10.
        assertEquals(11, sc.nbPartitions());
        // Partition 0 has six parts, so all of its parts are 1.
        assertEquals(6, sc.getPartition(0).size());
        assertThrows(IllegalArgumentException.class, () -> sc.getPartition(11));
    }

    @Test
    public void lexicoCreatorWalksEveryChoiceInOrder() {
        LexicoCreator lc = new LexicoCreator(new int[]{2, 3});
        // The 2·3 = 6 choices are listed with the last position changing fastest.
        int[][] expected = {{0, 0}, {0, 1}, {0, 2}, {1, 0}, {1, 1}, {1, 2}};
        assertEquals(6, lc.nbChoices());
        for (int[] choice : expected) {
            assertTrue(lc.hasNext());
            assertArrayEquals(choice, lc.next());
        }
        assertFalse(lc.hasNext());

        // With no positions there is exactly one choice, the empty array, which is returned once.
        LexicoCreator empty = new LexicoCreator(new int[0]);
        assertEquals(1, empty.nbChoices());
        assertTrue(empty.hasNext());
        assertArrayEquals(new int[0], empty.next());
        assertFalse(empty.hasNext());
    }
}
