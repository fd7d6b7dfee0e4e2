package banda.genalg;

import java.io.Serializable;

/**
 *
 *  Stores summary statistics of a population.
 *  
 *
 *  @see GeneticAlgorithm
 *
 */
    
public class Evaluation implements Serializable {

    private Genotype    best;
    private int         count = 0;
    private double      deviation, maximum, mean, minimum;

    /**
     *  Creates a new evaluation from a population.
     *
     *  @param  p   the population.
     *
     */

    public Evaluation( Population p ) {
        double fitness, mean2 = 0.0;

        // Start at the extremes so the first fitness becomes both the minimum and the maximum.
        minimum = Double.MAX_VALUE;
        maximum = -Double.MAX_VALUE;

        GenotypeEnumeration enumeration = p.genotypes();
        while( enumeration.hasMoreGenotypes() ) {
            Genotype g = enumeration.nextGenotype();
            fitness = g.getFitness();

            count++;
            mean += fitness;
            mean2 += fitness*fitness;

            if( minimum>fitness ) minimum = fitness;
            // The comparison is strict, so on a tie the earliest genotype stays best. best is the
            // genotype itself, not a copy.
            if( maximum<fitness ) {
                maximum = fitness;
                best = g;
            }
        }

        // With no genotypes, count is 0, the mean becomes NaN and best stays null.
        mean = mean/count;
        // Population variance as mean of squares minus squared mean, clamped at 0 against
        // rounding. Fitness values 1, 2, 3 give 14/3 - 4, about 0.667, so the deviation is about
        // 0.816.
        deviation = Math.sqrt( Math.max( 0.0, mean2/count-mean*mean ) );
    }

    /**
     *  Creates a new evaluation from two populations.
     *
     *  @param  p1   a population.
     *  @param  p2   another population.
     *
     */

    public Evaluation( Population p1, Population p2 ) {
        double fitness, mean2 = 0.0;

        minimum = Double.MAX_VALUE;
        maximum = -Double.MAX_VALUE;

        GenotypeEnumeration enumeration = p1.genotypes();
        while( enumeration.hasMoreGenotypes() ) {
            Genotype g = enumeration.nextGenotype();
            fitness = g.getFitness();

            count++;
            mean += fitness;
            mean2 += fitness*fitness;

            if( minimum>fitness ) minimum = fitness;
            if( maximum<fitness ) { 
                maximum = fitness;
                best = g;
            }
        }
        // Both populations feed one set of statistics. p1 is read first, so a tie for best goes to
        // p1.
        enumeration = p2.genotypes();
        while( enumeration.hasMoreGenotypes() ) {
            Genotype g = enumeration.nextGenotype();
            fitness = g.getFitness();

            count++;
            mean += fitness;
            mean2 += fitness*fitness;

            if( minimum>fitness ) minimum = fitness;
            if( maximum<fitness ) {
                maximum = fitness;
                best = g;
            }
        }

        mean = mean/count;
        deviation = Math.sqrt( Math.max( 0.0, mean2/count-mean*mean ) );
    }

    /**
     *  Returns the best genotype.
     *
     */

    public final Genotype getBestGenotype() { 
        return best; 
    }

    /**
     *  Returns the number of evaluated genotypes.
     *
     */

    public final int getCount() { 
        return count; 
    }

    /**
     *  Returns the standard deviation of the
     *  fitness values.
     *
     */

    public final double getDeviation() { 
        return deviation; 
    }

    /**
     *  Returns the maximum fitness value.
     *
     */

    public final double getMaximum() { 
        return maximum; 
    }

    /**
     *  Returns the mean fitness value.
     *
     */

    public final double getMean() { 
        return mean; 
    }

    /**
     *  Returns the minimum fitness value.
     *
     */

    public final double getMinimum() { 
        return minimum; 
    }

}
