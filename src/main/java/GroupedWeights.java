/*
 * Represents a multiset of integer weights, together with an ambient value d, as an ordered list
 * of [weight, count] groups, and lists ways to refine and reorder those groups. getSplittings
 * breaks each group that canSplit allows into smaller groups of the same weight, choosing one
 * integer partition of its count per group through SubsetCreator and LexicoCreator.
 * getPermutations then expands each result into all distinct orderings of its groups. findPosition
 * lays the groups on consecutive index ranges, and locate and testMap use those ranges to decide
 * whether one grouping fits inside another under divisibility conditions on d.
 */
import java.util.ArrayList;
import java.util.Objects;
import java.util.TreeSet;

public class GroupedWeights {
	int d; //dimension
	/**
	 * Each entry is a two-element array {weight, count}, and the order of the entries fixes the
	 * index ranges that findPosition computes.
	 */
	ArrayList<Integer[]> list;
	
	/*
	 * Deux manières d'initialiser;
	 * soit on donne une liste de poids
	 * de dimension ambiente d et on crée de façon canonique sur le groupe de départ
	 * soit on donne une liste de groupes [n1,k1],[n2,k2],...
	 * qui veut dire qu'on a k1 n1’s ensuite k2 n2’s etc ...
	 * On en déduit la dimension ambiente
	 */
	
	public GroupedWeights(int dim, int[] n) {
		d=dim;
		list = new ArrayList<Integer[]>();
		// Run-length encodes consecutive equal values of n, so {1,1,3,3,3} gives groups
		// [1,2],[3,3]; equal values that are not adjacent form separate groups.
		int currentWeight=0;
		Integer[] newGroup =new Integer[2];
		
		for(int k=0;k<n.length;k++)
		{
			if(n[k]==currentWeight)
			{
				newGroup[1]+=1;
			}
			else
			{
				if(k>0)
				{
					// A copy is stored because newGroup is reused for the next group.
					Integer[] copy = new Integer[2]; 
					copy[0]=newGroup[0];
					copy[1]=newGroup[1];
					list.add(copy);
				}
				
				currentWeight=n[k];
				newGroup[0]=currentWeight;
				newGroup[1]=1;
			}
		}
		
		// The group still open when the loop ends is stored here, since inside the loop a group is
		// stored only when the value changes.
		Integer[] copy = new Integer[2]; 
		copy[0]=newGroup[0];
		copy[1]=newGroup[1];
		list.add(copy);
	}
	
	public GroupedWeights(ArrayList<Integer[]> l) {
		/*
		 * ATTENTION : on suppose ici que les groupes de poids de l sont canoniques et ordonnés canoniquement !
		 */
		int total=0;
		
		list = new ArrayList<Integer[]>();
		for(int i=0;i<l.size();i++)
		{
			int weight = l.get(i)[0];
			int count = l.get(i)[1];
			total+=count*weight;
			
			// Each group goes into a new array, so later writes to the arrays in l do not reach
			// this object.
			Integer[] g = new Integer[2];
			g[0]=weight;
			g[1]=count;
			list.add(g);
		}
		// d is half the weighted sum, using integer division: [[1,2],[3,1]] gives a total of 5 and
		// d = 2.
		d=total/2;
	}
	
