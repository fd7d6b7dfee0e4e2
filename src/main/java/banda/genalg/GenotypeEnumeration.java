package banda.genalg;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 *  An enumeration for returning genotype information in response to calls to
 *  {@link banda.genalg.Population#genotypes()}.
 *
 *  @see banda.genalg.Genotype
 *  @see banda.genalg.Population
 */
public class GenotypeEnumeration implements Enumeration, Serializable {
    
    /**
     *  The enumeration by which the actual genotypes are handled.
     */
    private Enumeration enumeration;
    
    
    
    /**
     *  Creates a new genotype enumeration with the specified enumeration as its base.
     *
     *  @param  enumeration The enumeration to represent genotypes.
     */
    GenotypeEnumeration(Enumeration enumeration) {
        // Package-private, so only package code such as Population.genotypes creates one.
        // Population passes Vector.elements(), which reads the live contents rather than a
        // snapshot.
        this.enumeration = enumeration;
    }
    
    
    
    /**
     *  Returns a value that indicates whether or not the enumeration has additional
     *  genotypes.
     *
     *  @return <code>true</code> if the enumeration has more genotypes; <code>false</code>
     *          if it does not.
     */
    public final boolean hasMoreElements() {
        return enumeration.hasMoreElements();
    }
    
    
    
    /**
     *  Returns a value that indicates whether or not the enumeration has additional
     *  genotypes. This method is synonymous with {@link #hasMoreElements()}.
     *
     *  @return <code>true</code> if the enumeration has more genotypes; <code>false</code>
     *          if it does not.
     */
    public final boolean hasMoreGenotypes() {
        return enumeration.hasMoreElements();
    }
    
    
    
    /**
     *  Returns the next object in the enumeration.
     *
     *  @return The next genotype in the enumeration.
     *
     *  @throws java.util.NoSuchElementException when there are no more elements in the
     *          enumeraion.
     */
    public final Object nextElement() throws NoSuchElementException {
        return enumeration.nextElement();
    }
    
    
    
    /**
     *  Returns the next genotype in the enumeration.
     *
     *  @return The next genotype in the enumeration.
     *
     *  @throws java.util.NoSuchElementException when there are no more elements in the
     *          enumeraion.
     */
    public final Genotype nextGenotype() throws NoSuchElementException {
        // The cast throws ClassCastException if the wrapped enumeration yields anything other than
        // a Genotype.
        return (Genotype) enumeration.nextElement();
    }
}
