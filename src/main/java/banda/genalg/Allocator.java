package banda.genalg;

import java.io.Serializable;

/**
 *
 *  Determines the lifetime of new genotypes.
 *  
 *
 *  @see GeneticAlgorithm
 *
 */
 
public interface Allocator extends Cloneable, Serializable {

    Object          clone();
    /**
     * newPopulation holds the genotypes to give lifetimes to; evaluation covers the whole current
     * population.
     */
    void            setLifetimes( 
                        Population newPopulation, 
                        Evaluation evaluation 
                    );

}
