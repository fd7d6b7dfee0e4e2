/*
 * Builds a Swing window for importing a CDR file. The user picks a customer, a date range and a
 * file, then starts a CDRImporter whose parse events are appended to a status text area. The
 * constructor first connects to the database and fills the static provider, offer and customer
 * caches, because the customer combo box is filled from CustomerInfo's name cache. actionPerformed
 * dispatches button presses by their source to the offer selection, file chooser, parse and exit
 * steps.
 */
package com.ralbetro.JTarif.cdrimport;

import com.ralbetro.JTarif.SQLEngine;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ImportApp extends JFrame implements ParseEventListener, ActionListener {

  /**
   * Column count for the date text fields; the file field uses three fewer columns to leave room
   * for its select button.
   */
  private static int DEFAULT_TEXTFIELD_WIDTH = 20;

  private SQLEngine engine;
  private CDRImporter importer;
  private Transformer transformer;

  /**
   * Created on the first press of the offer selection button and reused after that, so later
   * selections work on the same table.
   */
  private Hashtable providerToOfferMapping;

  private JComboBox customersComboBox;
  private JTextField fromField, untilField, fileField;
  private JButton selectFileButton, startSelectOffersButton, startParseButton,
          startTransformButton, exitButton;

  private JTextArea statusArea;

  public ImportApp() {

    // the SQLEngine is needed to load providers, offers and customers
    createSQLEngine();

    // These caches must be loaded before the combo box below reads CustomerInfo's names; if a load
    // throws, the dialog is shown, the later loads are skipped and construction continues.
    try {
      ProviderInfo.getAllProviders(engine);
      OfferInfo.getAllOffers(engine);
      CustomerInfo.getAllCustomers(engine);
    } catch(Exception e) {
      JOptionPane.showMessageDialog(this, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    }

    customersComboBox = new JComboBox(CustomerInfo.getAllNames());
    fromField = new JTextField(DEFAULT_TEXTFIELD_WIDTH);
    untilField = new JTextField(DEFAULT_TEXTFIELD_WIDTH);
    fileField = new JTextField(DEFAULT_TEXTFIELD_WIDTH-3); // leave some space for the select button
    selectFileButton = new JButton("...");
    selectFileButton.addActionListener(this);
    selectFileButton.setPreferredSize(new Dimension(20, fileField.getPreferredSize().height));

    startSelectOffersButton = new JButton("Tarifmodelle auswählen");
    startSelectOffersButton.addActionListener(this);
    startParseButton = new JButton("Parsen starten");
    startParseButton.addActionListener(this);
    startTransformButton = new JButton("Transformieren starten");
    startTransformButton.addActionListener(this);
    exitButton = new JButton("Beenden");
    exitButton.addActionListener(this);

    statusArea = new JTextArea(10,40);
    statusArea.setLineWrap(true);

    JPanel p = new JPanel(new BorderLayout(15,15));

      JPanel w = new JPanel();
      w.setLayout(new GridBagLayout());
      // One constraints object is reused for every cell, so fill stays HORIZONTAL throughout;
      // column 0 holds labels with weight 1, and columns 1 to 2 hold the inputs with weight 0.
      GridBagConstraints g = new GridBagConstraints();
      g.anchor = GridBagConstraints.NORTHWEST;
      g.insets = new Insets(5,0,0,0);
      g.gridx = 0;
      g.gridy = 0;
      g.gridwidth = 1;
      g.weightx = 1.d;
      g.fill = g.HORIZONTAL;
      w.add(new JLabel("Kunde: "), g);
      g.gridx = 1;
      g.gridy = 0;
      g.weightx = 0.d;
      g.gridwidth = 2;
      g.fill = g.HORIZONTAL;
      w.add(customersComboBox, g);
      g.gridx = 0;
      g.gridy = 1;
      g.gridwidth = 1;
      g.weightx = 1.d;
      g.fill = g.HORIZONTAL;
      w.add(new JLabel("Von: "), g);
      g.gridx = 1;
      g.gridy = 1;
      g.weightx = 0.d;
      g.gridwidth = 2;
      g.fill = g.HORIZONTAL;
      w.add(fromField, g);
      g.gridx = 0;
      g.gridy = 2;
      g.gridwidth = 1;
      g.weightx = 1.d;
      g.fill = g.HORIZONTAL;
      w.add(new JLabel("Until: "), g);
      g.gridx = 1;
      g.gridy = 2;
      g.weightx = 0.d;
      g.gridwidth = 2;
      g.fill = g.HORIZONTAL;
      w.add(untilField, g);
      g.gridx = 0;
      g.gridy = 3;
      g.gridwidth = 1;
      g.weightx = 1.d;
      g.fill = g.HORIZONTAL;
      w.add(new JLabel("File: "), g);
      g.gridx = 1;
      g.gridy = 3;
      g.weightx = 0.d;
      // Unlike the rows above, the file field spans only column 1, so the select button can take
      // column 2.
      g.gridwidth = 1;
      w.add(fileField, g);
      g.gridx = 2;
      g.gridy = 3;
      g.weightx = 0.d;
      g.gridwidth = 1;
      w.add(selectFileButton, g);

    p.add(w, BorderLayout.WEST);

    Box b = Box.createVerticalBox();
    b.add(startSelectOffersButton);
    b.add(startParseButton);
    b.add(startTransformButton);
    b.add(exitButton);
    p.add(b, BorderLayout.EAST);

    p.add(new JScrollPane(statusArea), BorderLayout.SOUTH);
    p.setBorder(BorderFactory.createEmptyBorder(12, 12, 10, 10));

    setContentPane(p);
  }

  private void createSQLEngine() {
    if(engine == null) {
      engine = new SQLEngine();
      Properties properties = new Properties();
      try {
        // The path is relative to the working directory; a missing or unreadable file is ignored,
        // and every property then passed to connect is null.
        FileInputStream in = new FileInputStream("prop/connection.properties");
        properties.load(in);
        in.close();
      } catch (Exception e) {}
      engine.connect(properties.getProperty("JDBC_DRIVER"), properties.getProperty("JDBC_URL"),
          properties.getProperty("JDBC_UID"), properties.getProperty("JDBC_PWD"));
    }
    // A missing connection is only reported, and the constructor goes on to the cache loads
    // regardless.
    if(engine.getConnection() == null)
      JOptionPane.showMessageDialog(this, "Error while connecting to Database", "Error", JOptionPane.ERROR_MESSAGE);
  }

  private void startSelectOffers() {
    // The mapper receives this frame as parent along with the shared table, whose toString is then
    // echoed to the status area.
    ProviderToModelMapper.getProviderToModelMapping(this, providerToOfferMapping);
    statusArea.append(providerToOfferMapping.toString());
  }

  private void exit() {
    engine.disconnect();
    System.exit(0);
  }

  private void parse() {
    // Each parse press builds a fresh importer with this frame as its only listener.
    importer = new CDRImporter(engine, null);
    importer.addParseEventListener(this);
    String file = fileField.getText();
    Date from, until;
    try {
      // Dates are parsed in the default locale's medium date format; an unparsable field falls
      // back to the current date after a warning, so parsing still goes ahead.
      from = DateFormat.getDateInstance().parse(fromField.getText());
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Error while parsing date: "+e.toString(), "Error", JOptionPane.WARNING_MESSAGE);
      from = new Date();
    }
    try {
      until = DateFormat.getDateInstance().parse(untilField.getText());
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Error while parsing date: "+e.toString(), "Error", JOptionPane.WARNING_MESSAGE);
      until = new Date();
    }
    // The customer ID is looked up by the selected name in CustomerInfo's name cache.
    int id = CustomerInfo.getByName((String) customersComboBox.getSelectedItem()).id;
    try {
      // processFile returns once the parse thread has started; an exception here means the file,
      // the error log or the CDR_FILE record could not be set up.
      importer.processFile(id, from, until, file);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(this, "Error while parsing file: "+e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  public void actionPerformed(ActionEvent e) {
    if(e.getSource() == startSelectOffersButton) {
      if(providerToOfferMapping == null) providerToOfferMapping = new Hashtable();
      startSelectOffers();
    } else if (e.getSource() == selectFileButton) {
      JFileChooser chooser = new JFileChooser();
      int returnVal = chooser.showDialog(this, "Select");
        if(returnVal == JFileChooser.APPROVE_OPTION) {
          fileField.setText(chooser.getSelectedFile().getPath());
        }
    } else if (e.getSource() == exitButton) {
      exit();
    } else if (e.getSource() == startParseButton) {
      parse();
    }
  }

  /**
   * starting, gotRawCDR, invalidLine, skipLine and readyWithParsing are called from the importer's
   * parse thread, while ready and canceling come from the thread that called processFile or
   * cancel.
   */
  public void starting() {
    statusArea.append("Starting....\n");
  }
  public void canceling() { statusArea.append("Canceling...\n"); }
  public void ready() { statusArea.append("Ready\n"); }
  public void readyWithParsing() { statusArea.append("Ready with parsing....\n"); }
  public void gotRawCDR(RawCDR one) { statusArea.append("Got one...\n");}
  public void invalidLine(String line, int lineNumber) { statusArea.append("Invalid line nr. "+lineNumber+": "+line+"\n"); }
  public void skipLine(String line, int lineNumber) { statusArea.append("Skipping line nr. "+lineNumber+": "+line+"\n"); }

  public static void main(String[] args) {
     ImportApp app = new ImportApp();
     app.pack();
     app.show();
  }
}
