package banda.genalg;

/**
 *  A proportion-based genotype lifetime allocator.
 *
 *  <p>This technique uses the average fitness of the population to determine breakpoints.
 *  The breakpoints are divided into a number of equally-sized chunks, based on the minimum
 *  and maximum lifetimes, and each genotype's lifetime grows with its fitness up to the
 *  maximum lifetime.</p>
 *
 *  @see    banda.genalg.Allocator
 *  @see    banda.genalg.Evaluation
 */
public class ProportionalAllocator implements Allocator {
    
    /**
     *  The genotype lifetime allocator's maximum lifetime.
     */
    private int maximum;
    
    
    /**
     *  The genotype lifetime allocator's minimum lifetime.
     */
    private int minimum;
    
    
    
    /**
     *  Creates a new proportion-based genotype lifetime allocator with a minimum lifetime
     *  of 1 and a maximum lifetime of 7.
     */
    public ProportionalAllocator() {
        // The defaults span 1 to 7, so a genotype of mean fitness lives 4 generations.
        this(1, 7);
    }
    
    
    
    /**
     *  Creates a new proportion-based genotype lifetime allocator with the specified
     *  maximum and minimum lifetimes.
     *
     *  @param  minimumLifetime The genotype lifetime's minimum lifetime.
     *  @param  maximumLifetime The genotype lifetime's maximum lifetime.
     *
     *  @throws java.lang.IllegalArgumentException
     */
    public ProportionalAllocator(final int minimumLifetime, final int maximumLifetime) {
        if (minimumLifetime <= 0)
            throw new IllegalArgumentException("Illegal lifetime: " + minimumLifetime);
        this.minimum = minimumLifetime;
        
        if (maximumLifetime <= 0)
            throw new IllegalArgumentException("Illegal lifetime: " + maximumLifetime);
        this.maximum = maximumLifetime;
    }
    
    
    
    /**
     *  See {@link banda.genalg.Allocator#clone()}.
     *
     *  @return A clone of the genotype lifetime allocator.
     */
    public synchronized Object clone() {
        return new ProportionalAllocator(minimum, maximum);
    }
    
    
    
    /**
     *  Returns the genotype lifetime allocator's maximum lifetime.
     *
     *  @return The genotype lifetime allocator's maximum lifetime.
     */
    public final int getMaximumLifetime() {
        return maximum;
    }
    
    
    
    /**
     *  Returns the genotype lifetime allocator's minimum lifetime.
     *
     *  @return The genotype lifetime allocator's minimum lifetime.
     */
    public final int getMinimumLifetime() {
        return minimum;
    }
    
    
    
    /**
     *  Sets lifetime limitations for genotypes in a particular population. The average
     *  lifetime of the genotypes will equal approximately the average of the minimum and
     *  maximum lifetimes; no lifetime exceeds the maximum.
     *
     *  @param  population  A population of genotypes.
     *  @param  evaluation  The evaluator's current evaluation statistics.
     */
    public void setLifetimes(Population population, Evaluation evaluation) {
        // The gap is chosen so that a genotype at mean fitness gets the minimum plus half the
        // range, which centres lifetimes on the midpoint. With the defaults 1 and 7 and a mean of
        // 3.0, the gap is 1.0.
        double breakpointGap = 2.0*evaluation.getMean() / (maximum - minimum);
        
        GenotypeEnumeration genotypes = population.genotypes();
        
        while (genotypes.hasMoreGenotypes()) {
            Genotype genotype = genotypes.nextGenotype();
            // Math.round returns a long, hence the cast after capping. Continuing the example,
            // fitness 3.0 gives 1 + 3 = 4, fitness 0.0 gives the minimum of 1, and fitness 10.0
            // gives 11, which is capped at 7. Non-negative fitness never yields less than the
            // minimum, so setLifetime's check holds.
            genotype.setLifetime((int) Math.min(minimum +
                                    Math.round(genotype.getFitness()/breakpointGap), maximum));
        }
    }
    
    
    
    /**
     *  Sets the genotype lifetime allocator's maximum lifetime.
     *
     *  @param  lifetime    The genotype lifetime's maximum lifetime.
     *
     *  @throws java.lang.IllegalArgumentException
     */
    public final synchronized void setMaximumLifetime(final int lifetime) {
        if (lifetime <= 0)
            throw new IllegalArgumentException("Illegal lifetime: " + lifetime);
        
        this.maximum = lifetime;
    }
    
    
    
    /**
     *  Sets the genotype lifetime allocator's minimum lifetime.
     *
     *  @param  lifetime    The genotype lifetime's minimum lifetime.
     *
     *  @throws java.lang.IllegalArgumentException
     */
    public final synchronized void setMinimumLifetime(final int lifetime) {
        if (lifetime <= 0)
            throw new IllegalArgumentException("Illegal lifetime: " + lifetime);
        
        this.minimum = lifetime;
    }
}
