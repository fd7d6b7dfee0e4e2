package banda.genalg;

/**
 *
 *  An example genotype: maximizes the univariate function
 *  f(x) = x*sin(10*pi*x) + 2, which has several maxima on the
 *  interval [-1, 2]. A bit chromosome encodes x in that interval.
 *
 *  @see GeneticAlgorithm
 *
 */

public class UnivariateFunctionExample extends Genotype {

    public static final double  MIN = -1.0, MAX = 2.0;
    public static final int     BITS = 22;

    /**
     *  Builds a genotype with a random x.
     *
     */

    public UnivariateFunctionExample() {
        super( new BitChromosome( BITS ) );
    }

    /**
     *  Builds a genotype from another.
     *
     */

    protected UnivariateFunctionExample( UnivariateFunctionExample g ) {
        super( g );
    }

    public synchronized Object clone() {
        return new UnivariateFunctionExample( this );
    }

    /**
     *  Returns x as a Double.
     *
     */

    public Object getPhenotype() {
        BitChromosome c = (BitChromosome) getChromosome();
        return Double.valueOf( MIN + (MAX-MIN)*c.getBinaryInteger()/((1<<BITS)-1) );
    }

    /**
     *  Returns f(x), which is never negative on the interval.
     *
     */

    public double getRawFitness() {
        double x = ((Double) getPhenotype()).doubleValue();
        return x*Math.sin( 10*Math.PI*x ) + 2.0;
    }
}
