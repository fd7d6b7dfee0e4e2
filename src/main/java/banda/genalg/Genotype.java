package banda.genalg;

import java.io.Serializable;

/**
 *  A representation of an individual in a population. A genotype is represented by a list of
 *  chromosomes and must include code for calculating its raw fitness value, which is a measure
 *  of its desirability.
 */
public abstract class Genotype implements Cloneable, Serializable {
    
    /**
     *  The genotype's age; used by age-based lifetime selectors.
     */
    private int age;
    
    
    
    /**
     *  The genotype's fitness; cached for speed.
     */
    private double fitness;
    
    
    
    /**
     *  The genotype's lifetime; used by age-based lifetime selectors.
     */
    private int lifetime;
    
    
    
    /**
     *  An array containing references to the genotype's chromosomes.
     */
    private Chromosome[] chromosomes;
    
    
    
    /**
     *  <code>true</code> if the genotype has been changed since its fitness was last
     *  calculated.
     */
    private boolean modified;
    
    
    
    /**
     *  The list of the genotype's parents.
     */
    private Genotype[] parents;
    
    
    
    /**
     *  Creates a new genotype with the specified number of chromosomes.
     *
     *  <p>This serves as a constructor for subclasses, allowing them greater flexibility in
     *  one-chromosome genotypes.</p>
     *
     *  @param  chromosomeCount The number of chromosomes.
     */
    protected Genotype(int chromosomeCount) {
        // Slots stay null until a constructor or subclass fills them. Marking the genotype
        // modified makes the first getFitness call compute the raw fitness.
        chromosomes = new Chromosome[chromosomeCount];
        age = 0;
        parents = new Genotype[0];
        modified = true;
    }
    
    
    
    /**
     *  Creates a new genotype with a copy of the specified chromosome.
     *
     *  @param  chromosome  A chromosome.
     */
    protected Genotype(Chromosome chromosome) {
        this(1);
        // Cloned so that later changes to the caller's chromosome do not reach this genotype.
        chromosomes[0] = (Chromosome) chromosome.clone();
    }
    
    
    
    /**
     *  Creates a new genotype by cloning the specified genotype.
     *
     *  @param  genotype    A genotype.
     */
    protected Genotype(Genotype genotype) {
        // The chromosomes are cloned through the array constructor, and the source genotype
        // becomes the only parent.
        this(genotype.chromosomes);
        addParent(genotype);
    }
    
    
    
    /**
     *  Creates a new genotype that has the specified chromosomes. Changes to the specified
     *  chromosomes have no affect on the genotype.
     *
     *  @param  chromosomes An array of chromosomes.
     */
    protected Genotype(Chromosome[] chromosomes) {
        this(chromosomes.length);
        for (int i = 0; i < chromosomes.length; i ++)
            this.chromosomes [i] = (Chromosome) chromosomes [i].clone();
    }
    
    
    
    /**
     *  Adds the specified genotype to the list of the genotype's parents.
     *
     *  @param  parent  A potential parent genotype.
     */
    protected final synchronized void addParent(final Genotype parent) {
        // Each addition builds a fresh array instead of altering the old one in place, so an array
        // already returned by getParents never changes.
        Genotype[] newParents = new Genotype [parents.length + 1];
        for (int i = 0; i < parents.length; i ++) {
            // Parents are compared by reference. Adding one that is already listed leaves the list
            // as it was.
            if (parents [i] == parent)
                // The genotype already contains a reference to parent.
                return;
            else
                newParents [i] = parents [i];
        }
        newParents [newParents.length - 1] = parent;
        parents = newParents;
    }
    
    
    
    /**
     *  <p>Clears the genotype's list of parents.</p>
     *
     *  <p>Creating new populations requires a certain number of iterations to be performed.
     *  Leaving the list of genotypes out of date will leave a lot of "dead wood" in the
     *  computer's memory. This method allows programs to clear out the list of parents, once
     *  it is determined that the reference is no longer required.</p>
     */
    public final synchronized void clearParents() {
        // An empty array rather than null keeps the length checks in crossover valid.
        parents = new Genotype [0];
    }
    
    
    
