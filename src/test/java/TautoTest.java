/*
 * Runs Tauto's static search and checks what it prints, capturing System.out into a string for
 * each call. Tauto.dmList is shared static state. The tests fill it with generateDMList() and then
 * look up profiles by their printed form. indexOf turns a profile string into the list index that
 * findMaps expects, so dmList must be filled before any lookup.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.Test;

public class TautoTest {

    /**
     * Matches a found-map line, meaning two comma-separated numbers at the start of a line
     * followed by three spaces.
     */
    private static final Pattern FOUND_MAP = Pattern.compile("(?m)^\\d+,\\d+   ");

    private static String capture(Runnable job) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            job.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    private static int indexOf(String profile) {
        for (int i = 0; i < Tauto.dmList.size(); i++) {
            if (Tauto.dmList.get(i).toString().equals(profile)) {
                return i;
            }
        }
        // Fails the test if generateDMList did not produce the profile.
        throw new AssertionError("not in dmList: " + profile);
    }

    private static String findMaps(String from, String to) {
        return capture(() -> Tauto.findMaps(indexOf(from), indexOf(to)));
    }

    @Test
    public void mainPrintsTheMapsBetweenSplittings() {
        // Splits main's whole output into lines so each line can be checked.
        List<String> lines = Arrays.asList(capture(() -> Tauto.main(new String[0])).split("\n"));
        assertTrue(lines.contains("(3,2)   10; {3,3,3,3},{6},{2} -> 10; {3,3,3,3},{8}"));
        for (String line : lines) {
            // Each line starts with "(" and its first number runs up to the first comma. For
            // example, "(3,2)   10; …" gives 3.
            int dim1 = Integer.parseInt(line.substring(1, line.indexOf(',')));
            assertTrue(line, dim1 > 2);
        }
    }

    @Test
    public void weightListHoldsTheIntegralProfiles() {
        Tauto.generateDMList();
        long fiveOrMore = Tauto.dmList.stream().filter(W -> W.n.length >= 5).count();
        // Exactly 94 of the generated profiles have five or more weights.
        assertEquals(94, fiveOrMore);
        assertTrue(Tauto.dmList.stream().anyMatch(W -> W.toString().equals("6;1,1,2,2,3,3")));
        assertTrue(Tauto.dmList.stream().allMatch(Weights::isIntegral));
        // The profile 7;1,2,5,6 is not integral, so it must be absent from the list, which holds
        // only integral profiles.
        assertFalse(new Weights(7, new int[]{1, 2, 5, 6}).isIntegral());
        assertTrue(Tauto.dmList.stream().noneMatch(W -> W.toString().equals("7;1,2,5,6")));
    }

    @Test
    public void findMapsAgreesWithTheSplittingSearch() {
        Tauto.generateDMList();
        // The first map found between these profiles carries the prefix "3,1".
        assertTrue(Pattern.compile("(?m)^3,1   ").matcher(findMaps("8;1,3,3,3,3,3", "8;3,3,3,7")).find());
        assertTrue(FOUND_MAP.matcher(findMaps("10;2,3,3,3,3,6", "10;3,3,3,3,8")).find());
        // No map is expected from this six-weight profile of degree 6 to the profile of degree 3.
        assertFalse(FOUND_MAP.matcher(findMaps("6;1,1,1,3,3,3", "3;1,1,1,1,1,1")).find());
        // The expected block is a mapping line followed by W1 and W2 lines that give index groups.
        assertTrue(findMaps("5;1,3,3,3", "5;2,2,2,4").contains(
                "1,1   5;3,1,3,3 -> 5;2,4,2,2\nW1:   [[1], [0, 2, 3]]\nW2:   [[0, 2, 3]]\n"));
    }
}
