/*
 * Window listener that forwards a window-closing event to the owning JModell's actionClose method.
 */
package com.ralbetro.JTarif;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class JModellClosure extends WindowAdapter {
    private final JModell owner;

    JModellClosure(JModell jModell) { owner = jModell; }

    public void windowClosing(WindowEvent e) {
owner.actionClose();
}}
