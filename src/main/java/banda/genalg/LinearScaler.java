package banda.genalg;

/**
 *  A scaler implementation that implements a linear relationship between a genotype's raw
 *  fitness and the scaled fitness value.
 *
 *  @see Genotype
 *  @see Scaler
 */
public class LinearScaler implements Scaler {
    
    /**
     *  The constant that is added to the raw fitness value.
     */
    private double offset;
    
    
    
    /**
     *  The value by which the raw fitness value is multiplied.
     */
    private double scalingFactor;
    
    
    
    /**
     *  Creates a new linear scaler with a scaling factor of 1.0 and an offset of 0.0.
     */
    public LinearScaler() {
        // With factor 1.0 and offset 0.0, the scaled fitness equals the raw fitness, except that
        // negative raw values become 0.0.
        this(1.0, 0.0);
    }
    
    
    
    /**
     *  Creates a new linear scaler with the specified scaling factor and offset.
     *
     *  @param  scalingFactor   The scaling factor.
     *  @param  offset          The offset.
     */
    public LinearScaler(final double scalingFactor, final double offset) {
        this.scalingFactor = scalingFactor;
        this.offset = offset;
    }
    
    
    
    /**
     *  See {@link banda.genalg.Scaler#clone()}.
     */
    public synchronized Object clone() {
        // The two doubles are the only state, so a new instance built from them is a complete
        // copy.
        return new LinearScaler(scalingFactor, offset);
    }
    
    
    
    /**
     *  Returns the scaler's offset.
     *
     *  @return The scaler's offset.
     */
    public final double getOffset() {
        return offset;
    }
    
    
    
    /**
     *  Returns the scaler's scaling factor.
     *
     *  @return The scaler's scaling factor.
     */
    public final double getScalingFactor() {
        return scalingFactor;
    }
    
    
    
    /**
     *  Rescales the fitness of a particular genotype based on that genotypes raw fitness value.
     *  The scaled fitness value is then stored using {@link Genotype#setFitness(double)}.
     *
     *  <p> The genotype's fitness values are rescaled using the formula:</p>
     *
     *  <blockquote><blockquote>f' = <var>a</var>*f + <var>b</var>,</blockquote></blockquote>
     *
     *  <p>where <var>f'</var> is the genotype's scaled fitness value, <var>f</var> is it's
     *  raw fitness, <var>a</var> is the scaler's scaling factor, and <var>b</var> is the
     *  scaler's offset. Negative results are clamped to 0.0.</p>
     *
     *  @param  genotype    A genotype whose fitness must be rescaled.
     *
     *  @see    Genotype#getRawFitness()
     *  @see    Genotype#setFitness(double)
     */
    public void rescale(Genotype genotype) {
        // Clamping is needed because setFitness rejects negative values. With factor 2.0 and
        // offset -3.0, raw 4.0 gives 5.0, while raw 1.0 gives -1.0 and is stored as 0.0. Setting
        // the fitness also clears the genotype's modified flag, so getFitness returns the scaled
        // value.
        genotype.setFitness(Math.max(scalingFactor*genotype.getRawFitness() + offset, 0.0));
    }
    
    
    
    /**
     *  Rescales the fitness of each genotype in a particular population.
     *
     *  <p><code>average</code> should be <code>true</code> if the average fitness of the
     *  genotypes after rescaling should be equal to the population's average fitness before
     *  rescaling. Otherwise, it should be <code>false</code>.</p>
     *
     *  <p>This implementation does not use the <var>average</var> parameter and just adjusts
     *  the fitness of each genotype using its {@link #rescale(Genotype)} method.</p>
     *
     *  @param  population  A population of genotypes whose fitness levels must be adjusted.
     *  @param  average     <code>true</code> = the genotypes' fitness values should be scaled
     *                      such that the average fitness after rescaling is equal to the
     *                      average fitness before rescaling; <code>false</code> = no correction.
     *
     *  @see    #rescale(Genotype)
     */
    public void rescale(Population population, boolean average) {
        // average is ignored, and every genotype is scaled on its own. Without clamping, the mean
        // after scaling is a*mean+b of the mean before.
        GenotypeEnumeration enumeration = population.genotypes();
        
        while (enumeration.hasMoreGenotypes())
            rescale(enumeration.nextGenotype());
    }
    
    
    
    /**
     *  Sets the scaler's offset.
     *
     *  @param  offset  The scaler's new offset.
     */
    public final synchronized void setOffset(double offset) {
        this.offset = offset;
    }
    
    
    
    /**
     *  Sets the scaler's scaling factor.
     *
     *  @param  scalingFactor   The scaler's new scaling factor.
     */
    public final synchronized void setScalingFactor(final double scalingFactor) {
        this.scalingFactor = scalingFactor;
    }    
}
