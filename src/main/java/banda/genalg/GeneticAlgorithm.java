package banda.genalg;

import java.util.Observable;
import java.util.Random;

/**
 *
 *  Implements a genetic algorithm.
 *
 */
    
public class GeneticAlgorithm extends Observable {

    /**
     * The shared random generator.
     */
    public static Random randomizer = new Random();

    /**
     * When true, evolve rejects a generation whose pooled mean fitness does not beat the current
     * mean.
     */
    protected boolean       contractive;

    protected int           populationSize, totalGenotypes,
                            time;
                    
    protected double        offspringFraction, survivorFraction;
    
    protected Allocator     allocator;
    protected Evaluation    evaluation;
    protected Genotype      bestGenotype, genotype;
    protected Population    population;
    protected Selector      selector;
    protected Scaler        scaler;
    protected Alterer       alterer;

    /**
     * Creates a genetic algorithm. The other parameters
     * are set to defaults.
     *
     */

    public GeneticAlgorithm( Genotype g ) {
        this( g, new ProbabilitySelector(), new
            BasicAlterer(), new FixedAllocator(),
            new LinearScaler() );
    }

    /** 
     *  Creates a genetic algorithm with given selector,
     *  alterer, allocator and scaler. The survivor 
     *  fraction is set to 0.0, the offspring fraction
     *  is set to 1.0.

     *  @param s    selector
     *  @param a    alterer
     *  @param al   allocator
     *  @param sc   scaler 
     *
     */

    public GeneticAlgorithm( Genotype g, Selector s,
            Alterer a, Allocator al, Scaler sc ) {
        this( g, s, a, al, sc, 0.0, 1.0 );
    }

    /**
     *  Creates a genetic algorithm with given selector,
     *  alterer, allocator, scaler and survivor and 
     *  offspring fractions. The mapping is assumed
     *  to be expansive.
     *
     *  @param  sf  survivor fraction
     *  @param  of  offspring fraction
     *
     */

    public GeneticAlgorithm( Genotype g, Selector s,
            Alterer a, Allocator al, Scaler sc, 
            double sf, double of ) {
        this( g, s, a, al, sc, sf, of, false );
    }

    /**
     * Creates a genetic algorithm with given selector,
     * alterer, allocator, scaler, fractions and mapping type.
     * @param ct the mapping is contractive if true,
     * expansive otherwise.
     */
    public GeneticAlgorithm( Genotype g, Selector s,
            Alterer a, Allocator al, Scaler sc, double sf,
            double of, boolean ct ) {

        this.genotype = g;
        this.selector = s;
        this.alterer = a;
        this.allocator = al;
        this.scaler = sc;

        if( sf<0.0 || sf>1.0 ) 
            throw new IllegalArgumentException(
                "Illegal fraction: "+sf
            );
        survivorFraction = sf;
        // Only a lower bound, so there may be more offspring than current genotypes. For example,
        // 2.0 on 50 genotypes breeds 100 offspring.
        if( of<0.0 ) 
            throw new IllegalArgumentException(
                "Illegal fraction: "+of
            );
        offspringFraction = of;
        contractive = ct;

        // Nothing is built until initialize; evolve before that fails on a null population.
        populationSize = 0; totalGenotypes = 0;
    }

    /**
    *  Performs one mapping iteration. 
    *
    */

    public synchronized boolean evolve() {
        Population pm, pn;

        // Sizes are rounded from the current population size. With 50 genotypes and fractions 0.0
        // and 1.0, no survivors are kept and 50 offspring are bred.
        pm = selector.select( population, evaluation,
            (int) Math.round( survivorFraction*
            population.size() ) );
        pn = selector.select( population, evaluation,
            (int) Math.round( offspringFraction*
            population.size() ) );

        // Offspring are replaced by clones so the alterer cannot change genotypes still held by
        // the current population or by pm.
        for( int i=0; i<pn.size(); i++ )
            pn.setGenotypeAt( (Genotype) pn.
                genotypeAt( i ).clone(), i );

        alterer.alter( pn, time );

        // Counted before the contractive check, so rejected offspring are counted too.
        totalGenotypes += pn.size();

        // A rejection returns before time, ages or population change.
        if( contractive ) {
            scaler.rescale( pn, false );

            Evaluation ev = new Evaluation( pm, pn );
            // Ties are rejected as well; the new mean must be strictly higher.
            if( evaluation.getMean()>=ev.getMean() ) return false;
        }

        time++;

        // Only survivors age; offspring enter with the lifetimes set below.
        GenotypeEnumeration enumeration = pm.genotypes();
        while( enumeration.hasMoreGenotypes() ) 
            enumeration.nextGenotype().incrementAge();

        population = new Population();
        enumeration = pm.genotypes();

        // After aging, survivors are kept only while isAlive holds.
        while( enumeration.hasMoreGenotypes() ) {
            Genotype g = enumeration.nextGenotype();
            if( g.isAlive() ) 
                population.addGenotype( g );
        }

        enumeration = pn.genotypes();
        while( enumeration.hasMoreGenotypes() ) {
            Genotype g = enumeration.nextGenotype();
            population.addGenotype( g );
        }

        // The new population and bestGenotype are rescaled together so the comparison below uses
        // one scale.
        scaler.rescale( population, true );
        scaler.rescale( bestGenotype );

        evaluation = new Evaluation( population );

        // Guards the empty case, where the evaluation has no best genotype.
        if( population.size()>0 ) 
            if( bestGenotype.getFitness()<evaluation.
                    getBestGenotype().getFitness() )
                bestGenotype = evaluation.
                    getBestGenotype();

        // Only offspring get new lifetimes, and survivors keep theirs. The allocator sees the
        // evaluation of the whole new population.
        allocator.setLifetimes( pn, evaluation );

        // Only marks this object as changed; observers hear of it when notifyObservers is called.
        setChanged();
        return true;
    }