    /**
     *  Returns a clone of the genotype. That is, a copy is returned, but not a copy of
     *  references to the original genotype.
     *
     *  @return A clone of the genotype.
     *
     *  @see    java.lang.Object#clone()
     */
    public abstract Object clone();
    
    
    
    /**
     *  Causes a genotype to perform a crossover operator with another genotype.
     *
     *  <p>Genotypes with more or less than one chromosome will need to override this method
     *  in order to properly perform the operation.</p>
     *
     *  @param  genotype        A genotype.
     *  @param  probability     A probability.
     */
    public synchronized void crossover(final Genotype genotype, final double probability) {
         // Perform the crossover operation.
         int chromosomeIndex = Math.abs(GeneticAlgorithm.randomizer.nextInt() %
                               chromosomes.length);
         // The same index picks the partner's chromosome, so the partner needs at least as many
         // chromosomes as this one. The remainder is taken before Math.abs, which keeps the index
         // in range even for Integer.MIN_VALUE: -7 % 3 is -1, giving index 1. A genotype with no
         // chromosomes makes the remainder throw ArithmeticException.
         chromosomes [chromosomeIndex].crossover(genotype.chromosomes [chromosomeIndex],
                                                 probability);
         
         // Since the genotype has been modified, flag it as such.
         modified = true;
         
         // Add the appropriate parents.
         if (genotype.parents.length > 0)
             addParent(genotype.parents [0]);
         // Appending keeps this genotype's own first parent at index 0, so the partner receives it
         // even after the line above added one. If this genotype had no parents, index 0 now holds
         // the partner's parent, which the partner ignores as a duplicate.
         if (parents.length > 0)
             genotype.addParent(parents [0]);
    }
    
    
    
    /**
     *  Returns the genotype's age.
     *
     *  @return The genotype's age.
     */
    public final int getAge() {
        return age;
    }
    
    
    
    /**
     *  Returns the genotype's first chromosome.
     *
     *  @return The genotype's first chromosome.
     *
     *  @see    banda.genalg.Chromosome
     */
    public final Chromosome getChromosome() {
        return chromosomes [0];
    }
    
    
    
    /**
     *  Returns a particular chromosome.
     *
     *  @param  chromosome  The index of the chromosome in question.
     *
     *  @return The specified chromosome.
     *
     *  @see    banda.genalg.Chromosome
     */
    public final Chromosome getChromosome(int chromosome) {
        return chromosomes [chromosome];
    }
    
    
    
    /**
     *  Returns the number of chromosomes that the genotype has.
     *
     *  @return The genotype's chromosome count.
     */
    public final int getChromosomeCount() {
        return chromosomes.length;
    }
    
    
    
    /**
     *  Returns a reference to the genotype's chromosomes.
     *
     *  <p>This method is for internal use only by the <code>GeneticAlgorithm</code> class.
     *  Subclasses <strong>may</strong> invoke this method, but programs may not do so.
     *  Classes that subclass <code>Genotype</code> might not function properly if their
     *  contents are modified.</p>
     *
     *  @return A reference to the genotype's chromosomes.
     */
    protected final Chromosome[] getChromosomes() {
        // The internal array is returned, not a copy, so writes through it change this genotype
        // without marking it modified.
        return chromosomes;
    }
    
    
    
