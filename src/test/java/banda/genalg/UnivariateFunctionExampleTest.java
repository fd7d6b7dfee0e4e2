/*
 * Runs the main method of the class named test by reflection while System.out is captured, then
 * checks each generation's printed fitness against x*sin(10*pi*x)+2 for its printed x.
 */
package banda.genalg;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

// The demo program "test" evolves UnivariateFunctionExample for 100 generations
public class UnivariateFunctionExampleTest {

  @Test
  public void demoPrintsHundredGenerationsWithFitnessOfX() throws Exception {
    PrintStream old = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try {
      Class.forName("test").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
    } finally {
      // Restored in finally so a failing invoke does not leave later tests printing into the
      // buffer.
      System.setOut(old);
    }
    String[] lines = buf.toString().split("\n");
    // Five lines per generation for 100 generations: "Time: t" first, fitness third, phenotype
    // fifth.
    assertEquals(500, lines.length);
    for (int t = 0; t < 100; t++) {
      assertEquals("Time: " + t, lines[5 * t]);
      double fitness = Double.parseDouble(lines[5 * t + 2].substring("  Fitness: ".length()));
      double x = Double.parseDouble(lines[5 * t + 4].substring("  Phenotype: ".length()));
      assertTrue(x >= -1.0 && x <= 2.0);
      assertEquals(x * Math.sin(10 * Math.PI * x) + 2.0, fitness, 1e-9);
    }
  }
}
