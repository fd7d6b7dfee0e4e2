package banda.genalg;

import java.io.Serializable;

/**
 *
 *  Changes a population of genotypes.
 *  
 *
 *  @see GeneticAlgorithm
 *
 */
    
public interface Alterer extends Cloneable, Serializable {

    /**
     * Changes the genotypes of p in place; t is the algorithm's current time.
     */
    void        alter( Population p, int t );    
    Object      clone();

}