	/**
	 * Applies the same run-length encoding as the int[] constructor to W.n, with W.d as d.
	 */
	public GroupedWeights(Weights W) {
		d=W.d;
		list = new ArrayList<Integer[]>();
		int currentWeight=0;
		Integer[] newGroup =new Integer[2];
		
		for(int k=0;k<W.n.length;k++)
		{
			if(W.n[k]==currentWeight)
			{
				newGroup[1]+=1;
			}
			else
			{
				if(k>0)
				{
					Integer[] copy = new Integer[2]; 
					copy[0]=newGroup[0];
					copy[1]=newGroup[1];
					list.add(copy);
				}
				
				currentWeight=W.n[k];
				newGroup[0]=currentWeight;
				newGroup[1]=1;
			}
		}
		
		Integer[] copy = new Integer[2]; 
		copy[0]=newGroup[0];
		copy[1]=newGroup[1];
		list.add(copy);
	}
	
	
	/**
	 * A group that canSplit accepts is replaced by one group per part of an integer partition of
	 * its count, each with the same weight. For a group [2,3], SubsetCreator(3) yields the parts
	 * [1,1,1], [1,2] and [3], so the group becomes three, two or one group. Other groups are kept
	 * whole.
	 */
	public ArrayList<GroupedWeights> getSplittings(){
		ArrayList<GroupedWeights> splitList0= new ArrayList<GroupedWeights>();
		ArrayList<GroupedWeights> splitList = new ArrayList<GroupedWeights>();
		
		ArrayList<SubsetCreator> listCreators = new ArrayList<SubsetCreator>();
		int groupCount=list.size();
		int[] listSizes = new int[groupCount];
		for(int i=0;i<list.size();i++)
		{
			
			if(canSplit(i))
			{
				SubsetCreator sc = new SubsetCreator(list.get(i)[1]);
				listCreators.add(sc);
				listSizes[i]=sc.nbPartitions();
			}
			else
			{
				// A one-element set has a single partition, which gives an unsplittable group
				// exactly one choice in the odometer.
				SubsetCreator sc = new SubsetCreator(1);
				listCreators.add(sc);
				listSizes[i]=sc.nbPartitions();
			}
		}
		// Visits every combination of one partition index per group, so the number of refinements
		// is the product of listSizes.
		LexicoCreator lc = new LexicoCreator(listSizes);
		while(lc.hasNext())
		{
			ArrayList<Integer[]> gL = new ArrayList<Integer[]>();
			int[] indices=lc.next();
			for(int i =0;i<groupCount;i++)
			{
				if(canSplit(i))
				{
					ArrayList<TreeSet<Integer>> tS = listCreators.get(i).getPartition(indices[i]);
					for(int t=0; t<tS.size();t++)
					{
						Integer[] g=new Integer[2];
						g[0]=list.get(i)[0];
						g[1]=tS.get(t).size();
						gL.add(g);
					}
				}
				else
				{
					Integer[] g=new Integer[2];
					g[0]=list.get(i)[0];
					g[1]=list.get(i)[1];
					gL.add(g);
				}
			}
			
			// The list constructor recomputes d from the weights as half of their weighted sum.
			splitList0.add(new GroupedWeights(gL));
		}
		
		for(int i=0;i<splitList0.size();i++)
		{
			splitList.addAll(splitList0.get(i).getPermutations());
		}
		
		return(splitList);
	}
	
	public void printSubsets(int k){
		SubsetCreator sc = new SubsetCreator(k);
		int nbparts = sc.nbPartitions();
		for(int i=0;i<nbparts;i++)
				{
					System.out.println(sc.getPartition(i));
				}
	}
	
	/**
	 * A group can split only if it holds more than one weight and either 2*weight >= d or d is
	 * divisible by d-2*weight. The first test short-circuits, so the modulus runs only when
	 * d-2*weight is at least 1. With d=6, weight 2 gives 6%2=0 and passes, while weight 1 gives
	 * 6%4=2 and fails.
	 */
	public boolean canSplit(int i){
		int n = list.get(i)[0];
		int w = list.get(i)[1];
		if(w>1 && (2*n>d-1 || d%(d-2*n)==0))
			return(true);
		else return(false);
	}
	
	public String groupToString(int i)
	{
		String S = "{";
		Integer[] g = list.get(i);
		for(int j=0;j<g[1];j++)
		{
			S=S+g[0].toString();
			if(j<g[1]-1)
				S=S+",";
		}
		S=S+"}";
		
		return(S);
	}

	/**
	 * Writes each part of p as braces holding part-size copies of group i's weight, so the parts
	 * {0},{1,2} of a weight-5 group give {5},{5,5}.
	 */
	public String partitionToString(ArrayList<TreeSet<Integer>> p, int i){
		String S = "";
		
		for(int j=0;j<p.size();j++){
			S=S+"{";
			int k= p.get(j).size();
			for(int l=0;l<k;l++){
				S=S+Integer.toString(list.get(i)[0]);
				if(l<k-1) S=S+",";
				else S=S+"}";
			}
			if(j<p.size()-1) S=S+",";
		}
		
		return(S);
	}
	
	/**
	 * Counts distinct {weight, count} pairs into l as three-element entries whose last slot is the
	 * multiplicity. Objects.equals compares the Integer values, where == would compare references.
	 * After a match, k has already moved one past it, hence k-1.
	 */
	public static void addToList(Integer[] g, ArrayList<Integer[]> l){
		
		int k=0;
		boolean test = false;
		while(k<l.size() && !test){
			test = Objects.equals(g[0], l.get(k)[0]) && Objects.equals(g[1], l.get(k)[1]);
			k++;
		}
		if(!test){
			Integer[] gn = new Integer[3];
			gn[0]=g[0];
			gn[1]=g[1];
			gn[2]=1;
			l.add(gn);
		}
		else{
			l.get(k-1)[2]+=1;
		}
	}
	