     /**
     *  <p>Returns the genotype's fitness.</p>
     *
     *  <p>If the genotype has been modified since its fitness was last set, the raw fitness
     *  is recalculated and cached. Otherwise the value that has been assigned to the genotype
     *  by a scaler using {@link #setFitness(double)} is returned.</p>
     *
     *  @return The genotype's fitness value.
     *
     *  @see    #getRawFitness()
     *  @see    #setFitness(double)
     */
    public final double getFitness() {
        // A value stored by setFitness clears modified, so a scaled fitness survives until the
        // next crossover or mutate instead of being replaced by the raw value.
        if (modified) {
            synchronized(this) {
                fitness = getRawFitness();
                modified = false;
            }
        }
        return fitness;
    }
    
    
    
    /**
     *  Returns the genotype's lifetime.
     *
     *  @return The genotype's lifetime.
     */
    public final int getLifetime() {
        return lifetime;
    }
    
    
    
    /**
     *  Returns the list of the genotype's parents.
     *
     *  @return A list of the genotype's parents.
     */
    public final Genotype[] getParents() {
        // Callers get the stored array, not a copy, so writing into it changes this genotype's
        // parent list.
        return parents;
    }
    
    
    
    /**
     *  <p>Returns the genotype's phenotype. In many genetic algorithms, the genotype is
     *  encoded in some form of a string. This string represents the problem's chromosome.
     *  The genotype's phenotype is the representation that the individual takes outside of
     *  the problem's chromosomes.</p>
     *
     *  <p>An example could be seen in solving the shortest tour problem. In this problem,
     *  the phenotype would be a representation of the actual route.</p>
     */
    public abstract Object getPhenotype();
    
    
    
    
    /**
     *  Returns the genotype's raw fitness. Values returned by this method are the actual
     *  fitness values and thus should be non-negative. A higher value means a more desirable
     *  genotype, while a lower value means that it is less desirable.
     *
     *  @return The genotype's raw fitness value.
     *
     *  @see    #getFitness()
     */
    public abstract double getRawFitness();
    
    
    
    /**
     *  Increments the genotype's age. This method should be called once for each generation
     *  that the genotype survives.
     */
    public final synchronized void incrementAge() {
        age ++;
    }
    
    
    
    /**
     *  Returns a value that indicates whether or not the genotype is alive (that is, whether
     *  or not its age is still below its lifetime).
     *
     *  @return <code>true</code> if the genotype is alive; <code>false</code> if it is not.
     */
    public final boolean isAlive() {
        // Lifetime stays 0 until setLifetime runs, so a genotype that was never given one is never
        // alive.
        return age < lifetime;
    }
    
    
    
    /**
     *  <p>Causes the genotype to perform a mutation operation.</p>
     *
     *  <p>Many programs will not need to override this method and can rather rely on
     *  Java's standard, base implementation of this method.</p>
     *
     *  @param      probability     A probability.
     *  @param      spread          The spread passed on to each chromosome's mutation.
     */
    public synchronized void mutate(double probability, double spread) {
        // The range is checked before any chromosome changes, so an illegal probability leaves the
        // genotype untouched.
        if ((probability < 0) || (probability > 1.0))
            throw new IllegalArgumentException("Illegal probability: " + probability);
                                                          
                                                      
        for (int i = 0; i < chromosomes.length; i ++)
            chromosomes [i].mutate(probability, spread);
        // The cached fitness is now stale, and the next getFitness recomputes it from the raw
        // fitness.
        modified = true;
    }
     
    
    
    /**
     *  <p>Causes the genotype to repair itself. Depending upon the environment, the genotype
     *  may perform a certain number of operations to correct its chromosomes. The default
     *  action of this method is to do nothing; however, other methods may be implemented
     *  in subclasses.</p>
     *
     *  <p>The primary problem to be solved here is if the genotype in question covers a set
     *  of cities. If two different cities are represented by the same value of a certain
     *  point on chromosomes, then errors will likely be introduced. Using repair, these
     *  sorts of problems can be avoided. Whenever a city must be set, a check is done for
     *  that city's existance in the chromosome. If it exists in the chromosome, then the other
     *  city is given the city's values. That is, if <var>A</var> is in position 0, then
     *  it must be changed to 1. If <var>B</var> is in position 3, then it must be changed
     *  to 0.</p>
     */
    public synchronized void repair() {}
    
    
    
