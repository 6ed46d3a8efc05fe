/**
 * Odometer over tuples whose i-th digit runs from 0 to bounds[i]-1, visited in lexicographic order
 * with the last digit changing fastest. The last digit starts at -1 so that the first next()
 * returns all zeros. With no bounds, lastChanged acts as a flag so that a single empty tuple is
 * returned. next returns the internal array, which the following call overwrites.
 */
public class LexicoCreator {
	int[] max;
	int[] current;
	int lastChanged;
		
	public LexicoCreator(int[] bounds) {
		max=new int[bounds.length];
		current = new int[bounds.length];
		for(int i=0;i<bounds.length;i++){
			max[i]=bounds[i];
			current[i] = 0;
		}
		if(bounds.length>0)current[bounds.length-1] = -1;
		lastChanged=bounds.length-1;
		
	}
	
	public boolean hasNext(){
		if(max.length==0) return(lastChanged==-1);
		boolean test = true;
		int k=0;
		while(test && k<max.length){
			test = current[k]==max[k]-1;
			k++;
		}
		return(!test);
	}
	
	public int[] next(){
		if(max.length==0) lastChanged=-2;
		else if( current[lastChanged]<max[lastChanged]-1) 
			current[lastChanged]+=1;
		
		else{
			// Carry: finds the rightmost digit below its bound, increments it and zeroes every
			// digit to its right.
			int k = lastChanged;
			boolean test = false;
			while((!test) & (k>-1)){
				if(current[k]<max[k]-1){
					current[k]+=1;
					for(int l=k+1;l<max.length;l++){
						current[l] = 0;
					}
					lastChanged = max.length-1;
					test=true;
				}
				else k-=1;
			}
		}
		return current;
	}
	
	public int nbChoices(){
		int p = 1;
		for(int i=0;i<max.length;i++){
			p *= max[i];
		}

		return(p);
	}
	
	public void printCurrent(){
		for(int i=0;i<current.length;i++){
			System.out.print(current[i]+",");
		}
		System.out.println("");
	}

}