	/**
	 * Produces each distinct ordering of the groups once, because identical groups are merged into
	 * one type with a multiplicity: groups [1,1],[1,1],[2,1] give 3 orderings, not 6.
	 */
	public ArrayList<GroupedWeights> getPermutations(){
		ArrayList<Integer[]> typeList = new ArrayList<Integer[]>();
		for(int i=0;i<list.size();i++){
			addToList(list.get(i), typeList);
		}
		ArrayList<Integer[]> psf = new ArrayList<Integer[]>();
		ArrayList<GroupedWeights> result = new ArrayList<GroupedWeights>();
		completeFromList(typeList, psf, result);
		return(result);
	}
	
	/**
	 * Makes new arrays because completeFromList decrements the multiplicity slot of its copy, and
	 * sibling branches must keep the original counts.
	 */
	public static ArrayList<Integer[]> copyList(ArrayList<Integer[]> oldList){
		ArrayList<Integer[]> newList = new ArrayList<Integer[]>();
		for(int i=0;i<oldList.size();i++){
			Integer[] oldG = oldList.get(i);
			Integer[] g = new Integer[oldG.length];
			for(int j=0;j<oldG.length;j++){
				g[j]=oldG[j];
			}
			newList.add(g);
		}
		return(newList);
	}

	public static void printList(ArrayList<Integer[]> toPrintList){
		for(int i=0;i<toPrintList.size();i++){
			Integer[] g = toPrintList.get(i);
			for(int j=0;j<g.length;j++){
				System.out.print(g[j]+",");
			}
			System.out.print("   ");
		}
		System.out.println("");
	}
	
	/**
	 * Works depth-first: each level appends one type that still has multiplicity left, and a new
	 * GroupedWeights is recorded once as many groups are picked as this object has.
	 */
	public void completeFromList(ArrayList<Integer[]> ltp, ArrayList<Integer[]> psf, ArrayList<GroupedWeights> resultList){
		/* LTP : left to take
		 * PSF : picked so far
		 */
		
		for(int i=0;i<ltp.size();i++){
			if(ltp.get(i)[2]>0){
				ArrayList<Integer[]> leftToPick = copyList(ltp);
				ArrayList<Integer[]> pickedSoFar = copyList(psf);
				Integer[] next = new Integer[2];
				next[0]= leftToPick.get(i)[0];
				next[1]= leftToPick.get(i)[1];
				pickedSoFar.add(next);
				leftToPick.get(i)[2]-=1;
				if(pickedSoFar.size()==list.size()){
					resultList.add(new GroupedWeights(pickedSoFar));
				}
				else{
					completeFromList(leftToPick, pickedSoFar, resultList);
				}
			}
		}
	}

	public ArrayList<Integer> findPosition () {
		/* Returns the position of the last weight in each group
		 *  */
		ArrayList<Integer> positions = new ArrayList<Integer>();
		// Positions are cumulative: groups [1,2],[3,1] occupy 0->1 and 2->2, so the result is 1,
		// 2.
		int imin = 0;
		for(int i=0;i<list.size();i++){
			int pos = imin + list.get(i)[1] -1;
			positions.add(pos);
			imin=pos+1;
		}
		return(positions);
	}
	
	public void printPosition(){
		ArrayList<Integer> position = findPosition();
		for(int i=0;i<position.size();i++){
			System.out.print((position.get(i)-list.get(i)[1]+1)+"->"+position.get(i) + "  ");
		}
		System.out.println("");
	}
	
	/**
	 * Returns the index of the first group whose last position is at least k; with end positions
	 * 1, 2, k=0 gives 0 and k=2 gives 1.
	 */
	public int locate(int k){
		ArrayList<Integer> positions = findPosition();
		int l=0;
		boolean test = false;
		while(l<positions.size() && !test){
			test=k<positions.get(l)+1;
			l++;
		}
		if(l<positions.size()+1) return(l-1);
		else throw new IllegalArgumentException("Problem locating index in a group of weights...");
	}
	
	/**
	 * The last position equals the total number of weights minus one, so the result is that total
	 * minus 3; five weights give 2.
	 */
	public int getDimension(){
		ArrayList<Integer> x = findPosition();
		return(x.get(x.size()-1)-2);
	}
	
