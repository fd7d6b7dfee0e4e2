package banda.genalg;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 *  A collection of genotypes.
 *
 *  <p>Each population consists of an array of genotypes, all of which must represent the
 *  same sort of problem. Specifically, each genotype in the population must have the same
 *  number of chromosomes and each of the corresponding chromosomes must have the same
 *  number of genes.</p>
 *
 *  @see    banda.genalg.Genotype
 */
public class Population implements Serializable {
    
    /**
     *  The population's contents.
     */
    private Vector contents;
    
    
    
    /**
     *  Creates a new, empty population.
     */
    public Population() {
        contents = new Vector();
    }
    
    
    
    /**
     *  Adds a particular genotype to the end of the list.
     *
     *  @param  genotype    A genotype.
     */
    public final void addGenotype(Genotype genotype) {
        // Duplicates are accepted. The selectors add the same genotype object several times, so
        // entries can share one instance.
        contents.addElement(genotype);
    }
    
    
    
    /**
     *  <p>Clears all parents in all genotypes in the <code>Population</code>.</p>
     *
     *  <p>Creating new populations requires a certain number of iterations to be
     *  performed. Leaving the list of genotypes out of date will leave a lot of
     *  "dead wood" in the computer's memory. This method allows programs to clear
     *  out the list of parents, once it is determined that the reference is no longer
     *  required.</p>
     */
    public final void clearParents() {
        Enumeration enumeration = contents.elements();
        
        while (enumeration.hasMoreElements())
            ((Genotype) enumeration.nextElement()).clearParents();
    }
    
    
    
    /**
     *  Returns the genotype at a particular index. If the index is out of range,
     *  an {@link java.lang.ArrayIndexOutOfBoundsException} will be thrown.
     *
     *  @param  index       The index of the genotype in question.
     *
     *  @return The genotype at that index.
     *
     *  @throws java.lang.ArrayIndexOutOfBoundsException
     */
    public final Genotype genotypeAt(int index) throws ArrayIndexOutOfBoundsException {
        return (Genotype) contents.elementAt(index);
    }
    
    
    
    /**
     *  Returns an enumeration that can be used to iterate through the population's list
     *  of genotypes.
     *
     *  @return An enumeration of genotypes.
     *
     *  @see    banda.genalg.GenotypeEnumeration
     *  @see    banda.genalg.Genotype
     */
    public final GenotypeEnumeration genotypes() {
        return new GenotypeEnumeration(contents.elements());
    }
    
    
    
    /**
     *  Sorts a particular range of elements in the population by descending fitness using
     *  the quicksort sorting algorithm.
     *
     *  @param  p   The index of the lowest element to sort.
     *  @param  r   The index of the highest element to sort.
     */
    private synchronized void quickSort(int p, int r) {
        // Empty and single-element ranges end the recursion. Sorting an empty population calls
        // this with (0, -1).
        if (p >= r) return;
        
        int i = p;
        int j = r + 1;
        
        // The first element is the pivot. j starts one past r because the scan pre-decrements it.
        double x = ((Genotype) contents.elementAt(p)).getFitness();
        
        while (true) {
            // For descending order, i passes over fitter genotypes and j over weaker ones, and the
            // pair they stop on is swapped. Both scans stop on elements equal to the pivot, so
            // runs of equal fitness are split between both sides instead of all falling to one.
            while ((++i <= r) && (((Genotype) contents.elementAt(i)).getFitness() > x))
                ;
            while ((--j >= p) && (((Genotype) contents.elementAt(j)).getFitness() < x))
                ;
            
            if (i >= j) break;
            
            Object k = contents.elementAt(i);
            contents.setElementAt(contents.elementAt(j), i);
            contents.setElementAt(k, j);
        }
        
        // j now marks the last element not weaker than the pivot. Swapping the pivot there leaves
        // no weaker genotype before j and no fitter one after it.
        Object k = contents.elementAt(p);
        contents.setElementAt(contents.elementAt(j), p);
        contents.setElementAt(k, j);
        
        quickSort(p, j - 1);
        quickSort(j + 1, r);
    }
    
    
    
    /**
     *  Removes all genotypes in the collection. After this method is invoked, the
     *  population will be empty.
     */
    public final void removeAllGenotypes() {
        contents.removeAllElements();
    }
    
    
    
    /**
     *  Sets a particular genotype in the population. If the index is out of range,
     *  then a {@link java.lang.ArrayIndexOutOfBoundsException} will be thrown.
     *
     *  @param  genotype    A genotype.
     *  @param  index       The index of the genotype.
     *
     *  @throws java.lang.ArrayIndexOutOfBoundsException
     */
    public final void setGenotypeAt(Genotype genotype, int index)
    throws ArrayIndexOutOfBoundsException {
        contents.setElementAt(genotype, index);
    }
    
    
    
    /**
     *  Returns the number of genotypes in the population.
     *
     *  @return The number of genotypes in the population.
     */
    public final int size() {
        return contents.size();
    }
    
    
    
    /**
     *  Sorts the genotypes in the population in order from most desirable to least
     *  desirable.
     *
     *  <p><em>Implemented as a quicksort algorithm</em></p>
     */
    public synchronized void sort() {
        quickSort(0, contents.size() - 1);
    }
}