    /**
     *  Sets a particular chromosome in the genotype.
     *
     *  <p>If <code>index</code> is invalid, then {@link java.lang.ArrayIndexOutOfBoundsException}
     *  will be thrown.</p>
     *
     *  @param  index       The index of the chromosome.
     *  @param  chromosome  The new chromosome.
     */
    protected final synchronized void setChromosome(int index, Chromosome chromosome) {
        // Stores the reference itself, unlike the constructors, which clone; the caller still
        // shares this chromosome.
        chromosomes [index] = chromosome;
    }
    
    
    
    /**
     *  Sets the genotype's first chromosome.
     *
     *  @param  chromosome  The new chromosome.
     */
    protected final synchronized void setChromosome(Chromosome chromosome) {
        chromosomes [0] = chromosome;
    }
    
    
    
     /**
     *  Sets the genotype's fitness.
     *
     *  <p>This method is for internal use only by the <code>GeneticAlgorithm</code> class.
     *  Others <em>may</em> use it, but <strong>should not</strong>.</p>
     *
     *  @param  fitness        The genotype's new fitness.
     *
     *  @see    #getFitness()
     */
    public final synchronized void setFitness(double fitness) {
        // Negative values are refused; LinearScaler clamps its results at 0.0 to pass this check.
        if (fitness < 0)
            throw new IllegalArgumentException("Illegal fitness: " + fitness);

        // Clearing modified makes getFitness return this value instead of recomputing the raw
        // fitness.
        this.modified = false;
        this.fitness = fitness;
    }
    
    
    
    /**
     *  <p>Sets the genotype's lifetime.</p>
     *
     *  <p>This method is for internal use only by the <code>GeneticAlgorithm</code> class.
     *  Others <em>may</em> use it, but <strong>should not</strong>.</p>
     *
     *  @param  lifetime    The genotype's new lifetime.
     */
    public final synchronized void setLifetime(int lifetime) {
        // Lifetimes must be at least 1. With lifetime 1, a new genotype of age 0 is alive until
        // its first incrementAge.
        if (lifetime <= 0)
            throw new IllegalArgumentException("Illegal lifetime: " + lifetime);
        
        this.lifetime = lifetime;
    }
    
    
    
    /*
     *  <p>Returns a <code>String</code> containing a representation of the list of
     *  chromosomes that the genotype has.</p>
     *
     *  <p>The format of this method (minus the parentheses) is:</p>
     *
     *  <blockquote><code><var>hashcode</var>[<var>chromosome1</var>,<var>chromosome2</var>,<var>chromosome3</var>,...
     *  <var>chromosomeN</var>]</code></blockquote>
     *
     *  <p>where <var>hashcode</var> is the hash code in hexadecimal format, and
     *  <var>chromosome<sub>x</sub></var> represents each chromosome, as returned by
     *  {@link banda.genalg.Chromosome#toString()}.</p>
     *
     *  @return A <code>String</code> representation of the genotype.
     */
    public String toString() {
        // Get the full class name.
        String fullClassName = super.toString();
        // Object.toString yields the class name, '@' and the hash code in hex. Only the part after
        // '@' is kept, so "Tour@1b6d3586" gives "1b6d3586".
        int atSign = fullClassName.indexOf('@');
        // Store the hashcode in a string buffer.
        StringBuffer result = new StringBuffer(fullClassName.substring(atSign+1));
        
        result.append('[');
        // Commas go only between chromosomes, so two chromosomes print as hash[c0,c1] and none as
        // hash[].
        for (int chromosome = 0; chromosome < chromosomes.length; chromosome ++) {
            if (chromosome > 0)
                result.append(',');
            result.append(chromosomes [chromosome].toString());
        }
        result.append(']');
        return result.toString();
    }
}
