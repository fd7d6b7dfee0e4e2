package banda.genalg;

import java.util.BitSet;
import java.util.Random;

/**
 *
 *  Used to encode binary features.
 *  
 *
 *  @see GeneticAlgorithm
 *
 */
 
public class BitChromosome extends Chromosome {

    /**
     * Only bits 0 to size-1 count; equals, hashCode and toString look at no others.
     */
    private BitSet      bits;
    private int         size;

    /**
     *  Builds a new bit chromosome of given 
     *  length. The bits are initialized 
     *  randomly.
     *
     *  @param size the length.
     *
     */

    public BitChromosome( int size ) {
        // Every new chromosome starts random. The copy constructor skips this and keeps the source
        // bits.
        bits = new BitSet( size );
        this.size = size;
        randomize();
    }
    
    /**
     *  Builds a new chromosome from another.
     *
     */
     
    protected BitChromosome( BitChromosome c ) {
        // The BitSet is cloned so the copy and the source can change independently.
        bits = (BitSet) c.bits.clone();
        size = c.size;
    }
    
    /**
     *  Clones the bit chromosome.
     *
     */

    public synchronized Object clone() {
        return new BitChromosome( this );
    }

    /** 
     *  Crosses over the chromosome with a
     *  second one. The crossover is implemented by
     *  swapping all bits up to a position 
     *  determined at random.
     *
     *  @param  c          the second chromosome.
     *  @param  p          the crossover probability.
     *
     */     
     
    public synchronized void crossover( Chromosome c, 
            double p ) {
        Random rng = GeneticAlgorithm.randomizer;
        BitChromosome bc = (BitChromosome) c;

        // r lies in 0..size-1 and the loop is inclusive, so between 1 and size leading bits are
        // exchanged. Both this chromosome and c change, and c must be a BitChromosome.
        int i, r = Math.abs( rng.nextInt() )%size;
        boolean bit;

        for( i=0; i<=r; i++ ) {
            // Saved before being overwritten so the old bit can be handed to c.
            bit = bits.get( i );

            if( bc.bits.get( i ) )
                bits.set( i ); else bits.clear( i );
            if( bit ) bc.bits.set( i ); 
            else bc.bits.clear( i );
        }
    }
    
    /**
     *  Checks whether the bit chromosome is equal to 
     *  another bit chromosome.
     *
     */
     
    public synchronized boolean equals( Object o ) {
        if( o instanceof BitChromosome ) {
            BitChromosome bc = (BitChromosome) o;
            // Chromosomes of different length are never equal.
            if( size!=bc.size ) return false;
            
            for( int i=0; i<size; i++ )
                if( bits.get( i )!=bc.bits.get( i ) )
                    return false;

            return true;
        } 
        return false;
    }
    
    /**
     *  Returns a particular bit.
     *
     *  @param  i   the position.
     *
     */

    public final boolean get( int i ) {
        // Indices at or above size are rejected here; negative ones fail inside BitSet.
        if( i>=size ) throw new IllegalArgumentException(
            "Illegal index: "+i
        );
        
        return bits.get( i );
    }
    
    /**
     *  Interpreting the bits as a binary 
     *  representation, return an integer.
     *
     */

    public final int getBinaryInteger() {
        return getBinaryInteger( 0, size-1 );
    }
    
    /**
     *  Returns a binary integer between the
     *  given indices.
     *
     *  @param  i         start index
     *  @param  j         end index
     *
     */
 
    public final int getBinaryInteger( int i, int j ) {
        // Requires 0 <= i <= j < size. Bit i is the most significant, so bits 1,0,1 give 5.
        if( i>j || j>=size ) 
            throw new IllegalArgumentException(
                "Illegal indices: "+i+" "+j
            );
        
        int value = 0;
        
        for( int k=i; k<=j; k++ ) {
            value = 2*value;
            if( bits.get( k ) ) value++;
        }
        
        return value;
    }
    
    /**
     *  Interpreting the bits as a Gray 
     *  representation, return an integer.
     *
     */

    public final int getGrayInteger() {
        return getGrayInteger( 0, size-1 );
    }
    
    /**
     *  Returns a Gray integer between the
     *  given indices.
     *
     *  @param  i         start index
     *  @param  j         end index
     *
     */
 
    public final int getGrayInteger( int i, int j ) {
        if( i>j || j>=size ) 
            throw new IllegalArgumentException(
                "Illegal indices: "+i+" "+j
            );
  
        boolean bit;
        int value;
        
        bit = bits.get( i );
        value = bit?1:0;    
    
        // Each set Gray bit flips the running binary bit. Gray 1,1,0 decodes to binary 1,0,0,
        // which is 4.
        for( int k=i+1; k<=j; k++ ) {
            value = 2*value;
            if( bits.get( k ) ) bit=!bit;
            if( bit ) value++;
        }
        
        return value;
    }
    
    /**
     *  Returns a hash code for the chromosome.
     *
     */
 
    public synchronized int hashCode() {
        int h = 0;
        // Depends only on the bits equals compares, so equal chromosomes get equal hash codes. The
        // result stays below 65535.
        for( int i=0; i<size; i++ ) {
            h = 2*h+(bits.get( i )?1:0);
            h = h%65535; // in case of overflow
        }
        return h;
    }
    
    /**
     *  Returns the length of the chromosome.
     *
     */

    public final int length() {
        return size;
    }

    /** 
     *  Mutates the chromosome. The mutation is 
     *  implemented by toggling some genes.
     *
     *  @param  p          mutation probability.
     *  @param  temp       temperature parameter
     *
     */     

    public synchronized void mutate( double p, 
            double temp ) {
        if( p<0.0 || p>1.0 ) 
            throw new IllegalArgumentException(
                "Illegal probability: "+p
            );
        Random rng = GeneticAlgorithm.randomizer;
        
        // Each bit flips independently with probability p. At p 0.01 over 100 bits, about one bit
        // flips.
        for( int i=0; i<size; i++ )
            if( rng.nextDouble()<p )
                if( bits.get( i ) ) 
                    bits.clear( i ); else  
                    bits.set( i );
    }    
    
    /**
     *  Randomizes the chromosome by setting each
     *  bit with probability 0.5.
     *
     */

    public synchronized void randomize() {
        randomize( 0.5 );
    }

    /**
     *  Randomizes the chromosome by setting each
     *  bit with a given probability.
     *
     *  @param  p   the probability.
     *
     */

    public synchronized void randomize( double p ) {
        if( p<0.0 || p>1.0 ) 
            throw new IllegalArgumentException(
                "Illegal probability: "+p
            );

        Random rng = GeneticAlgorithm.randomizer;
        // Every bit is written, so no old contents carry over.
        for( int i=0; i<size; i++ )
            if( rng.nextDouble()<p ) 
                bits.set( i ); else bits.clear( i );
    }

    /**
     *  Sets a particular bit.
     *
     *  @param  i   the position
     *  @param b    the value
     *
     */

    public final synchronized void set( int i, boolean b ) {
        if( i>=size ) throw new IllegalArgumentException(
            "Illegal index: "+i
        );
        if( b ) bits.set( i ); else bits.clear( i );
    }
    
    /**
     *  Returns a string representation of
     *  the bit chromosome.
     *
     */
 
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Bit 0 is printed first, the same bit getBinaryInteger reads as most significant.
        for( int i=0; i<size; i++ )
            sb.append( bits.get( i )?'1':'0' );
        return sb.toString();
    }

}
