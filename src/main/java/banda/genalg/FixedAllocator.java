package banda.genalg;

/**
 *
 *  Fixes the lifetime of new genotypes.
 *  
 *
 *  @see GeneticAlgorithm
 *
 */
 
public class FixedAllocator implements Allocator {

    /**
     * Always positive. The default Integer.MAX_VALUE serves as the unlimited lifetime.
     */
    private int         lifetime;

    /**
     *  Creates a new fixed allocator with
     *  default infinite lifetime.
     *
     */
     
    public FixedAllocator() {
        this( Integer.MAX_VALUE );
    }

    /**
     *  Creates a new fixed allocator.
     *
     *  @param  lifetime    the fixed lifetime
     *
     */
     
    public FixedAllocator( int lifetime ) {
        if( lifetime<=0 ) throw new IllegalArgumentException(
            "Illegal lifetime: "+lifetime
        );
        this.lifetime = lifetime;
    }

    /**
     *  Clones the allocator.
     *
     */
     
    public synchronized Object clone() {
        return new FixedAllocator( lifetime );
    }
    
    /**
     *  Returns the fixed lifetime.
     *
     */
     
    public final int getLifetime() { 
        return lifetime; 
    }
    
    /** 
     *  Sets the fixed lifetime.
     *
     */
     
    public final synchronized void setLifetime( int t ) {
        if( t<=0 ) throw new IllegalArgumentException(
            "Illegal lifetime: "+t
        );
        // Affects only later setLifetimes calls; lifetimes already given stay as they are.
        lifetime = t; 
    }
 
    /**
     *  Sets the lifetimes.
     *
     *  @param  newPopulation   the new population.
     *  @param  eval            the population evaluation.
     *
     */

    public void setLifetimes( Population newPopulation, 
            Evaluation eval ) {
        GenotypeEnumeration enumeration = newPopulation.genotypes();
        // The evaluation is not used. Every new genotype gets the same lifetime.
        while( enumeration.hasMoreGenotypes() ) 
            enumeration.nextGenotype().setLifetime( lifetime );
    }

}
