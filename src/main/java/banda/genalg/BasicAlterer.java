package banda.genalg;

import java.util.Random;

/**
 *
 *  Basic alterer.
 *  
 *
 *  @see GeneticAlgorithm
 *
 */
    
public class BasicAlterer implements Alterer{

    /**
     * Each probability is kept within [0, 1] by the constructor and the setters.
     */
    private double      mutation, crossover, repair;

    /**
     *  Creates a new basic alterer with default
     *  mutation probability 0.01, crossover
     *  probability 0.25, and repair probability 0.05.
     *
     */
     
    public BasicAlterer() {
        this( 0.01, 0.25 );
    }

    /**
     *  Creates a new basic alterer with default
     *  repair probability 0.05.
     *
     */

    public BasicAlterer( double mutation, double crossover ) {
        this( mutation, crossover, 0.05 );
    }

    /**
     *  Creates a new basic alterer.
     *  
     *  @param mutation     the mutation probability
     *  @param crossover    the crossover probability
     *  @param repair       the repair probability
     *
     */

    public BasicAlterer( double mutation, double crossover,
            double repair ) {
        if( crossover<0.0 || crossover>1.0 ) 
            throw new IllegalArgumentException(
                "Illegal crossover probability: "+crossover
            );        
        this.crossover = crossover;

        if( mutation<0.0 || mutation>1.0 )
            throw new IllegalArgumentException(
                "Illegal mutation probability: "+mutation
            );
        this.mutation = mutation;

        if( repair<0.0 || repair>1.0 )
            throw new IllegalArgumentException(
                "Illegal repair probability: "+repair
            );
        this.repair = repair;
    }

    /**
     *  Crossover, mutate and repair the population.
     * 
     *  @param  p  the population
     *  @param  t  the current time
     *
     */

    public void alter( Population p, int t ) {
        // Shares the algorithm's generator, so seeding GeneticAlgorithm.randomizer makes the
        // alteration repeatable.
        Random rng = GeneticAlgorithm.randomizer;
        GenotypeEnumeration enumeration = p.genotypes();

        // Both branches call nextGenotype, so each genotype is visited once. The partner is drawn
        // from the whole population and may be the genotype itself.
        while( enumeration.hasMoreGenotypes() ) 
            if( rng.nextDouble()<crossover )
                enumeration.nextGenotype().crossover(
                    p.genotypeAt( Math.abs( rng.
                        nextInt() )%p.size() 
                    ), 1.0
                );
            else enumeration.nextGenotype();

        // Mutation runs on every genotype, including those just crossed over. The probability is
        // handed on for the genotype to apply.
        enumeration = p.genotypes();
        while( enumeration.hasMoreGenotypes() ) {
            Genotype g = enumeration.nextGenotype();
            g.mutate( mutation, 1.0 );
        }

        // Repair runs last so it sees the result of both crossover and mutation. Each genotype is
        // repaired with probability repair.
        enumeration = p.genotypes();
        while( enumeration.hasMoreGenotypes() ) 
            if( rng.nextDouble()<repair )
                enumeration.nextGenotype().repair();
            else enumeration.nextGenotype();
    }
    
    /**
     *  Clones the alterer.
     *
     */
     
    public synchronized Object clone() {
        // A new instance with the same probabilities, so changing the clone's settings leaves this
        // one alone.
        return new BasicAlterer( mutation, crossover, repair );
    }
    
    /**
     *  Returns the crossover probability.
     *
     */
     
    public final double getCrossoverProbability() { 
        return crossover; 
    }
    
    /**
     *  Returns the mutation probability.
     *
     */
    
    public final double getMutationProbability() { 
        return mutation; 
    }
    
    /** 
     *  Returns the repair probability.
     *
     */
     
    public final double getRepairProbability() { 
        return repair; 
    }

    /**
     *  Sets the crossover probability.
     *
     */

    public final synchronized void setCrossoverProbability( 
            double d ) {
        // Same range as the constructor; 0.0 and 1.0 themselves are accepted.
        if( d<0.0 || d>1.0 ) 
            throw new IllegalArgumentException(
                "Illegal probability: "+d
            );        
        crossover = d; 
    }
    
    /**
     *  Sets the mutation probability.
     *
     */
    
    public final synchronized void setMutationProbability( 
            double d ) {
        if( d<0.0 || d>1.0 ) 
            throw new IllegalArgumentException(
                "Illegal probability: "+d
            );        
        mutation = d; 
    }
    
    /**
     *  Sets the repair probability.
     *
     */
    
    public final synchronized void setRepairProbability( 
            double d ) {
        if( d<0.0 || d>1.0 ) 
            throw new IllegalArgumentException(
                "Illegal probability: "+d
            );        
        repair = d; 
    }

}