    /**
     *  Returns the allocator.
     *
     */
     
    public final Allocator getAllocator() { 
        return allocator; 
    }

    /**
     *  Returns the alterer.
     *
     */
     
    public final Alterer getAlterer() { 
        return alterer; 
    }

    /**
     *  Returns the best genotype found so far.
     *
     */
     
    public final Genotype getBestGenotype() { 
        return bestGenotype; 
    }

    /**
     *  Returns the current evaluation.
     *
     */
     
    public final Evaluation getEvaluation() { 
        return evaluation; 
    }

    /**
     *  Returns the genotype.
     *
     */

    public final Genotype getGenotype() { 
        return genotype; 
    }

    /**
     *  Returns the initial population size.
     *
     */
     
    public final int getInitialPopulationSize() { 
        return populationSize;
    }

    /**
     *  Returns the fraction of offspring.
     *
     */
     
    public final double getOffspringFraction() { 
        return offspringFraction; 
    }
    
    /**
     *  Returns the current population.
     *
     */

    public final Population getPopulation() { 
        return population; 
    }

    /** 
     * Returns the scaler.
     *
     */

    public final Scaler getScaler() { 
        return scaler; 
    }

    /**
     *  Returns the selector.
     *
     */

    public final Selector getSelector() { 
        return selector; 
    }

    /**
     *  Returns the fraction of survivors.
     *
     */

    public final double getSurvivorFraction() { 
        return survivorFraction; 
    }

    /**
     *  Returns the current time.
     *
     */

    public final int getTime() { 
        return time; 
    }

    /**
     *  Returns the total number of genotypes.
     *
     */

    public final int getTotalGenotypes() { 
        return totalGenotypes; 
    }

    /**
     *  Initializes the genetic algorithm.
     *
     *  @param  s   initial size of the population
     *
     */

    public synchronized void initialize( int s ) 
            throws IllegalAccessException,
            InstantiationException {

        if( s<=0 ) throw new IllegalArgumentException(
            "Illegal population size: "+s
        );

        time = 0;
        this.populationSize = s;
        population = new Population();

        // Every member starts as a clone of the prototype genotype, which is never itself placed
        // in the population.
        for( int i=0; i<s; i++ ) 
            population.addGenotype( 
                (Genotype) genotype.clone() 
            );

        totalGenotypes = population.size();

        scaler.rescale( population, true );
        evaluation = new Evaluation( population );
        // bestGenotype is a member of the population, not a copy.
        bestGenotype = evaluation.getBestGenotype();

        allocator.setLifetimes( population, evaluation );
        setChanged();
    }

    /**
     *  Returns true for a contractive mapping.
     *
     */

    public final boolean isContractiveMapping() { 
        return contractive; 
    }

    /**
     *  Resets the algorithm.
     *
     */

    public synchronized void reset() throws 
        IllegalAccessException, InstantiationException {

        // Restarts with populationSize. Before any initialize or setInitialPopulationSize this is
        // 0, and initialize throws.
        initialize( populationSize );
    }

    /**
     *  Sets the allocator.
     *
     */

    public final synchronized void setAllocator( 
            Allocator al ) {

        allocator = al; 
    }
    
    /**
     *  Sets the alterer.
     *
     */

    public final synchronized void setAlterer( 
            Alterer al ) {
        
        alterer = al; 
    }
    
    /**
     *  Sets whether the mapping is contractive.
     *
     */

    public final synchronized void setContractiveMapping( 
            boolean b ) {

        contractive = b; 
    }
    
    /**
     *  Sets the genotype.
     *
     */

    public final synchronized void setGenotype( Genotype g ) { 
        genotype = g; 
    }
    
    /**
     *  Sets the initial population size.
     *
     */

    public final synchronized void setInitialPopulationSize(
            int s ) {

        if( s<=0 ) throw new IllegalArgumentException
            ( "Illegal population size: "+s );
        // Used by the next reset; the running population keeps its current size.
        populationSize = s; 
    }
    
    /**
     *  Sets the offspring fraction.
     *
     */

    public final synchronized void setOffspringFraction(
            double os ) {

        if( os<0.0 ) throw new IllegalArgumentException(
            "Illegal fraction: "+os
        );
        offspringFraction = os; 
    }

    /**
     *  Sets the scaler.
     *
     */

    public final synchronized void setScaler( Scaler scaler ) {
        this.scaler = scaler; 
    }
    
    /**
     *  Sets the selector.
     *
     */

    public final synchronized void setSelector( 
            Selector s ) {
        
        selector = s; 
    }
    
    /**
     *  Sets the survivor fraction.
     *
     */

    public final synchronized void setSurvivorFraction( 
            double s ) {

        if( s<0.0 || s>1.0 ) throw new IllegalArgumentException(
            "Illegal fraction: "+s
        );
        survivorFraction = s; 
    }

}
