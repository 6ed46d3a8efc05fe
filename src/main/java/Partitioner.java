/*
 * Enumerates the ways to split the indices 0..n-1 into an ordered sequence of disjoint blocks
 * whose sizes are given by mult, using one Switcher per block. Block i is chosen among the
 * elements the earlier blocks left over. next advances the rightmost Switcher that can still move
 * and restarts those after it, like an odometer. export turns the current state into a permutation
 * of 0..n-1 that lists the blocks one after another.
 */
import java.util.Iterator;
import java.util.TreeSet;

public class Partitioner {
	int n;
	int[] mult;
	int[] ind;
	Switcher[] list;
	
	public Partitioner(int[] x) {
		/*
		 *Une partition à répétition
		 */
		int count = x.length;
		mult = new int[count];
		n=0;
		list = new Switcher[count];
		for(int i=0;i<count;i++){
			mult[i]=x[i];
			n+=x[i];
		}
		int nbleft=n;
		for(int i=0; i<count; i++){
			list[i]=new Switcher(nbleft,x[i]);
			nbleft = nbleft-x[i];
		}
		
		ind = new int[n];
		for(int i=0;i<n;i++){
			ind[i]=i;
		}
		
	}
	
	public Partitioner(int total, int[] x) {
		/*
		 * On suppose que x n'est de long non nulle que si mult peut valoir plus de 1
		 */
		n = total;
		int len = x.length;
		int s=0;
		for(int i=0;i<len;i++){
			s+=x[i];
		}
		if(s>total){
			throw new IllegalArgumentException("Incoherent data for a partitioner");
		}
		// Values of total not covered by x become singleton blocks: total 5 with x={2} gives mult
		// {2,1,1,1}.
		int count = len +total-s;
		mult= new int[count];
		for(int i=0;i<len;i++){
			mult[i]=x[i];
		}
		for(int i=len;i<count;i++){
			mult[i]=1;
		}
		
		list = new Switcher[count];
		int nbleft=n;
		for(int i=0; i<len; i++){
			list[i]=new Switcher(nbleft,x[i]);
			nbleft = nbleft-x[i];
		}
		for(int i=len;i<count;i++){
			list[i]=new Switcher(nbleft,1);
			nbleft-=1;
		}
		
		ind = new int[n];
		for(int i=0;i<n;i++){
			ind[i]=i;
		}
		
	}
	
	public boolean hasNext(){
		boolean test=false;
		int i = 0;
		while(!test & i<mult.length){
			test=list[i].hasNext();
			i++;
		}
		return(test);
	}

	public void next(){
		boolean test = true;
		int k =-1;
		int count=list.length;
		while(test && k<count-1){
			k++;
			test= !list[count-k-1].hasNext();
		}
		int l =count-k-1;
		list[l].next();
		while(l<count-1){
			l++;
			list[l].restart();
		}
	}
	
	public int[] getNext(){
		next();
		return(export());
	}

	public static int[] convertToArray(TreeSet<Integer> S){
		int n0=S.size();
		int[] s = new int[n0];
		Iterator<Integer> it = S.iterator();
		int i=0;
		while(it.hasNext()){
			s[i] = it.next();
			i++;
		}
		return(s);
	}
	
	public int[] export(){
		int[] ind = new int[n];
		TreeSet<Integer> S = new TreeSet<Integer>();
		int ct = 0;
		for(int i=0;i<n;i++){
			S.add(i);
		}
		for(int i=0;i<list.length;i++){
			int[] x= list[i].export();

			// Each Switcher's indices are relative to the still-unused elements in ascending
			// order. With mult {1,2}, picking local index 1 first leaves {0,2}, so the result is
			// 1,0,2.
			int[] s = convertToArray(S);
			for(int j=0;j<x.length;j++){
				ind[ct]=s[x[j]];
				ct++;
				S.remove(s[x[j]]);
			}
		}
		
		return(ind);
		
	}
	
	public void printCurrent(){
		int[] x = export();
		for(int i=0;i<x.length;i++){
			System.out.print(x[i]+",");
		}
		System.out.println("");
	}
	
	public String toString(){
		String S = Integer.toString(n)+"; ";
		for(int i =0; i<mult.length;i++){
			S = S+Integer.toString(mult[i])+",";
		}
		return S;
	}
}
