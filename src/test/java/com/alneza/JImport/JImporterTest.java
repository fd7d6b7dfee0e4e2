package com.alneza.JImport;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

// JMainBio's JImporter summarizes a protocol in the format that JOptimize.getBestMix writes
public class JImporterTest {

  private static final String LINE = "----------------------------------------------------------------------------------\n";

  @Test
  public void summarizesTwentyRunsPerSettingIntoTable() throws Exception {
    File in = File.createTempFile("protokoll", ".txt");
    File out = File.createTempFile("output", ".txt");
    FileWriter w = new FileWriter(in);
    int setting = 0;
    for (int cos = 2; cos <= 6; cos++) {
      // 5 crossover values times 10 mutation values give 50 settings, numbered row by row: setting
      // = (cos - 2) * 10 + (mut - 1).
      for (int mut = 1; mut <= 10; mut++, setting++) {
        for (int run = 0; run < 20; run++) {
          String p = LINE + "Generationen: 3\tPopulation: 20\tCrossoverw.: " + (cos * 0.1)
              + "\tMutationw.: " + (mut * 0.01) + "\n" + LINE + "Generation\tTarifmodelle\tKosten\tFitness\n";
          double best = 0;
          for (int gen = 0; gen < 3; gen++) {
            // the run's fitness grows with the generation; odd runs are 0.01 better
            double fitness = setting / 100.0 + gen / 1000.0 + (run % 2) * 0.01;
            // The cost is the inverse of the fitness map 1 - (cost - 850) / 1650, so fitness 1
            // gives a cost of 850 and fitness 0 a cost of 2500.
            p += gen + "\t[1, 4, 7]\t" + ((1.0 - fitness) * 1650.0 + 850.0) + "\t" + fitness + "\n";
            best = fitness;
          }
          p += LINE + "Beste Fitness: " + best + "\tBestes Individuum: [1, 4, 7]\n" + LINE;
          w.write(p);
        }
      }
    }
    w.close();

    // The 20 must match the runs written per setting, so that each setting's runs are averaged
    // together.
    new JImporter(in.getPath(), out.getPath()).writeSumData(20);

    List<String> lines = Files.readAllLines(out.toPath());
    assertEquals("Generationen: 3 Population: 20", lines.get(0));
    // Mutation rates head the columns and are written with a decimal comma.
    assertTrue(lines.get(1).startsWith("\t0,01\t0,02"));
    // crossover row 0.4, mutation column 0.05: setting 24, best mean at the last generation
    String[] row = lines.get(4).split("\t");
    assertEquals(0.4, Double.parseDouble(row[0]), 1e-9);
    // Setting 24 gives 0.24, plus 2/1000 for the last generation, plus the mean odd-run bonus of
    // 0.01 / 2.
    assertEquals(0.24 + 0.002 + 0.005, Double.parseDouble(row[5]), 1e-9);
    // one table: heading, column line, 5 crossover rows
    assertEquals(7, lines.stream().filter(l -> !l.isEmpty()).count());
  }
}
