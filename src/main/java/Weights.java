/*
 * Models a weight profile: a degree d, a list of weights, per-pair multiplicities derived from d
 * and each pair's weights, and groups of indices that share a weight. Every constructor runs
 * findSymmetry, testIntegrality and findMultiplicities in that order, because the block sizes in x
 * are read from the groups in SigmaMax. findMapsTo enumerates choices of partitions of the
 * SigmaExtra groups on both profiles and stores them in the mutable SigmaOpt and SigmaOptTemp
 * fields. It then asks checkMap, which reads SigmaOptTemp and SigmaMin, whether one profile maps
 * to the other, and prints each match. It repeats this for copies of both profiles with permuted
 * weights.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class Weights {

    //
    // Main data
    //

    int d;
    int[] n; // weights
    /**
     * m[i][j] is d/(d-n[i]-n[j]) when that value divides d. For equal weights where only 2d is
     * divisible, it is 2d/(d-n[i]-n[j]). It is 0 when n[i]+n[j]=d. The matrix is symmetric and can
     * be negative when a pair's weights exceed d.
     */
    int m[][]; // pairwise multiplicities

    // Symmetry data: lists of index sets sharing the same weight
    ArrayList<TreeSet<Integer>> SigmaMin;
    /**
     * SigmaMax holds every group built by findSymmetry, in order of smallest index. SigmaMin holds
     * the groups of two or more equal weights w whose value d-2w is nonzero and does not divide d.
     */
    ArrayList<TreeSet<Integer>> SigmaMax;

    /**
     * SigmaExtra holds single indices and the equal-weight groups whose d-2w is zero or divides d;
     * findMapsTo chooses partitions of these groups.
     */
    ArrayList<TreeSet<Integer>> SigmaExtra;
    /**
     * findMapsTo overwrites SigmaOpt with the chosen partition pieces. SigmaOptTemp holds copies
     * of those pieces, possibly renumbered by a permutation, and is what checkMap and isInOptOrbit
     * read.
     */
    ArrayList<TreeSet<Integer>> SigmaOpt;
    ArrayList<TreeSet<Integer>> SigmaOptTemp;

    /**
     * Starts true, and only testIntegrality clears it.
     */
    boolean isIntegral; // indicates if the weight profile is integral

    // Sizes of the consecutive blocks of equal weights
    int[] x;

    //
    // Constructors
    //

    // Empty weight profile
    public Weights() {

        // With no weights, every loop in the three setup methods is skipped, which leaves no
        // groups and an empty x.
        n = new int[0];
        d = 0;
        SigmaMin = new ArrayList<TreeSet<Integer>>();
        SigmaMax = new ArrayList<TreeSet<Integer>>();
        SigmaOpt = new ArrayList<TreeSet<Integer>>();
        SigmaOptTemp = new ArrayList<TreeSet<Integer>>();
        SigmaExtra = new ArrayList<TreeSet<Integer>>();
        m = new int[0][];
        isIntegral = true;

        findSymmetry();
        testIntegrality();
        findMultiplicities();

    }

    //
    // Main constructor
    //

    public Weights(int d0, int[] mu0) {
        // Weights are copied into a new array, so later changes to mu0 do not reach this profile.
        d = d0;
        int n1 = mu0.length;

        n = new int[n1];
        for (int i = 0; i < n1; i++) {
            n[i] = mu0[i];
        }

        SigmaMin = new ArrayList<TreeSet<Integer>>();
        SigmaMax = new ArrayList<TreeSet<Integer>>();
        SigmaOpt = new ArrayList<TreeSet<Integer>>();
        SigmaOptTemp = new ArrayList<TreeSet<Integer>>();
        SigmaExtra = new ArrayList<TreeSet<Integer>>();

        // m must be allocated n1 by n1 before testIntegrality writes into it; pairs it never
        // reaches stay 0.
        m = new int[n1][n1];
        isIntegral = true;

        findSymmetry();
        testIntegrality();
        findMultiplicities();

    }

    /**
     * Same setup as the array constructor, with each Integer unboxed from the list.
     */
    public Weights(int d0, ArrayList<Integer> mu0) {
        d = d0;
        int n1 = mu0.size();

        n = new int[n1];
        for (int i = 0; i < n1; i++) {
            n[i] = mu0.get(i);
        }

        SigmaMin = new ArrayList<TreeSet<Integer>>();
        SigmaMax = new ArrayList<TreeSet<Integer>>();
        SigmaOpt = new ArrayList<TreeSet<Integer>>();
        SigmaOptTemp = new ArrayList<TreeSet<Integer>>();
        SigmaExtra = new ArrayList<TreeSet<Integer>>();

        m = new int[n1][n1];
        isIntegral = true;

        findSymmetry();
        testIntegrality();
        findMultiplicities();

    }

    public Weights(int[] mu0) {
        int n1 = mu0.length;

        SigmaMin = new ArrayList<TreeSet<Integer>>();
        SigmaMax = new ArrayList<TreeSet<Integer>>();
        SigmaOpt = new ArrayList<TreeSet<Integer>>();
        SigmaOptTemp = new ArrayList<TreeSet<Integer>>();
        SigmaExtra = new ArrayList<TreeSet<Integer>>();

        n = new int[n1];
        // The local d shadows the field until the sum is confirmed even. Example: {1,1,2,2} sums
        // to 6 and gives d=3, while an odd sum throws IllegalArgumentException before any other
        // setup.
        int d = 0;
        for (int i = 0; i < n1; i++) {
            n[i] = mu0[i];
            d = d + mu0[i];
        }
        if (d % 2 == 0) {
            d = d / 2;
            this.d = d;
        } else {
            throw new IllegalArgumentException("Incorrect sum of the weights");
        }

        m = new int[n1][n1];
        isIntegral = true;

        findSymmetry();
        testIntegrality();
        findMultiplicities();
    }

    //
    // Tools
    //

    public void findSymmetry() {

        // S records indices already placed in a group, so each index joins at most one group.
        TreeSet<Integer> S = new TreeSet<Integer>();
        int N = n.length;

        // The loop stops before index N-1, so that index is grouped only when it shares its weight
        // with an earlier index.
        for (int i = 0; i < N - 1; i++) {
            if (!S.contains(i)) {
                int n1 = n[i];
                TreeSet<Integer> S1 = new TreeSet<Integer>();
                S1.add(i);

                for (int j = i + 1; j < N; j++) {
                    if (n[j] == n1) {
                        S1.add(j);
                    }
                }

                S.addAll(S1);

                // Group members share a weight w, so the first two members give u=d-2w. Example
                // d=6: w=1 gives u=4, which does not divide 6, so the group goes to SigmaMin; w=2
                // gives u=2, which divides 6, so it goes to SigmaExtra.
                if (S1.size() > 1) {
                    Iterator<Integer> it = S1.iterator();
                    int j1 = it.next();
                    int j2 = it.next();
                    int u = d - n[j1] - n[j2];
                    if ((u == 0) || (d % u == 0)) {
                        SigmaExtra.add(S1);
                        SigmaOpt.add(S1);
                        SigmaMax.add(S1);
                    } else {
                        SigmaMin.add(S1);
                        SigmaMax.add(S1);
                    }
                } else {
                    // Single indices count as SigmaExtra groups; S1 always holds i, so this test
                    // always passes.
                    if (S1.size() > 0) {
                        SigmaExtra.add(S1);
                        SigmaOpt.add(S1);
                        SigmaMax.add(S1);
                    }
                }
            }
        }
    }

    /**
     * Prints the SigmaMin groups on one line and the SigmaExtra groups on the next, each group
     * followed by a comma.
     */
    public void printSymmetry() {
        int N1 = SigmaMin.size();
        for (int i1 = 0; i1 < N1; i1++) {
            System.out.print(SigmaMin.get(i1) + ", ");
        }
        System.out.println("");
        int N2 = SigmaExtra.size();
        for (int i1 = 0; i1 < N2; i1++) {
            System.out.print(SigmaExtra.get(i1) + ", ");
        }
        System.out.println("");
    }


    public void testIntegrality() {

        // test ends both loops at the first pair that fails, leaving the later entries of m at
        // zero.
        boolean test = true;
        int n1 = n.length;

        for (int i = 0; (i < n1 - 1) & test; i++) {
            for (int j = i + 1; (j < n1) & test; j++) {
                // Worked values for d=6: weights 2 and 3 give u=1, m=6; 1 and 2 give u=3, m=2; 3
                // and 3 give u=0, m=0; 1 and 1 give u=4, which does not divide 6 but divides 12,
                // so m=3.
                int u = d - n[i] - n[j];
                if (u == 0) { // trivial summand
                    m[i][j] = 0;
                    m[j][i] = 0;
                } // otherwise d/(d-ni-nj) should be an integer
                else {
                    // Java's % keeps the dividend's sign, so a negative u passes when it divides
                    // d. Example: d=3 with weights 2 and 2 gives u=-1 and stores k=-3.
                    if (d % u == 0) { // u is a divisor of d
                        int k = d / u;
                        m[i][j] = k;
                        m[j][i] = k;
                    } else {
                        // Only equal weights get the second chance with 2d; unequal weights that
                        // fail d % u make the profile non-integral.
                        if (n[i] == n[j]) { // non trivial summand... can be integral or not
                            if (2 * d % u == 0) {
                                int k = 2 * d / u;
                                m[i][j] = k;
                                m[j][i] = k;
                            } else {
                                isIntegral = false;
                                test = false;
                            }
                        } else {
                            isIntegral = false;
                            test = false;
                        }
                    }
                }
            }
        }
    }

    public boolean isIntegral() {
        return isIntegral;
    }

    /**
     * Returns the set's elements in ascending order, the order in which TreeSet iterates them.
     */
    public static int[] convertToArray(TreeSet<Integer> S) {

        int n0 = S.size();
        int[] s = new int[n0];
        Iterator<Integer> it = S.iterator();
        int i = 0;

        while (it.hasNext()) {
            s[i] = it.next();
            i = i + 1;
        }

        return s;
    }

    /**
     * Turns the SigmaMax groups into block sizes x, read left to right. Each group adds its span
     * from first to last index, each uncovered index before a group adds 1, and each index after
     * the last group adds 1. The span equals the group size when its indices are consecutive, as
     * with non-decreasing weights. Example d=3, {1,1,2,2}: groups {0,1} and {2,3} give x={2,2};
     * weights {1,2,3} give groups {0},{1} plus trailing index 2, so x={1,1,1}.
     */
    public void findMultiplicities() {

        ArrayList<Integer> ind = new ArrayList<Integer>();
        int n0 = SigmaMax.size();


        // i0 is the last index covered so far; starting at -1 makes the first gap count from index
        // 0.
        int i0 = -1;
        int i1 = 0;
        int i2 = 0;
        for (int i = 0; i < n0; i++) {
            TreeSet<Integer> S = SigmaMax.get(i);
            int[] s = convertToArray(S);
            i1 = s[0];
            i2 = s[s.length - 1];

            for (int j = 0; j < i1 - i0 - 1; j++) {
                ind.add(1);
            }

            ind.add(i2 - i1 + 1);

            i0 = i2;

        }

        // With no groups, every index becomes its own block of size 1.
        if (n0 > 0) {
            for (int j = i2 + 1; j < n.length; j++) {
                ind.add(1);
            }
        } else {
            for (int j = 0; j < n.length; j++) {
                ind.add(1);
            }
        }

        // This local n counts the blocks and shadows the weight array.
        int n = ind.size();

        x = new int[n];

        for (int i = 0; i < n; i++) {
            x[i] = ind.get(i);
        }


    }

    public int[] getMultiplicity() {
        return x;
    }

    /**
     * For each SubsetCreator, nbPartitions gives how many partitions of its group can be chosen.
     * LexicoCreator then yields index tuples, and entry i of a tuple picks the partition of
     * SigmaExtra group i.
     */
    public void findMapsTo(Weights W2) {

        int n0 = SigmaExtra.size();
        ArrayList<SubsetCreator> listCreators = new ArrayList<SubsetCreator>();
        int[] listSizes = new int[n0];
        for (int i = 0; i < n0; i++) {
            TreeSet<Integer> S0 = SigmaExtra.get(i);
            SubsetCreator SC0 = new SubsetCreator(S0);
            listCreators.add(SC0);
            listSizes[i] = SC0.nbPartitions();
        }


        int n2 = W2.SigmaExtra.size();
        ArrayList<SubsetCreator> listCreators2 = new ArrayList<SubsetCreator>();
        int[] listSizes2 = new int[n2];
        for (int i = 0; i < n2; i++) {
            TreeSet<Integer> S0 = W2.SigmaExtra.get(i);
            SubsetCreator SC0 = new SubsetCreator(S0);
            listCreators2.add(SC0);
            listSizes2[i] = SC0.nbPartitions();
        }

        LexicoCreator lc = new LexicoCreator(listSizes);

        while (lc.hasNext()) {
            int[] indices = lc.next();

            // SigmaOpt is rebuilt for each tuple as the union of the chosen pieces from all
            // groups.
            SigmaOpt = new ArrayList<TreeSet<Integer>>();

            for (int i = 0; i < n0; i++) {
                ArrayList<TreeSet<Integer>> subList = listCreators.get(i).getPartition(indices[i]);

                for (int j = 0; j < subList.size(); j++) {
                    SigmaOpt.add(subList.get(j));
                }
            }

            // SigmaOptTemp receives new TreeSets with the same elements, so checkMap works on set
            // objects distinct from those getPartition returned.
            SigmaOptTemp = new ArrayList<TreeSet<Integer>>();

            for (int i = 0; i < SigmaOpt.size(); i++) {
                int[] s0 = convertToArray(SigmaOpt.get(i));
                int[] s1 = new int[s0.length];

                for (int j = 0; j < s1.length; j++) {
                    s1[j] = s0[j];
                }

                TreeSet<Integer> S1 = new TreeSet<Integer>();
                for (int j = 0; j < s1.length; j++) {
                    S1.add(s1[j]);
                }
                SigmaOptTemp.add(S1);
            }

            System.out.println("Testing: " + this + " with partition " + SigmaOptTemp);

            // The target's choices are enumerated inside, so every pair of partition choices is
            // tried, and W2's SigmaOpt and SigmaOptTemp are overwritten each time.
            LexicoCreator lc2 = new LexicoCreator(listSizes2);

            while (lc2.hasNext()) {
                int[] indices2 = lc2.next();

                W2.SigmaOpt = new ArrayList<TreeSet<Integer>>();

                for (int i = 0; i < n2; i++) {
                    ArrayList<TreeSet<Integer>> subList2 = listCreators2.get(i).getPartition(indices2[i]);

                    for (int j = 0; j < subList2.size(); j++) {
                        W2.SigmaOpt.add(subList2.get(j));
                    }
                }

                W2.SigmaOptTemp = new ArrayList<TreeSet<Integer>>();

                for (int i = 0; i < W2.SigmaOpt.size(); i++) {
                    int[] s0 = convertToArray(W2.SigmaOpt.get(i));
                    int[] s1 = new int[s0.length];

                    for (int j = 0; j < s1.length; j++) {
                        s1[j] = s0[j];
                    }

                    TreeSet<Integer> S1 = new TreeSet<Integer>();
                    for (int j = 0; j < s1.length; j++) {
                        S1.add(s1[j]);
                    }
                    W2.SigmaOptTemp.add(S1);
                }

                System.out.println("   against: " + W2 + " with partition " + W2.SigmaOptTemp);

                // checkMap reads this.SigmaOptTemp and W2.SigmaOptTemp, so both must be set above
                // first. A match prints each profile's weight count minus 3, then both profiles
                // and their partitions.
                if (checkMap(W2)) {
                    System.out.print((n.length - 3) + "," + (W2.n.length - 3) + "   ");
                    System.out.print(this);
                    System.out.print(" -> ");
                    System.out.print(W2);
                    System.out.println("");
                    System.out.println("W1:   " + SigmaOptTemp);
                    System.out.println("W2:   " + W2.SigmaOptTemp);
                }


                // Within the same choice of partitions, the weights are also reordered: each ind
                // from Partitioner, built from the block sizes x, moves weight i to position
                // ind[i].
                Partitioner gen = new Partitioner(x);

                while (gen.hasNext()) {
                    int[] ind = gen.getNext();

                    int[] mu = new int[n.length];

                    // apply permutation
                    for (int i = 0; i < n.length; i++) {
                        mu[ind[i]] = n[i];
                    }

                    // W1 computes its own groups, multiplicities and integrality from the permuted
                    // weights. Its SigmaOptTemp is then replaced by the chosen partition
                    // renumbered through ind, so each piece follows its weights to their new
                    // positions.
                    Weights W1 = new Weights(d, mu);

                    W1.SigmaOptTemp = new ArrayList<TreeSet<Integer>>();

                    for (int i = 0; i < SigmaOpt.size(); i++) {
                        int[] s0 = convertToArray(SigmaOpt.get(i));
                        int[] s1 = new int[s0.length];

                        for (int j = 0; j < s1.length; j++) {
                            s1[j] = ind[s0[j]];
                        }


                        TreeSet<Integer> S1 = new TreeSet<Integer>();
                        for (int j = 0; j < s1.length; j++) {
                            S1.add(s1[j]);
                        }
                        W1.SigmaOptTemp.add(S1);
                    }


                    System.out.println("Testing: " + this + " with partition " + W1.SigmaOptTemp);


                    // W2 is permuted the same way using its own blocks, once for each W1
                    // permutation, so every pair of permutations is checked.
                    Partitioner gen2 = new Partitioner(W2.x);

                    while (gen2.hasNext()) {

                        int[] ind2 = gen2.getNext();

                        int[] mu2 = new int[W2.n.length];

                        // apply permutation
                        for (int i = 0; i < W2.n.length; i++) {
                            mu2[ind2[i]] = W2.n[i];
                        }

                        Weights WW2 = new Weights(W2.d, mu2);

                        WW2.SigmaOptTemp = new ArrayList<TreeSet<Integer>>();

                        for (int i = 0; i < W2.SigmaOpt.size(); i++) {
                            int[] s0 = convertToArray(W2.SigmaOpt.get(i));
                            int[] s1 = new int[s0.length];

                            for (int j = 0; j < s1.length; j++) {
                                s1[j] = ind2[s0[j]];
                            }


                            TreeSet<Integer> S1 = new TreeSet<Integer>();
                            for (int j = 0; j < s1.length; j++) {
                                S1.add(s1[j]);
                            }
                            WW2.SigmaOptTemp.add(S1);
                        }


                        System.out.println("   against: " + WW2 + " with partition " + WW2.SigmaOptTemp);

                        if (W1.checkMap(WW2)) {
                            System.out.print((W1.n.length - 3) + "," + (WW2.n.length - 3) + "   ");
                            System.out.print(W1);
                            System.out.print(" -> ");
                            System.out.print(WW2);
                            System.out.println("");
                            System.out.println("W1:   " + W1.SigmaOptTemp);
                            System.out.println("W2:   " + WW2.SigmaOptTemp);

                        }

                    }
                }
            }
        }
    }

    /**
     * Builds the inverse by finding, for each value i, the position j where x[j]==i. Example:
     * x={2,0,1} gives y={1,2,0}. x must be a permutation of 0..n0-1 so that every value is found.
     */
    public int[] invertPerm(int[] x) {
        int n0 = x.length;
        int[] y = new int[n0];

        for (int i = 0; i < n0; i++) {
            int j = 0;
            while ((i != x[j]) && (j < n0)) {
                j = j + 1;
            }
            y[i] = j;
        }


        return y;
    }

    /**
     * Only the first set in SigmaOptTemp that contains i is consulted. The result is whether j is
     * also in that set, and false when no set holds i.
     */
    public boolean isInOptOrbit(int i, int j) {
        boolean test = false;
        int k = 0;

        TreeSet<Integer> S0 = new TreeSet<Integer>();

        while ((k < SigmaOptTemp.size()) && !test) {
            S0 = SigmaOptTemp.get(k);
            test = S0.contains(i);
            k = k + 1;
        }

        if (test) {
            return S0.contains(j);
        } else {
            return false;
        }
    }

    /**
     * Same lookup over SigmaMin, whose groups do not overlap as findSymmetry builds them, so i's
     * group is unique.
     */
    public boolean isInMinOrbit(int i, int j) {
        boolean test = false;
        int k = 0;

        TreeSet<Integer> S0 = new TreeSet<Integer>();

        while ((k < SigmaMin.size()) && !test) {
            S0 = SigmaMin.get(k);
            test = S0.contains(i);
            k = k + 1;
        }

        if (test) {
            return S0.contains(j);
        } else {
            return false;
        }
    }


    /**
     * Decides whether this profile maps onto W2. A profile with fewer weights than W2 is rejected
     * first. Each group of two or more in SigmaMin and SigmaOptTemp must either lie wholly below
     * n2 inside one SigmaMin or SigmaOptTemp set of W2, or start at n2 or above. Every pair j<k
     * below n2 must then have m[j][k] divisible by a value derived from W2.m[j][k] according to
     * the orbits that hold the pair; a zero W2 entry requires a zero entry here.
     */
    public boolean checkMap(Weights W2) {

        // inclusion

        int n1 = n.length;
        int n2 = W2.n.length;

        if (n1 < n2) {
            return false;
        } else {
            // Every call that reaches here has n1 >= n2, so this test holds and the inclusion
            // checks run.
            if (n1 > n2 - 1) {

                for (int i = 0; i < SigmaMin.size(); i++) {
                    TreeSet<Integer> S = SigmaMin.get(i);
                    if (S.size() > 1) {
                        Iterator<Integer> it = S.iterator();
                        int u = it.next();

                        // TreeSet iterates in ascending order, so comparing the first element with
                        // n2 and then each later element detects a set that straddles n2.
                        if (u < n2) {

                            while (it.hasNext()) {

                                u = it.next();

                                if (u > n2 - 1) {
                                    // set straddles the bound n2
                                    return false;
                                }
                            }

                            // the set must lie inside a set of W2
                            System.out.println("inclusion for " + S + "??");
                            // W2.SigmaMin is searched before W2.SigmaOptTemp, and the first
                            // superset found ends the search.
                            int j = 0;
                            boolean testSubset = false;
                            while ((j < W2.SigmaMin.size()) && !testSubset) {
                                TreeSet<Integer> T = W2.SigmaMin.get(j);
                                testSubset = T.containsAll(S);
                                if (testSubset) {
                                    System.out.println("contained in: " + T);
                                }
                                j = j + 1;
                            }
                            if (!testSubset) {
                                j = 0;
                                while ((j < W2.SigmaOptTemp.size()) && !testSubset) {
                                    TreeSet<Integer> T = W2.SigmaOptTemp.get(j);
                                    testSubset = T.containsAll(S);
                                    if (testSubset) {
                                        System.out.println("contained in: " + T);
                                    }
                                    j = j + 1;
                                }
                                if (!testSubset) {
                                    System.out.println("not contained in any partition");
                                    return false;
                                }
                            }
                        } else {

                            // A set whose smallest index is n2 or more lies wholly beyond W2's
                            // weights and needs no containing set.
                            while (it.hasNext()) {

                                u = it.next();

                                if (u < n2) {
                                    // set straddles the bound n2
                                    return false;
                                }
                            }

                        }
                    }
                }

                // The same inclusion rules apply to the chosen partition pieces in SigmaOptTemp.
                for (int i = 0; i < SigmaOptTemp.size(); i++) {
                    TreeSet<Integer> S = SigmaOptTemp.get(i);
                    if (S.size() > 1) {
                        Iterator<Integer> it = S.iterator();
                        int u = it.next();

                        if (u < n2) {

                            while (it.hasNext()) {

                                u = it.next();

                                if (u > n2 - 1) {
                                    // set straddles the bound n2
                                    return false;
                                }
                            }

                            // the set must lie inside a set of W2
                            System.out.println("inclusion for " + S + "??");
                            int j = 0;
                            boolean testSubset = false;
                            while ((j < W2.SigmaMin.size()) && !testSubset) {
                                TreeSet<Integer> T = W2.SigmaMin.get(j);
                                testSubset = T.containsAll(S);
                                if (testSubset) {
                                    System.out.println("contained in: " + T);
                                }
                                j = j + 1;
                            }
                            if (!testSubset) {
                                j = 0;
                                while ((j < W2.SigmaOptTemp.size()) && !testSubset) {
                                    TreeSet<Integer> T = W2.SigmaOptTemp.get(j);
                                    testSubset = T.containsAll(S);
                                    if (testSubset) {
                                        System.out.println("contained in: " + T);
                                    }
                                    j = j + 1;
                                }
                                if (!testSubset) {
                                    System.out.println("not contained in any partition");
                                    return false;
                                }
                            }
                        } else {

                            while (it.hasNext()) {

                                u = it.next();

                                if (u < n2) {
                                    // set straddles the bound n2
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

        }


        // Only pairs within W2's length are compared, since W2.m has no entries beyond it.
        for (int j = 0; j < n2 - 1; j++) {
            for (int k = j + 1; k < n2; k++) {

                // The divisor rule depends on the orbits. Opt here and opt in W2 needs m % W2.m ==
                // 0. Opt here but not in W2 needs 2m % W2.m == 0. Not opt here but opt in W2 needs
                // m % (2·W2.m) == 0. Otherwise the rule is m % W2.m == 0. Example: m=6 with W2.m=3
                // passes every case, while m=3 with W2.m=3 fails only when W2 puts the pair in an
                // opt orbit and this profile does not.
                if (isInOptOrbit(j, k)) { // j and k are in the symmetric set
                    if (W2.isInOptOrbit(j, k)) {
                        if (W2.m[j][k] == 0) {
                            // j and k not linked in W2
                            if (m[j][k] != 0) {
                                return false;
                            }
                        } else {
                            if (m[j][k] % W2.m[j][k] != 0) { // not a divisor
                                return false;
                            }
                        }
                    } else {
                        if (W2.m[j][k] == 0) {
                            if (m[j][k] != 0) {
                                return false;
                            }
                        } else {
                            if (2 * m[j][k] % W2.m[j][k] != 0) { // not a divisor
                                return false;
                            }
                        }
                    }
                } else {


                    if (isInMinOrbit(j, k)) { // j and k are in the symmetric set

                        if (W2.isInOptOrbit(j, k)) {
                            if (W2.m[j][k] == 0) {
                                // j and k not linked in W2
                                if (m[j][k] != 0) {
                                    return false;
                                }
                            } else {

                                if (m[j][k] % (2 * W2.m[j][k]) != 0) { // not a divisor

                                    return false;

                                }
                            }
                        } else {
                            if (W2.m[j][k] == 0) {
                                if (m[j][k] != 0) {
                                    return false;
                                }
                            } else {
                                if (m[j][k] % W2.m[j][k] != 0) { // not a divisor
                                    return false;
                                }
                            }
                        }

                    } else {
                        if (W2.isInOptOrbit(j, k)) {
                            if (W2.m[j][k] == 0) {
                                // j and k not linked in W2
                                if (m[j][k] != 0) {
                                    return false;
                                }
                            } else {
                                if (m[j][k] % (2 * W2.m[j][k]) != 0) { // not a divisor
                                    return false;
                                }
                            }
                        } else {
                            if (W2.m[j][k] == 0) {
                                if (m[j][k] != 0) {
                                    return false;
                                }
                            } else {
                                if (m[j][k] % W2.m[j][k] != 0) { // not a divisor
                                    return false;
                                }
                            }
                        }
                    }

                    // A pair outside this profile's opt orbits that W2 puts in an opt orbit must
                    // also have m divisible by W2.m itself.
                    if (W2.isInOptOrbit(j, k)) {
                        if (W2.m[j][k] == 0) {
                            // j and k not linked in W2
                            if (m[j][k] != 0) {
                                return false;
                            }
                        } else {
                            if (m[j][k] % W2.m[j][k] != 0) { // not a divisor
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;

    }

    /**
     * Prints the block sizes as x= followed by each size and a comma; findMultiplicities must have
     * set x.
     */
    public void printMultiplicities() {
        System.out.print("x=");
        for (int i = 0; i < x.length; i++) {
            System.out.print(x[i] + ",");
        }

        System.out.println("");
    }

    /**
     * Formats the profile as d;n0,n1,... For example, d=3 with {1,1,2,2} gives 3;1,1,2,2, and an
     * empty profile gives an empty string whatever its d.
     */
    @Override
    public String toString() {
        String S;
        if (n.length > 0) {

            S = Integer.toString(d) + ";";

            for (int i = 0; i < n.length - 1; i++) {
                S = S + Integer.toString(n[i]) + ",";
            }
            S = S + Integer.toString(n[n.length - 1]);

            return S;
        } else {
            S = "";
            return S;
        }
    }

}
