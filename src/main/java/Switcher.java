/**
 * Steps through the r-element subsets of {0..n-1} as sorted index arrays held in the first r slots
 * of a. next scans from the right for the first slot that can grow, increments it and sets the
 * following slots to consecutive values, so n=4, r=2 takes [0,3] to [1,2]. hasNext turns false
 * once a starts at n-r, which is the last subset, and restart returns to [0..r-1].
 */
public class Switcher {
	/* Create subsets of size r in a set of size n in lexicographic order.
	 * start at the ordered state
	 */
	int[] a;
	int[] ind;
	int n;
	int r;
	
	public Switcher(int setSize, int subsetSize) {
		n=setSize;
		r= subsetSize;
		a=new int[n];
		if(r<n+1){
			for(int i=0;i<r;i++){
				a[i]=i;
			}
			for(int i=r;i<n;i++){
				a[i]=i;
			}			
		}
		else throw new IllegalArgumentException("Subset cannot be larger than the ambient set!");
	}

	public boolean hasNext(){
		if(a[0]!=n-r){
			return true;
		}
		else return false;
	}
	
	public void next(){
		int k=0;
		boolean test=true;
		int l;
		while(k<r & test){
			k++;
			if(a[r-k]<n-k){
				a[r-k]++;
				for(l=r-k+1;l<r;l++){
					a[l]=a[r-k]+l-r+k;
				}
				test=false;
			}
		}	
	}
	
	public int[] getNext(){
		next();
		return(export());
	}
	
	public void restart(){
		a=new int[n];
		if(r<n+1){
			for(int i=0;i<r;i++){
				a[i]=i;
			}
			for(int i=r;i<n;i++){
				a[i]=i;
			}			
		}
	}
	
	public int[] export(){
		int[] ind = new int[r];
		for(int i=0;i<r;i++){
			ind[i]=a[i];
		}
		return ind;
	}

	public void printCurrent(){
		for(int i=0;i<r;i++){
			System.out.print(a[i]+",");
		}
		System.out.println("");
	}
	
}
