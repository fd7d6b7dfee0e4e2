package banda.genalg;

import java.io.Serializable;

/**
 *  An interface for objects that rescale the fitness values of genotypes.
 *
 *  <p>The goal of scaling is to spread out genotype fitness values so as to allow for a
 *  more varied selection. This is based on the idea that selection will be predicated to
 *  a great degree by genotype fitness.</p>
 *
 *  @see Genotype
 */
public interface Scaler extends Cloneable, Serializable {
    
    /**
     *  Clones the scaler implementation. That is, a deep "copy" of the implementation is
     *  returned, but not references to the original.
     *
     *  @return A clone of the population scaler.
     */
    public abstract Object clone();
    
    
    
    /**
     *  Rescales the fitness of a particular genotype based on that genotypes raw fitness value.
     *  The scaled fitness value is then stored using {@link Genotype#setFitness(double)}.
     *
     *  @param  genotype        A genotype whose fitness must be rescaled.
     *
     *  @see    Genotype#getRawFitness()
     *  @see    Genotype#setFitness(double)
     */
    public abstract void rescale(Genotype genotype);
    
    
    
    /**
     *  Rescales the fitness of each genotype in a particular population.
     *
     *  <p><var>average</var> should be <code>true</code> if the average fitness of the
     *  genotypes after rescaling should be equal to the population's average fitness before
     *  rescaling. Otherwise, it should be <code>false</code>. Note that this parameter is
     *  intended as a hint; it is up to the implementation of the scaler to actually make
     *  the call.</p>
     *
     *  @param  population  A population of genotypes whose fitness levels must be adjusted.
     *  @param  average     <code>true</code> = the genotypes' fitness values should be scaled
     *                      such that the average fitness after rescaling is equal to the
     *                      average fitness before rescaling; <code>false</code> = no
     *                      correction.
     *
     *  @see    #rescale(banda.genalg.Genotype)
     */
    public abstract void rescale(Population population, boolean average);
}
