package com.ralbetro.JTarif.cdrimport;

/**
 * Transforms imported raw CDRs; ImportApp only holds a field of this type,
 * the "Transformieren starten" button has no handler yet.
 */
public class Transformer {
}
