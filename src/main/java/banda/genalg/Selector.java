package banda.genalg;

import java.io.Serializable;

/**
 *  An interface for objects that select genotypes from a population to be used in the next
 *  generation's population.
 *
 *  @see Genotype
 *  @see Population
 */
public interface Selector extends Cloneable, Serializable {
    
    /**
     *  Clones the selector. That is, a deep "copy" of the implementation is returned, but not
     *  references to the original.
     *
     *  @return A clone of the selector.
     */
    public abstract Object clone();
    
    
    
    /**
     *  Selects a number of genotypes from a population.
     *
     *  @param  population      The population.
     *  @param  evaluation      The evaluator's current evaluation statistics.
     *  @param  populationSize  The number of genotypes that the new population should have.
     *
     *  @return A population of genotypes.
     *
     *  @see    Evaluation
     */
    public abstract Population select(Population population, Evaluation evaluation,
                                      int populationSize);
}
