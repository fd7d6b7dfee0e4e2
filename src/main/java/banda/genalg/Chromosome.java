package banda.genalg;

import java.io.Serializable;

/**
 *
 *  Used to encode features.
 *  
 *
 *  @see GeneticAlgorithm
 *
 */
 
public abstract class Chromosome implements Cloneable, Serializable {

    /**
     *  Creates a new generic chromosome.
     *
     */
     
    protected Chromosome() {
        // Holds no state of its own. Each subclass keeps its genes and implements clone,
        // crossover, mutate and randomize over them, as BitChromosome does with a BitSet.
        super();
    }

    /**
     *  Clones the chromosome.
     *
     */

    public abstract Object clone();
        
    /** 
     *  Crosses over the chromosome with a
     *  second one.
     *
     *  @param  c          the second chromosome.
     *  @param  p          the crossover probability.
     *
     */     
     
    public abstract void crossover( Chromosome c, 
        double p );

    /** 
     *  Mutates the chromosome.
     *
     *  @param  p          mutation probability.
     *  @param  temp       temperature parameter.
     *
     */     

    public abstract void mutate( double p, 
        double temp );
        
    /**
     *  Randomizes the chromosome.
     *
     */
     
    public abstract void randomize();

}
