/*
 * Window listener that forwards a window-closing event to the owning JAnruf's actionClose method.
 */
package com.ralbetro.JTarif;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class JAnrufClosure extends WindowAdapter {
    private final JAnruf owner;

    JAnrufClosure(JAnruf jAnruf) { owner = jAnruf; }

    public void windowClosing(WindowEvent e) {
owner.actionClose();
}}
