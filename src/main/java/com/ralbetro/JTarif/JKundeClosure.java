/*
 * Window listener that forwards a window-closing event to the owning JKunde's actionClose method.
 */
package com.ralbetro.JTarif;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class JKundeClosure extends WindowAdapter {
    private final JKunde owner;

    JKundeClosure(JKunde jKunde) { owner = jKunde; }

    public void windowClosing(WindowEvent e) {
owner.actionClose();
}}
