/*
 * Lists every integer partition of the size of S as a non-decreasing array of part sizes, built
 * once by the constructors. getPartition cuts the ascending elements of S into consecutive blocks
 * of those sizes, so S={0,1,2} with parts [1,2] gives {0},{1,2}.
 */
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

public class SubsetCreator {
	TreeSet<Integer> S = new TreeSet<Integer>();
	ArrayList<int[]> L;
	
	public SubsetCreator(TreeSet<Integer> S0) {
		Iterator<Integer> it = S0.iterator();
		while(it.hasNext()){
			S.add(it.next());
		}
		L = new ArrayList<int[]>();
		int[] x = new int[0];
		completePartition(x);
	}
	
	public SubsetCreator(int n) {
		for(int i=0;i<n;i++){
			S.add(i);
		}
		L = new ArrayList<int[]>();
		int[] x = new int[0];
		completePartition(x);
	}
	
	public int nbPartitions(){
		return L.size();
	}
	
	public ArrayList<TreeSet<Integer>> getPartition(int i){
		ArrayList<TreeSet<Integer>> F = new ArrayList<TreeSet<Integer>>();
		if(i<L.size()){
			Iterator<Integer> it = S.iterator();
			int[] y = L.get(i);
			for(int j=0;j<y.length;j++){
				TreeSet<Integer> S0 = new TreeSet<Integer>();
				for(int k=0;k<y[j];k++){
					S0.add(it.next());
				}
				F.add(S0);
			}
			return(F);
		}
		else throw new IllegalArgumentException("No such partition...");
	}
	
	public void completePartition(int[] p){
		int s=0;
		for(int i=0;i<p.length;i++){
			s+=p[i];
		}
		// An empty S matches the empty prefix at once, so it gets exactly one partition, the empty
		// one.
		if(s!=S.size()){
			if(p.length==0){
				int[] q=new int[1];
				for(int k=1;k<S.size()+1;k++){
					q[0]=k;
					completePartition(q);
					}
				return;
			}
			else{
				int[] q=new int[p.length+1];
				for(int j=0;j<p.length;j++){
					q[j]=p[j];
				}
				// Parts never decrease, so each partition appears once: n=3 yields [1,1,1], [1,2]
				// and [3], while the branch [2] dead-ends. A sequence is complete only when its
				// last part equals the remainder, which is the loop's final value, so the shared q
				// is not changed after L keeps it.
				for(int k=p[p.length-1];k<S.size()-s+1;k++){
					q[p.length]=k;
					completePartition(q);
					}
				return;
			}
		}
		else{
			L.add(p);
		}
	}

}
