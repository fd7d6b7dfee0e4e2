package com.ralbetro.JTarif;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

// J8: the optimiser as JAnruf's Analyse builds it
public class JOptimizeTest {

  private JOptimize optimize;

  @Before
  public void setUp() throws Exception {
    optimize = new JOptimize(1, 1, 1, "1900-01-01", "2010-02-01", TestDB.reload());
  }

  @Test
  public void loadsDatedCallsAndReachableModels() {
    assertEquals(12, optimize.anz_calls);
    assertEquals(15, optimize.anz_tarifmodell);
    assertArrayEquals(new int[] {1}, optimize.call_offer_id);
    // timezone, zone index, takt count, int4(cost), offer index of the first call in zone 1
    assertArrayEquals(new int[] {9, 0, 600, 110, 0}, optimize.array_calls[0]);
    assertEquals(15, optimize.cube[0].vektor_offer_id.length);
    // tariff 3 (index 2) costs 8 in zone 1, tariff 7 (index 6) 17 there
    assertEquals(8.0, optimize.cube[0].array_tarifModellAll[2][0][23], 0);
    assertEquals(17.0, optimize.cube[0].array_tarifModellAll[6][0][0], 0);
  }
}
