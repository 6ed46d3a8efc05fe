/*
 * Enumerates integral weight profiles and, for every ordered pair of distinct profiles, prints the
 * splittings of one that pass testMap against splittings of the other. generateDMList fills the
 * shared static dmList by growing non-decreasing weight sequences through extend. extend keeps a
 * sequence when its sum is exactly twice d, it passes the integrality and gcd tests, and it has
 * more than three weights. main must call generateDMList before reading dmList.
 */
import java.util.ArrayList;

public class Tauto {

    public static ArrayList<Weights> dmList;
    public static ArrayList<GroupedWeights> dmSplitList;


    public static void main(String args[]) {


        // Build the list of weight profiles
        generateDMList();

        // N profiles give N·(N-1) ordered pairs, and each pair is tried in both directions.
        int N=dmList.size();

        for (int i1=0 ; i1<N ; i1++) {
            for (int i2=0 ; i2<N ; i2++) {
                if (i1!=i2) {
                    GroupedWeights gW1 = new GroupedWeights(dmList.get(i1));
                    GroupedWeights gW2 = new GroupedWeights(dmList.get(i2));
                    ArrayList<GroupedWeights> split1 = gW1.getSplittings();
                    ArrayList<GroupedWeights> split2 = gW2.getSplittings();
                    for (int j1 = 0; j1 < split1.size(); j1++) {
                        // Only source splittings of dimension above 2 are tried; the target
                        // splittings are not filtered.
                        if (split1.get(j1).getDimension() > 2) {

                            for (int j2 = 0; j2 < split2.size(); j2++) {
                                if (split1.get(j1).testMap(split2.get(j2))) {
                                    System.out.print("(" + split1.get(j1).getDimension() + "," + split2.get(j2).getDimension() + ")");
                                    System.out.println("   " + split1.get(j1) + " -> " + split2.get(j2));
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    public static void getPermutations(Weights W) {
    }

    /**
     * Euclid's algorithm, run after a swap that makes a the smaller argument; that argument must
     * be nonzero, because b % a runs before a is tested. Example gcd(12,18): (a,b) goes (12,18) →
     * (6,12) → (0,6), returning 6.
     */
    public static int gcd(int a, int b) {
        int z;
        if (a > b) {
            z = a;
            a = b;
            b = z;
        }
        do {
            z = a;
            a = b % a;
            b = z;
        } while (a != 0);
        return b;
    }

    /**
     * True when d and all weights share no common factor; the fold stops as soon as g reaches 1.
     * Example d=6, n={2,3,...}: g=gcd(6,2)=2, then gcd(2,3)=1, so the remaining weights are
     * skipped.
     */
    public static boolean testGcd(Weights W) {
        boolean test = false;
        int g = W.d;
        int j = 0;
        int N = W.n.length;
        while ((j < N) && (g != 1)) {
            g = gcd(g, W.n[j]);
            j = j + 1;
        }
        if (g == 1) {
            test = true;
        }
        return test;
    }


    public static void generateDMList() {
        dmList = new ArrayList<Weights>();
        for (int d = 3; d < 85; d++) {
            generateDMList(d);
        }
    }

    /**
     * Seeds one-weight profiles with weights 1..d-1 for degree d, and extend grows each seed.
     */
    public static void generateDMList(int d) {
        for (int i = 1; i < d; i++) {
            int[] n1 = {i};
            Weights W0 = new Weights(d, n1);
            extend(W0);
        }
    }

    /**
     * Runs findMapsTo from profile i1 to profile i2 of dmList, which must already be filled.
     */
    public static void findMaps(int i1, int i2) {
        dmList.get(i1).findMapsTo(dmList.get(i2));
    }

    /**
     * Appended weights start at the current last weight, so each sequence stays non-decreasing and
     * each multiset is reached once. Growth stops once the sum reaches 2d, and a non-integral
     * prefix is dropped because its failing pair remains in every extension. Example d=3,
     * {1,1,2,2}: the sum is 6 = 2d, the pairs give u=1, 0 and -1, all dividing 3, gcd(3,1)=1 and
     * there are four weights, so it is added.
     */
    public static void extend(Weights W) {
        int s = 0;
        for (int i = 0; i < W.n.length; i++) {
            s = s + W.n[i];
        }
        if (s < 2 * W.d) {
            if (W.isIntegral()) {
                for (int k = W.n[W.n.length - 1]; k < W.d; k++) {
                    int[] x = new int[W.n.length + 1];
                    for (int l = 0; l < W.n.length; l++) {
                        x[l] = W.n[l];
                    }
                    x[W.n.length] = k;
                    Weights W1 = new Weights(W.d, x);
                    extend(W1);
                }
            }
        } else {
            if (s == 2 * W.d) {
                if (W.isIntegral()) {
                    if (testGcd(W)) {
                        if (W.n.length > 3) {
                            dmList.add(W);
                        }
                    }
                }

            }
        }
    }

}
