package banda.genalg;

import java.util.Random;

/**
 *  A selector that utilizes a tournament-based approach to selection.
 *
 *  <p>Tournament-based selection involves takes a certain number of cases
 *  from a population and setting up a tournament among those cases. The winner
 *  is then determined and added to next generation's population.</p>
 *
 *  <p>In this selector implementation, individuals in the general population have
 *  an equal chance of being added to each tournament. That is, the population is
 *  sampled with repetition.</p>
 *
 *  @see Genotype
 *  @see Selector
 */
public class TournamentSelector implements Selector {
    
    /**
     *  The number of contenders in each tournament.
     */
    private int k;
    
    
    
    /**
     *  Creates a new tournament-based selector with a tournament size of 2.
     */
    public TournamentSelector() {
        this(2);
    }
    
    
    
    /**
     *  Creates a new tournament-based selector with the specified tournament size.
     *
     *  @param  tournamentSize  The number of contenders in each tournament.
     *
     *  @throws java.lang.IllegalArgumentException
     */
    public TournamentSelector(final int tournamentSize) {
        // At least two contenders are required; with one, each tournament would be a plain random
        // draw.
        if (tournamentSize <= 1)
            throw new IllegalArgumentException("Illegal tournament size: " + tournamentSize);
        
        this.k = tournamentSize;
    }
    
    
    
    /**
     *  Creates a clone of the tournament-based selector.
     *
     *  @return A clone of the selector.
     */
    public synchronized Object clone() {
        return new TournamentSelector(k);
    }
    
    
    
    /**
     *  Returns the tournament's size.
     *
     *  @return The tournament's size.
     */
    public final int getTournamentSize() {
        return k;
    }
    
    
    
    /**
     *  Selects a number of genotypes from a population using a method of tournament selection.
     *  Basically, on every iteration, the best of <var>k</var> genotypes is selected.
     *
     *  <p>This algorithm is run in linear time.</p>
     *
     *  <p>Note that the implementation of this method does not use the <var>evaluation</var>
     *  parameter.</p>
     *
     *  @param  population      The population.
     *  @param  evaluation      The evaluator's current evaluation statistics.
     *  @param  populationSize  The number of genotypes that the new population should have.
     *
     *  @return A population of genotypes.
     *
     *  @throws java.lang.IllegalArgumentException
     *
     *  @see    Selector#select(Population, Evaluation, int)
     */
    public Population select(Population population, Evaluation evaluation, int populationSize) {
        if (populationSize < 0)
            throw new IllegalArgumentException("Illegal population size: " + populationSize);
        
        Population result = new Population();
        
        if (populationSize == 0)
            return result;
        
        // Obtain the randomizing generator.
        Random randomizer = GeneticAlgorithm.randomizer;
        
        // An empty population makes size 0, and the remainder below then throws
        // ArithmeticException.
        int size = population.size();
        // Perform the tournaments.
        for (int tournament = 0; tournament < populationSize; tournament ++) {
            Genotype winner = null;
            // Any fitness above -Double.MAX_VALUE beats this start value, so the first contestant
            // becomes the winner and winner is set before it is added.
            double winningFitness = -Double.MAX_VALUE;
            
            // Run the tournament.
            for (int i = 0; i < k; i ++) {
                // Contestants are drawn with replacement, so one genotype can fill several seats.
                // Taking the remainder before Math.abs keeps the index in range even when nextInt
                // returns Integer.MIN_VALUE: -7 % 5 is -2, giving index 2.
                Genotype contestant = population.genotypeAt(Math.abs(randomizer.nextInt()%size));
                double fitness = contestant.getFitness();
                // The strict comparison keeps the earlier contestant on a tie.
                if (winningFitness < fitness){
                    winningFitness = fitness;
                    winner = contestant;
                }
            }
            
            // Add the winner to the array.
            result.addGenotype(winner);
        }
        
        // Winners are references, not copies, so the result can hold one genotype several times.
        return result;
    }
    
    
    
    /**
     *  Sets the tournament's size.
     *
     *  @param  k   The tournament's new size.
     *
     *  @throws java.lang.IllegalArgumentException
     */
    public final synchronized void setTournamentSize(final int k) {
        if (k <= 1)
            throw new IllegalArgumentException("Illegal tournament size: " + k);
        
        this.k = k;
    }
}
