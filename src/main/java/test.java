/*
 * Runs a genetic algorithm on a sample genotype. It wires a selector, alterer, allocator and
 * scaler into it, seeds 50 genotypes, then prints the current best genotype for 100 reports.
 */
import banda.genalg.BasicAlterer;
import banda.genalg.GeneticAlgorithm;
import banda.genalg.Genotype;
import banda.genalg.LinearScaler;
import banda.genalg.ProportionalAllocator;
import banda.genalg.TournamentSelector;

public class test{
    public static void main( String args[] ) {
        try {
            // Initialize genetic algorithm
            TournamentSelector selector =
                new TournamentSelector( 50 );
            // Argument order is mutation then crossover, so mutation is 0.6 and crossover is 0.01;
            // repair stays at 0.05.
            BasicAlterer alterer =
                new BasicAlterer( 0.6, 0.01 );
            ProportionalAllocator allocator =
                new ProportionalAllocator();
            LinearScaler scaler =
                new LinearScaler();
            GeneticAlgorithm ga =
                new GeneticAlgorithm
                ( 
                    banda.genalg.UnivariateFunctionExample.class.
                    newInstance(), selector, alterer, allocator, scaler 
                );
                
            // This must run before evolve, which reads the population and evaluation it creates.
            ga.initialize( 50 );
        
            for( int t=0; t<100; t++ ) {
                // Skipping t=0 reports the initial population first, so 100 reports span 99
                // generations.
                if( t > 0 ) ga.evolve();
                System.out.println( "Time: "+ga.getTime() );
                
                // This takes the best of the current population, not the run's overall best, so
                // the printed fitness can drop between reports.
                Genotype g = ga.getEvaluation().getBestGenotype();
                System.out.println( "Best individual:" );
                System.out.println( "  Fitness: "+g.getFitness() );
                System.out.println( "  Genotype: "+g );
                System.out.println( "  Phenotype: "+g.getPhenotype() );
            }
        } catch (Exception e){
            System.out.println("Fehler: "+e);
        }
    }
}
