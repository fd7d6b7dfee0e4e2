/*
 * Main window of the application. The constructor reads JDBC settings from
 * prop/connection.properties and opens the static SQLEngine connection. It then builds the button
 * panel and the menu, loads the localized texts and shows the frame centred on screen. Buttons and
 * menu items carry string action commands that actionPerformed dispatches to private handlers,
 * which open the provider, customer, tariff and analysis windows, switch locale or look and feel,
 * or exit. setLocaleText is rerun whenever the language changes. Any failure while connecting ends
 * the process with status 1 before any window is built.
 */
package com.ralbetro.JTarif;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class JTarif extends JFrame implements ActionListener {

  /**
   * Static connection assigned in the constructor; every JTarif instance and any code using the
   * class share this one reference, and it stays null until a frame has connected.
   */
  public static SQLEngine verbindung;
  /**
   * Fixed frame size; showJTarif also uses it to centre the window, so changing it moves the
   * window as well.
   */
  public static final Dimension FRAMESIZE = new Dimension(250, 265);
  /**
   * Base name passed to ResourceBundle.getBundle in setLocaleText, which tries locale-specific
   * variants of it before the base bundle.
   */
  public static final String JTARIFPROPERTIES = new String("prop/JTarif");
  /**
   * Fully qualified look-and-feel class names handed to UIManager.setLookAndFeel by the four
   * look-and-feel handlers.
   */
  public static final String JAVA = new String("javax.swing.plaf.metal.MetalLookAndFeel");
  public static final String MOTIF = new String("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
  public static final String WIN32 = new String("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
  public static final String MAC = new String("javax.swing.plaf.mac.MacLookAndFeel");

  /**
   * Spacing in pixels: LARGESPACE is the border around the button panel, MEDIUMSPACE the vertical
   * gap after each button.
   */
  public static final int SMALLSPACE = 5;
  public static final int MEDIUMSPACE = 10;
  public static final int LARGESPACE = 20;

  /**
   * Static selection state, an offer id and name and a provider id, which this class only
   * initialises to 0 and an empty name.
   */
  public static int ipubOfferId = 0;
  public static String spubOfferName = new String();
  public static int ipubProvId = 0;
  /**
   * Locale used for this frame's texts and passed to every child window opened; it starts as en_US
   * to match the English menu item that createJTarifMenu preselects.
   */
  public Locale currentLocale = new Locale("en", "US");

  private JMenu mFile = new JMenu();
  private JMenuItem mFileProvider = new JMenuItem();
  private JMenuItem mFileCustomer = new JMenuItem();
  private JMenuItem mFileTariff = new JMenuItem();
  private JMenuItem mFileAnalyze = new JMenuItem();
  private JMenu mFileLang = new JMenu();
  private JMenuItem mFileLangEn = new JMenuItem();
  private JMenuItem mFileLangDe = new JMenuItem();
  private JMenu mFileLF = new JMenu();
  private JMenuItem mFileLFJava = new JMenuItem();
  private JMenuItem mFileLFMotif = new JMenuItem();
  private JMenuItem mFileLFWin32 = new JMenuItem();
  private JMenuItem mFileLFMac = new JMenuItem();
  private JMenuItem mFileExit = new JMenuItem();
  private JMenu mHelp = new JMenu();
  private JMenuItem mHelpAbout = new JMenuItem();
  private JMenuItem mHelpIndex = new JMenuItem();

  private JButton providerButton = new JButton();
  private JButton customerButton = new JButton();
  private JButton tariffButton = new JButton();
  private JButton analyzeButton = new JButton();

  //-----------------------------------------------------------

  public JTarif() {
    // The preset driver, URL and empty credentials are used for every key the properties file
    // omits.
    Properties properties = new Properties();
    File file = new File("prop/connection.properties");
    String sDriver = "COM.ibm.db2.jdbc.net.DB2Driver";
    String sUrl = "jdbc:db2://dbhost.example:9000/tarifdb";
    String sUid = "";
    String sPwd = "";

    // A missing file, a load error or a failed connect all end in the catch below, which shows an
    // error dialog and exits with status 1.
    try {
      FileInputStream in = new FileInputStream(file);
      properties.load(in);
      in.close();
      sDriver = properties.getProperty("JDBC_DRIVER", sDriver);
      sUrl = properties.getProperty("JDBC_URL", sUrl);
      sUid = properties.getProperty("JDBC_UID", sUid);
      sPwd = properties.getProperty("JDBC_PWD", sPwd);
      verbindung = new SQLEngine();
      // connect reports failure by returning false; throwing here routes that case into the same
      // catch as the I/O errors.
      if (verbindung.connect(sDriver, sUrl, sUid, sPwd))
        ;
      else {
        throw new Exception();
      }
    } catch (Exception e) {
      System.out.println("Test");
      JOptionPane.showMessageDialog(this, "ERROR: Database cannot be connected");
      System.exit(1);
    }

    // Showing the frame comes last, so its first paint already has the menu bar and the localized
    // texts.
    createJTarifLayout();
    createJTarifMenu();
    setLocaleText(currentLocale);
    showJTarif();
  }

  //-----------------------------------------------------------
  //    Menu action handler program
  //-----------------------------------------------------------

  private void actionAbout() {
    JOptionPane.showMessageDialog(this, "JTarif - Version 0.1");
  }

  /**
   * Each window handler builds a new child window owned by this frame with the current locale, so
   * repeated clicks open separate windows.
   */
  private void actionAnalyze() {
    JAnruf cwndAnrufTree = new JAnruf(this, currentLocale);
    cwndAnrufTree.show();
  }

  private void actionCustomer() {
    JKunde cwndCustomer = new JKunde(this, currentLocale);
    cwndCustomer.show();
  }

  /**
   * Called both by the Exit command and by the windowClosing listener, so closing the frame ends
   * the whole JVM with status 0.
   */
  final void actionExit() {
    System.exit(0);
  }

  private void actionIndex() {
    JOptionPane.showMessageDialog(this, "Help pressed");
  }

  /**
   * Installs the look and feel by class name, then refreshes the already built component tree so
   * existing widgets take the new style. If the class cannot be loaded or is unsupported here, the
   * message is printed and the current look stays. The Mac, Motif and Win32 handlers below follow
   * the same pattern.
   */
  private void actionLFJava() {
    try {
      UIManager.setLookAndFeel(JAVA);
      SwingUtilities.updateComponentTreeUI(this);
    } catch (Exception e) {
      System.out.println("Exception: " + e.getMessage());
    }
  }

  private void actionLFMac() {
    try {
      UIManager.setLookAndFeel(MAC);
      SwingUtilities.updateComponentTreeUI(this);
    } catch (Exception e) {
      System.out.println("Exception: " + e.getMessage());
    }
  }

  private void actionLFMotif() {
    try {
      UIManager.setLookAndFeel(MOTIF);
      SwingUtilities.updateComponentTreeUI(this);
    } catch (Exception e) {
      System.out.println("Exception: " + e.getMessage());
    }
  }

  private void actionLFWin32() {
    try {
      UIManager.setLookAndFeel(WIN32);
      SwingUtilities.updateComponentTreeUI(this);
    } catch (Exception e) {
      System.out.println("Exception: " + e.getMessage());
    }
  }

  /**
   * Replaces the locale and relabels every component of this frame at once through setLocaleText.
   */
  private void actionLangDe() {
    currentLocale = new Locale("de", "DE");
    setLocaleText(currentLocale);
  }

  private void actionLangEn() {
    currentLocale = new Locale("en", "US");
    setLocaleText(currentLocale);
  }

  /**
   * Dispatches on the action command strings set in createJTarifLayout and createJTarifMenu. A
   * button and a menu item that share a command (provider, customer, tariff, analyze) run the same
   * handler. An unknown command is ignored, and matching is case-sensitive.
   */
  public void actionPerformed(ActionEvent e) {
    String sCommand = e.getActionCommand();

    if (sCommand.equals("actionProvider")) {
      actionProvider();
    } else if (sCommand.equals("actionCustomer")) {
      actionCustomer();
    } else if (sCommand.equals("actionTariff")) {
      actionTariff();
    } else if (sCommand.equals("actionAnalyze")) {
      actionAnalyze();
    } else if (sCommand.equals("actionLangEn")) {
      actionLangEn();
    } else if (sCommand.equals("actionLangDe")) {
      actionLangDe();
    } else if (sCommand.equals("actionLFJava")) {
      actionLFJava();
    } else if (sCommand.equals("actionLFMotif")) {
      actionLFMotif();
    } else if (sCommand.equals("actionLFWin32")) {
      actionLFWin32();
    } else if (sCommand.equals("actionLFMac")) {
      actionLFMac();
    } else if (sCommand.equals("actionExit")) {
      actionExit();
    } else if (sCommand.equals("actionAbout")) {
      actionAbout();
    } else if (sCommand.equals("actionIndex")) {
      actionIndex();
    }
  }

  private void actionProvider() {
    JProvider cwndProvider = new JProvider(this, currentLocale);
    cwndProvider.show();
  }

  private void actionTariff() {
    JModell cwndTariff = new JModell(this, currentLocale);
    cwndTariff.show();
  }

  /**
   * Stacks the four buttons in a vertical BoxLayout. Alignment 0.5 centres each button in the
   * column, and each button is followed by a 10-pixel rigid gap, all inside a 20-pixel empty
   * border. Each button gets the action command of its matching menu item.
   */
  private void createJTarifLayout() {
    JPanel jTarifPanel = new JPanel();

  //----- create button -----
    providerButton.setAlignmentX(0.5F);
    providerButton.setHorizontalTextPosition(SwingConstants.CENTER);
    providerButton.setActionCommand("actionProvider");
    providerButton.addActionListener(this);

    customerButton.setAlignmentX(0.5F);
    customerButton.setHorizontalTextPosition(SwingConstants.CENTER);
    customerButton.setActionCommand("actionCustomer");
    customerButton.addActionListener(this);

    tariffButton.setAlignmentX(0.5F);
    tariffButton.setHorizontalTextPosition(SwingConstants.CENTER);
    tariffButton.setActionCommand("actionTariff");
    tariffButton.addActionListener(this);

    analyzeButton.setAlignmentX(0.5F);
    analyzeButton.setHorizontalTextPosition(SwingConstants.CENTER);
    analyzeButton.setActionCommand("actionAnalyze");
    analyzeButton.addActionListener(this);

    jTarifPanel.setLayout(new BoxLayout(jTarifPanel, BoxLayout.Y_AXIS));
    jTarifPanel.setBorder(BorderFactory.createEmptyBorder(LARGESPACE,LARGESPACE,LARGESPACE,LARGESPACE));
    jTarifPanel.add(providerButton);
    jTarifPanel.add(Box.createRigidArea(new Dimension(0,MEDIUMSPACE)));
    jTarifPanel.add(customerButton);
    jTarifPanel.add(Box.createRigidArea(new Dimension(0,MEDIUMSPACE)));
    jTarifPanel.add(tariffButton);
    jTarifPanel.add(Box.createRigidArea(new Dimension(0,MEDIUMSPACE)));
    jTarifPanel.add(analyzeButton);
    jTarifPanel.add(Box.createRigidArea(new Dimension(0,MEDIUMSPACE)));

    // The panel becomes the frame's whole content pane, replacing the default one.
    setContentPane(jTarifPanel);
  }

  //-----------------------------------------------------------

    private void createJTarifMenu() {
    JMenuBar jTarifMenuBar = new JMenuBar();
    ButtonGroup bgLang = new ButtonGroup();
    ButtonGroup bgLF = new ButtonGroup();

  //----- create menu -----
    mFileProvider.setActionCommand("actionProvider");
    mFileProvider.addActionListener(this);
    mFileCustomer.setActionCommand("actionCustomer");
    mFileCustomer.addActionListener(this);
    mFileTariff.setActionCommand("actionTariff");
    mFileTariff.addActionListener(this);
    mFileAnalyze.setActionCommand("actionAnalyze");
    mFileAnalyze.addActionListener(this);
    // Preselections match the startup state: the English locale held in currentLocale and the Java
    // (Metal) look-and-feel entry.
    mFileLangEn.setSelected(true);
    mFileLangEn.setActionCommand("actionLangEn");
    mFileLangEn.addActionListener(this);
    mFileLangDe.setActionCommand("actionLangDe");
    mFileLangDe.addActionListener(this);
    mFileLFJava.setSelected(true);
    mFileLFJava.setActionCommand("actionLFJava");
    mFileLFJava.addActionListener(this);
    mFileLFMotif.setActionCommand("actionLFMotif");
    mFileLFMotif.addActionListener(this);
    mFileLFWin32.setActionCommand("actionLFWin32");
    mFileLFWin32.addActionListener(this);
    // The Mac entry is listed but disabled, so its handler cannot be reached from the menu.
    mFileLFMac.setEnabled(false);
    mFileLFMac.setActionCommand("actionLFMac");
    mFileLFMac.addActionListener(this);
    mFileExit.setActionCommand("actionExit");
    mFileExit.addActionListener(this);
    mHelpAbout.setActionCommand("actionAbout");
    mHelpAbout.addActionListener(this);
    mHelpIndex.setActionCommand("actionIndex");
    mHelpIndex.addActionListener(this);
    bgLang.add(mFileLangEn);
    bgLang.add(mFileLangDe);
    bgLF.add(mFileLFJava);
    bgLF.add(mFileLFMotif);
    bgLF.add(mFileLFWin32);
    bgLF.add(mFileLFMac);
    setJMenuBar(jTarifMenuBar);
    jTarifMenuBar.add(mFile);
    mFile.add(mFileProvider);
    mFile.add(mFileCustomer);
    mFile.add(mFileTariff);
    mFile.add(mFileAnalyze);
    mFile.addSeparator();
    mFile.add(mFileLang);
    mFileLang.add(mFileLangEn);
    mFileLang.add(mFileLangDe);
    mFile.addSeparator();
    mFile.add(mFileLF);
    mFileLF.add(mFileLFJava);
    mFileLF.add(mFileLFMotif);
    mFileLF.add(mFileLFWin32);
    mFileLF.add(mFileLFMac);
    mFile.addSeparator();
    mFile.add(mFileExit);
    jTarifMenuBar.add(mHelp);
    mHelp.add(mHelpAbout);
    mHelp.addSeparator();
    mHelp.add(mHelpIndex);
  }

  //-----------------------------------------------------------

  public static void main(String[] args) throws Exception {
    // Constructing the frame does all the work, including showing it; the process then lives on
    // through the Swing event thread until actionExit.
    JTarif cwndTarif = new JTarif();
  }

  //-----------------------------------------------------------

  public void setLocaleText(Locale loc) {
    // Loads the bundle for loc and sets the title, then the text and mnemonic of every menu and
    // button, plus a tooltip for each button. Each mnemonic is the first character of its MNE
    // entry. All lookups share one try block, so a missing bundle, a missing key or an empty
    // mnemonic string stops there. Earlier components then keep their new labels, later ones keep
    // the old, and the message is only printed.
    try {
      ResourceBundle rbJTarif = ResourceBundle.getBundle(JTARIFPROPERTIES, loc);
      setTitle(rbJTarif.getString("TITLE"));
      mFile.setText(rbJTarif.getString("FILE"));
      mFile.setMnemonic(rbJTarif.getString("MNEFILE").charAt(0));
      mFileProvider.setText(rbJTarif.getString("FILEPROVIDER"));
      mFileProvider.setMnemonic(rbJTarif.getString("MNEFILEPROVIDER").charAt(0));
      mFileCustomer.setText(rbJTarif.getString("FILECUSTOMER"));
      mFileCustomer.setMnemonic(rbJTarif.getString("MNEFILECUSTOMER").charAt(0));
      mFileTariff.setText(rbJTarif.getString("FILETARIFF"));
      mFileTariff.setMnemonic(rbJTarif.getString("MNEFILETARIFF").charAt(0));
      mFileAnalyze.setText(rbJTarif.getString("FILEANALYZE"));
      mFileAnalyze.setMnemonic(rbJTarif.getString("MNEFILEANALYZE").charAt(0));
      mFileLang.setText(rbJTarif.getString("FILELANG"));
      mFileLang.setMnemonic(rbJTarif.getString("MNEFILELANG").charAt(0));
      mFileLangEn.setText(rbJTarif.getString("FILELANGEN"));
      mFileLangEn.setMnemonic(rbJTarif.getString("MNEFILELANGEN").charAt(0));
      mFileLangDe.setText(rbJTarif.getString("FILELANGDE"));
      mFileLangDe.setMnemonic(rbJTarif.getString("MNEFILELANGDE").charAt(0));
      mFileLF.setText(rbJTarif.getString("FILELF"));
      mFileLF.setMnemonic(rbJTarif.getString("MNEFILELF").charAt(0));
      mFileLFJava.setText(rbJTarif.getString("FILELFJAVA"));
      mFileLFJava.setMnemonic(rbJTarif.getString("MNEFILELFJAVA").charAt(0));
      mFileLFMotif.setText(rbJTarif.getString("FILELFMOTIF"));
      mFileLFMotif.setMnemonic(rbJTarif.getString("MNEFILELFMOTIF").charAt(0));
      mFileLFWin32.setText(rbJTarif.getString("FILELFWIN32"));
      mFileLFWin32.setMnemonic(rbJTarif.getString("MNEFILELFWIN32").charAt(0));
      mFileLFMac.setText(rbJTarif.getString("FILELFMAC"));
      mFileLFMac.setMnemonic(rbJTarif.getString("MNEFILELFMAC").charAt(0));
      mFileExit.setText(rbJTarif.getString("FILEEXIT"));
      mFileExit.setMnemonic(rbJTarif.getString("MNEFILEEXIT").charAt(0));
      mHelp.setText(rbJTarif.getString("HELP"));
      mHelp.setMnemonic(rbJTarif.getString("MNEHELP").charAt(0));
      mHelpAbout.setText(rbJTarif.getString("HELPABOUT"));
      mHelpAbout.setMnemonic(rbJTarif.getString("MNEHELPABOUT").charAt(0));
      mHelpIndex.setText(rbJTarif.getString("HELPINDEX"));
      mHelpIndex.setMnemonic(rbJTarif.getString("MNEHELPINDEX").charAt(0));
      providerButton.setText(rbJTarif.getString("BUTTONPROVIDER"));
      providerButton.setMnemonic(rbJTarif.getString("MNEBUTTONPROVIDER").charAt(0));
      providerButton.setToolTipText(rbJTarif.getString("TTTBUTTONPROVIDER"));
      customerButton.setText(rbJTarif.getString("BUTTONCUSTOMER"));
      customerButton.setMnemonic(rbJTarif.getString("MNEBUTTONCUSTOMER").charAt(0));
      customerButton.setToolTipText(rbJTarif.getString("TTTBUTTONCUSTOMER"));
      tariffButton.setText(rbJTarif.getString("BUTTONTARIFF"));
      tariffButton.setMnemonic(rbJTarif.getString("MNEBUTTONTARIFF").charAt(0));
      tariffButton.setToolTipText(rbJTarif.getString("TTTBUTTONTARIFF"));
      analyzeButton.setText(rbJTarif.getString("BUTTONANALYZE"));
      analyzeButton.setMnemonic(rbJTarif.getString("MNEBUTTONANALYZE").charAt(0));
      analyzeButton.setToolTipText(rbJTarif.getString("TTTBUTTONANALYZE"));
    } catch (Exception e) {
      System.out.println("Exception: " + e.getMessage());
    }
  }

  //-----------------------------------------------------------

  private void showJTarif() {
    // Closing the window runs actionExit instead of only hiding or disposing the frame.
    addWindowListener (
      new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          actionExit();
        }
      }
    );
    Dimension ScrSz = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres the frame with integer division: on a 1024x768 screen the location is ((1024-250)/2,
    // (768-265)/2) = (387, 251). A screen smaller than the frame gives a negative coordinate.
    Point location = new Point((ScrSz.width - FRAMESIZE.width)/2, (ScrSz.height - FRAMESIZE.height)/2);
    this.setSize(FRAMESIZE);
    this.setLocation(location);
    this.setVisible(true);
  }

  //-----------------------------------------------------------
}
