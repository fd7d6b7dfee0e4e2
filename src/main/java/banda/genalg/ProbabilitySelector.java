package banda.genalg;

import java.util.Random;

/**
 *  A selector that utilizes a straightforward probability-based technique for the selection
 *  of individuals.
 *
 *  <p>Using this technique, each genotype is assigned a weight that is based on the genotype's
 *  fitness. That weight is then divided by the total weight of the population. This produces
 *  a number between 0.0 and 1.0, inclusive, which represents the genotypes' likelihood of
 *  selection.</p>
 *
 *  @see Genotype
 *  @see Selector
 */
public class ProbabilitySelector implements Selector {
    
    /**
     *  Clones the selector. Since the selector has no state information, a call to
     *  {@link #ProbabilitySelector()} is sufficient.
     *
     *  @return A clone of the selector.
     */
    public synchronized Object clone() {
        return new ProbabilitySelector();
    }
    
    
    
    /**
     *  Selects a number of genotypes from a population using a method of weighted probability.
     *
     *  <p>The population is sorted first; each selection then walks the population
     *  linearly.</p>
     *
     *  @param  population              The population.
     *  @param  evaluation              The evaluator's current evaluation.
     *  @param  populationSize          The number of genotypes that the new population should have.
     *
     *  @return A population of genotypes.
     *
     *  @throws java.lang.IllegalArgumentException
     *
     *  @see    banda.genalg.Selector#select(banda.genalg.Population,
     *                                       banda.genalg.Evaluation, int)
     */
    public Population select(Population population, Evaluation evaluation, int populationSize) {
        if (populationSize < 0)
            throw new IllegalArgumentException("Illegal population size: " + populationSize);
        
        Population result = new Population();
        
        if (populationSize == 0)
            return result;
        
        // The sort descends by fitness, so the walk below reaches the fittest genotypes first.
        population.sort();
        Random randomizer = GeneticAlgorithm.randomizer;
        
        for (int i = 0; i < populationSize; i ++) {
            
            // Pick a random point between 0 and the population's total fitness (mean times
            // size). Genotypes with a larger fitness cover a wider stretch of that range and
            // so are more likely to be hit.
            double max = randomizer.nextDouble()*evaluation.getMean()*population.size();
            
            // Figure out where the genotype to be returned lies between 0 and max.
            double runningTotal = 0.0;
            // Fitness values 5, 3 and 2 with a mean of 10/3 give a total of 10. A draw of 0.6
            // makes max 6, which is passed at the second genotype (5, then 8). The same genotype
            // may be added repeatedly, and the result holds references, not copies.
            GenotypeEnumeration genotypes = population.genotypes();
            while (genotypes.hasMoreGenotypes()) {
                Genotype genotype = genotypes.nextGenotype();
                runningTotal += genotype.getFitness();
                // Using <= lets a draw of exactly 0.0 select the first genotype even when its
                // fitness is 0.
                if (max <= runningTotal) {
                    // Add it to the array.
                    result.addGenotype(genotype);
                    break;
                }
            }
            
        }
        
        return result;
        
    }
}
