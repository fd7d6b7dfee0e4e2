package com.ralbetro.JTarif;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

// Test helper: reaches the dialogs' private components, clicks buttons on the event thread
// and answers every JOptionPane that shows up, so that no message box hangs a test run.
public class Ui {

  /** Messages of the option panes answered so far */
  public static final Vector messages = new Vector();
  /** Input values for the next input dialogs, in order; a null entry cancels */
  public static final Vector answers = new Vector();

  static {
    // Polls every 30 ms on the event thread, so Swing components are touched only there.
    // Exceptions are swallowed so the loop never ends.
    Thread answerer = new Thread() {
      public void run() {
        while (true) {
          try {
            SwingUtilities.invokeAndWait(Ui::answer);
            Thread.sleep(30);
          } catch (Exception e) {
          }
        }
      }
    };
    // Daemon, so the endless loop does not keep the JVM alive after the tests.
    answerer.setDaemon(true);
    answerer.start();
  }

  private static void answer() {
    for (Window w : Window.getWindows()) {
      // A modal dialog keeps dispatching events, so this runs even while a dialog shown from the
      // event thread blocks its caller.
      JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(((JDialog) w).getContentPane()) : null;
      if (pane != null) {
        messages.add(String.valueOf(pane.getMessage()));
        // Answers go out in order, one per input pane. With none left, the pane is closed without
        // setting a value.
        if (pane.getWantsInput() && !answers.isEmpty())
          pane.setInputValue(answers.remove(0));
        // Hiding the dialog returns control to the code that showed it.
        w.setVisible(false);
      }
    }
  }

  private static JOptionPane find(Container c) {
    for (Component child : c.getComponents()) {
      if (child instanceof JOptionPane) return (JOptionPane) child;
      if (child instanceof Container && find((Container) child) != null) return find((Container) child);
    }
    return null;
  }

  /**
   * Only fields declared by the owner's own class are found, not inherited ones.
   */
  public static Object get(Object owner, String field) throws Exception {
    Field f = owner.getClass().getDeclaredField(field);
    f.setAccessible(true);
    return f.get(owner);
  }

  public static void click(Object owner, String button) throws Exception {
    final AbstractButton b = (AbstractButton) get(owner, button);
    // Returns after the click handlers have run. invokeAndWait throws if called from the event
    // thread itself.
    SwingUtilities.invokeAndWait(b::doClick);
  }

  public static void type(Object owner, String field, final String text) throws Exception {
    final javax.swing.text.JTextComponent f = (javax.swing.text.JTextComponent) get(owner, field);
    edt(() -> f.setText(text));
  }

  public static String text(Object owner, String field) throws Exception {
    return ((javax.swing.text.JTextComponent) get(owner, field)).getText();
  }

  /** Runs the given code on the event thread and waits for it */
  public static void edt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** The showing window of the given class that was opened last */
  public static Window window(Class type) {
    Window found = null;
    for (Window w : Window.getWindows())
      if (type.isInstance(w) && w.isShowing()) found = w;
    return found;
  }

  /** Closes every window, so that the next test starts on an empty screen */
  public static void closeAll() throws Exception {
    edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }
}