	public boolean testMap(GroupedWeights gW2){
		/* Returns true when this can be mapped on gW2 */
		ArrayList<Integer> pos1 = findPosition();
		ArrayList<Integer> pos2 = gW2.findPosition();
		int last1 = pos1.get(pos1.size()-1);
		int last2 = pos2.get(pos2.size()-1);
		// This grouping must cover at least as many positions as gW2.
		if(last1<last2){
			return(false);
		}

		// Each group of this that starts inside gW2's range must lie entirely within a single
		// group of gW2.
		for(int i=0;i<list.size();i++){
			int min1 = pos1.get(i)-list.get(i)[1]+1;
			int max1 = pos1.get(i);
			int min2 = 0;
			int max2 = pos2.get(pos2.size()-1);
			if(min1<last2+1){
				boolean test=false;
				int j=0;
				while(!test && j<pos2.size()){
					min2 = pos2.get(j)-gW2.list.get(j)[1]+1;	
					max2 = pos2.get(j);
					test = min1>min2-1 && max1<max2+1;
					j++;					
				}
				if(!test) return(false);
			}
		}
		
		// Positions increase, so the loop stops at the first group of this that ends past gW2's
		// last position.
		for(int i=0; i<list.size() && pos1.get(i)<last2+1; i++){
			if(list.get(i)[1]>1){
				int ind = gW2.locate(pos1.get(i));
				if(gW2.d-2*gW2.list.get(ind)[0]==0){
					if(d-2*list.get(i)[0]!=0){
						return(false);
					}
				}
				else if(d-2*list.get(i)[0]!=0){
						// Both values are 2d divided by d-2*weight, and gW2's value must divide
						// this one's. For example, d=6 with weight 2 gives 12/2=6, gW2 with d=4
						// and weight 1 gives 8/2=4, and 6%4=2 rejects the map.
						int k1 = (2*d)/(d-2*list.get(i)[0]);
						int k2 = (2*gW2.d)/(gW2.d-2*gW2.list.get(ind)[0]); //Pas totalement sûr...
						if(k1%k2!=0){
							return(false);
						}
					}
			}
			// For each pair of groups of this, compares d minus their two weights with the
			// matching quantity of the gW2 group or groups holding their last positions; a zero on
			// gW2's side demands a zero on this side.
			for(int j=i+1; j<list.size() && pos1.get(j)<last2+1; j++){
				int ind1 = gW2.locate(pos1.get(i));
				int ind2 = gW2.locate(pos1.get(j));
				if(ind1==ind2){
					if(gW2.d-2*gW2.list.get(ind1)[0] == 0){
						if(d - list.get(i)[0] - list.get(j)[0] != 0){
							return(false);
						}
					}
					else if(d - list.get(i)[0] - list.get(j)[0] != 0){
						int k1 = d/(d - list.get(i)[0] - list.get(j)[0]);
						int k2;
						// When both groups fall in one gW2 group, k2 is gW2.d/(gW2.d-2w) if that
						// division is exact, and otherwise twice gW2.d over the same divisor.
						if(gW2.d%(gW2.d-2*gW2.list.get(ind1)[0])==0)
							k2 = gW2.d/(gW2.d - 2*gW2.list.get(ind1)[0]);
						else{
							k2 = 2*gW2.d/(gW2.d - 2*gW2.list.get(ind1)[0]);
						}
						
						if(k1%k2!=0){
							return(false);
						}
					}
				}
				else{
					if(gW2.d-gW2.list.get(ind1)[0]-gW2.list.get(ind2)[0] == 0){
						if(d - list.get(i)[0] - list.get(j)[0] != 0){
							return(false);
						}
					}
					else if(d - list.get(i)[0] - list.get(j)[0] != 0){
						int k1 = d/(d - list.get(i)[0] - list.get(j)[0]);
						int k2 = gW2.d/(gW2.d - gW2.list.get(ind1)[0] - gW2.list.get(ind2)[0]);
						if(k1%k2!=0){
							return(false);
						}
					}
				}
			}
		}
		
		return(true);
	}
	
	/**
	 * Writes d, then each group as braces holding count copies of its weight, so d=2 with
	 * [1,2],[3,1] prints 2; {1,1},{3}.
	 */
	public String toString(){
		String S= Integer.toString(d)+"; ";
		for(int i=0;i<list.size();i++){
			S=S+"{";
			Integer[] g = list.get(i);
			for(int j=0;j<g[1];j++){
				S=S+g[0].toString();
				if(j<g[1]-1) S=S+",";
			}
			S=S+"}";
			
			if(i<list.size()-1) S=S+",";
		}
		return(S);
	}
}
