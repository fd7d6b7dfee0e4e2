package com.ralbetro.JTarif;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import banda.genalg.BitChromosome;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

// The optimiser as JAnruf's Analyse builds it
public class JOptimizeTest {

  private JOptimize optimize;

  @Before
  public void setUp() throws Exception {
    // The date range is wide enough to take in all 12 sample calls.
    optimize = new JOptimize(1, 1, 1, "1900-01-01", "2010-02-01", TestDB.reload());
  }

  @Test
  public void loadsDatedCallsAndReachableModels() {
    assertEquals(12, optimize.anz_calls);
    assertEquals(15, optimize.anz_tarifmodell);
    // All sample calls belong to offer 1.
    assertArrayEquals(new int[] {1}, optimize.call_offer_id);
    // timezone, zone index, takt count, int4(cost), offer index of the first call in zone 1
    assertArrayEquals(new int[] {9, 0, 600, 110, 0}, optimize.array_calls[0]);
    assertEquals(15, optimize.cube[0].vektor_offer_id.length);
    // tariff 3 (index 2) costs 8 in zone 1, tariff 7 (index 6) 17 there
    assertEquals(8.0, optimize.cube[0].array_tarifModellAll[2][0][23], 0);
    assertEquals(17.0, optimize.cube[0].array_tarifModellAll[6][0][0], 0);
  }

  // 12 calls of 10 minutes, 5 in zones 1-2 and 7 in zones 3-5; every model has a charge of 100.
  // Tariff 3 costs 8 a minute in zones 1-2, tariff 7 costs 8 in zones 3-5, the others 10 + offer_id.
  private static final double BEST_COST = 5 * 10 * 8 + 7 * 10 * 8 + 2 * 100;

  @Test
  public void exhaustiveSearchFindsCheapestMix() {
    // provider holds 0-based offer indices in no fixed order, hence the sort. Indices 2 and 6 are
    // tariffs 3 and 7.
    optimize.getBestMix_();
    int[] mix = optimize.provider.clone();
    Arrays.sort(mix);
    assertArrayEquals(new int[] {2, 6}, mix);
    assertEquals(BEST_COST, optimize.calculatedCosts, 1e-9);
    for (int k = 0; k < 2; k++) {
      assertEquals("Tarif " + (optimize.provider[k] + 1), optimize.prov[k][0]);
      assertEquals(optimize.provider[k] == 2 ? "Alpha Tel" : "Beta Net", optimize.prov[k][1]);
    }
  }

  @Test(expected = IllegalStateException.class)
  public void failedLoadStopsAtItsCause() {
    // An unconnected engine must make the constructor throw, not run on empty data.
    new JOptimize(1, 1, 1, "1900-01-01", "2010-02-01", new SQLEngine());
  }

  @Test
  public void missingProtocolFolderIsReported() {
    // The test only runs where that hard-coded folder is missing.
    Assume.assumeFalse(new File("D:/Temp/BioInf").exists());
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(out));
    try {
      optimize.getBestMix();
    } finally {
      System.setOut(old);
    }
    assertTrue(out.toString().contains("Fehler beim Schreiben des Protokolls"));
  }

  @Test
  public void genotypeFitnessMapsCostOfItsMix() {
    // Bit i chooses the offer with index i.
    JOptimize.MyGenotype genes = new JOptimize.MyGenotype(15, optimize);
    BitChromosome bits = (BitChromosome) genes.getChromosome();
    for (int i = 0; i < 15; i++)
      bits.set(i, i == 2 || i == 6);
    // BEST_COST is 400 + 560 + 200 = 1160, giving fitness 1 - 310/1650, about 0.812.
    assertEquals(1.0 - (BEST_COST - 850.0) / 1650.0, genes.getRawFitness(), 1e-9);
    assertEquals(BEST_COST, optimize.mycost, 1e-9);
    // tariff 1 alone: 12 calls at 11 a minute plus its charge
    for (int i = 0; i < 15; i++)
      bits.set(i, i == 0);
    // Tariff 1 alone: 1320 + 100 = 1420, giving fitness 1 - 570/1650, about 0.655.
    assertEquals(1.0 - (12 * 10 * 11 + 100 - 850.0) / 1650.0, genes.getRawFitness(), 1e-9);
    for (int i = 0; i < 15; i++)
      bits.set(i, false);
    // An empty mix gets fitness 0 and cost -1.
    assertEquals(0.0, genes.getRawFitness(), 0);
    assertEquals(-1.0, optimize.mycost, 0);
  }
}
