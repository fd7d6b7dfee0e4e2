/*
 * Holds one averaged summary row: the run parameters and the best mean fitness.
 */
package com.alneza.JImport;

public class SumData {
public int generation = 0;
public int population = 0;
public double crossover = 0;
public double mutation = 0;
public double bestFitness = 0;
}
