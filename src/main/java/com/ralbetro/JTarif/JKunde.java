/*
 * Shows customer records one at a time in a Swing dialog and lets the user step through, insert,
 * update and delete them through a ConCustomer object opened on JTarif.verbindung. The constructor
 * fills parallel label and input vectors, lays them out in two tabs, wires every button to
 * actionPerformed by an action-command string, sets the captions from a resource bundle, and then
 * sizes the components. Navigation keeps actRecordNum in step with the database object, which
 * moves one record per next() or previous() call. Only name, address and phone travel between the
 * fields and the record. A table toggle lists every record's name and address below the form.
 */
package com.ralbetro.JTarif;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class JKunde extends JDialog implements ActionListener {
    
    
    /**
     * Base name of the resource bundle that setLocaleText resolves for the requested locale; every
     * caption, mnemonic and tooltip key is looked up in it.
     */
    public static final String JKUNDEPROPERTIES =
        new String("prop/JKunde");
    
    public static final int TEXTFIELDCOLS = 20;
    
    /**
     * Pixel width forced onto every input as its preferred and maximum width in setComponentSize,
     * so it overrides the column count given to the text fields.
     */
    public static final int TEXTFIELDWIDTH = 50;
    
    
    /**
     * Normal dialog size, set only in setComponentSize; showJKunde and the closing half of
     * actionTable restore it, and the opening half of actionTable scales its height.
     */
    private Dimension dimDialog;
    
    /**
     * Marks the first half of the two-click insert in actionNew: true while the cleared form waits
     * for the user to enter a new record.
     */
    private boolean insertPressed = false;
    
    /**
     * Current record; delete, insert, next and previous each return the object that replaces this
     * one, so it is always reassigned rather than modified in place.
     */
    private ConCustomer database;
    
    /**
     * Record count read from kund_length after each init; actionTable also overwrites it with the
     * count it reads.
     */
    private int records = 0;
    
    /**
     * Zero-based index of the shown record, starting at 0; navigation methods must change it
     * together with database so the two never drift apart.
     */
    private int actRecordNum;
    
    
    private JPanel JKundePane = new JPanel();
    private JPanel recordPane = new JPanel();
    private JPanel tabbedPaneGeneral = new JPanel();
    private JPanel tabbedPaneAdvanced = new JPanel();
    private JPanel navRecordPane = new JPanel();
    private JPanel optRecordPane = new JPanel();
    private JPanel tableViewPane = new JPanel();
    
    
    private JTabbedPane tabbedPane= new JTabbedPane();
    
    
    private JScrollPane tablePane;
    
    
    private JLabel labelCompany1 = new JLabel();
    private JLabel labelCompany2 = new JLabel();
    private JLabel labelAddress1 = new JLabel();
    private JLabel labelAddress2 = new JLabel();
    private JLabel labelCity = new JLabel();
    private JLabel labelZIP = new JLabel();
    private JLabel labelState = new JLabel();
    private JLabel labelCountry = new JLabel();
    private JLabel labelPhone = new JLabel();
    private JLabel labelEMail = new JLabel();
    private JLabel labelWeb = new JLabel();
    private JLabel labelAnzahl = new JLabel();
    private JLabel labelZugang = new JLabel();
    
    
    private JTextField textFieldCompany1 = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldCompany2 = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldAddress1 = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldAddress2 = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldCity = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldZIP = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldState = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldCountry = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldPhone = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldEMail = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldWeb = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldAnzahl = new JTextField(TEXTFIELDCOLS);
    
    private JComboBox comboBoxZugang;
    
    /**
     * generalLabel and generalValue are parallel lists: entry i of one is laid out and sized
     * together with entry i of the other, so both must keep the same length and order.
     */
    private Vector generalLabel = new Vector();
    private Vector generalValue = new Vector();
    /**
     * Same pairing rule as the general lists, for the second tab.
     */
    private Vector advancedLabel = new Vector();
    private Vector advancedValue = new Vector();
    
    private Vector zugangValue = new Vector();
    
    
    private JButton buttonFirst = new JButton();
    private JButton buttonPrev = new JButton();
    private JButton buttonNext = new JButton();
    private JButton buttonLast = new JButton();
    private JButton buttonNew = new JButton();
    private JButton buttonDelete = new JButton();
    private JButton buttonSearch = new JButton();
    private JButton buttonTable = new JButton();
    private JButton buttonCall = new JButton();
    private JButton buttonClose = new JButton();
    private JButton buttonUpdate = new JButton();
    
    
    private ImageIcon buttonFirstIcon = new ImageIcon("img/first.gif");
    private ImageIcon buttonPrevIcon = new ImageIcon("img/prev.gif");
    private ImageIcon buttonNextIcon = new ImageIcon("img/next.gif");
    private ImageIcon buttonLastIcon = new ImageIcon("img/last.gif");
    private ImageIcon buttonNewIcon = new ImageIcon("img/new.gif");
    private ImageIcon buttonDeleteIcon = new ImageIcon("img/delete.gif");
    private ImageIcon buttonSearchIcon = new ImageIcon("img/search.gif");
    private ImageIcon buttonDownIcon = new ImageIcon("img/down.gif");
    private ImageIcon buttonUpIcon = new ImageIcon("img/up.gif");
    private ImageIcon buttonNew2Icon = new ImageIcon("img/new2.gif");
    private ImageIcon buttonUpdateIcon = new ImageIcon("img/delete.gif");
    
    
    /**
     * Shows the one-based number of the current record; setComponentSize gives it the same size as
     * a navigation button.
     */
    private JTextField textFieldRecord = new JTextField(5);
    
    /**
     * Remembers whether the input fields are enabled, so setEnabledComponents only toggles them
     * when the state actually changes.
     */
    private boolean componentsEnabled = true;
    
    /**
     * True while the record table is shown; actionTable flips it on each click.
     */
    private boolean tableView = false;
    
    /**
     * Starts as an empty table so the layout has something to wrap; actionTable replaces it with a
     * filled one.
     */
    private JTable table = new JTable();
    
    private Frame parentFrame;
    
    private Locale currentLocale;
    
    
    /**
     * The call order matters: the vectors must exist before the layout loops over them, the
     * captions must be set before setComponentSize reads the labels' preferred sizes, and
     * dimDialog must be computed before showJKunde applies it. records is read only after init.
     */
    public JKunde(Frame owner, Locale language) {
        super(owner);
        parentFrame = owner;
        currentLocale = language;
        database = new ConCustomer(JTarif.verbindung);
        database.init();
        records = database.kund_length;
        createJComponentVector();
        createJKundeLayout();
        setLocaleText(language);
        setComponentSize();
        showJKunde();
    }
    
    /**
     * Opens the JAnruf dialog for the same owner and locale; it is shown first and packed
     * afterwards.
     */
    private void actionAnalyse() {
        JAnruf anruf = new JAnruf(parentFrame, currentLocale);
        anruf.show();
        anruf.pack();
    }
    
    final void actionClose() {
        dispose();
    }
    
    /**
     * Takes the object returned by delete, reinitialises it, rereads the count and jumps back to
     * the first record. Any exception shows a message and skips the remaining steps, but fields
     * already reassigned keep their new values.
     */
    private void actionDelete() {
        try {
            database = database.delete();
            database.init();
            records = database.kund_length;
            actRecordNum = 0;
            fillComponents();
        }
        catch(Exception e) {
            JOptionPane.showMessageDialog(this, "Data hasn't been deleted!");
        }
    }
    
    /**
     * There is no direct jump, so the loop steps back with one previous() call per position: from
     * index 3 it makes three calls and ends at 0. It re-enables Next and Last but leaves First and
     * Prev as they were.
     */
    private void actionFirst() {
        while (actRecordNum > 0) {
            actRecordNum--;
            database = database.previous();
        }
        fillComponents();
        buttonNext.setEnabled(true);
        buttonLast.setEnabled(true);
    }
    
    /**
     * Walks forward with one next() call per position up to records - 1; with 5 records at index 1
     * it makes three calls and ends at 4. With 0 records the loop does not run.
     */
    private void actionLast() {
        while (actRecordNum < records - 1) {
            actRecordNum++;
            database = database.next();
        }
        fillComponents();
        buttonPrev.setEnabled(true);
        buttonFirst.setEnabled(true);
    }
    
    /**
     * Works as a two-click toggle. The first click clears the three fields that are saved, locks
     * navigation and swaps the icon. The second click copies those fields into database, inserts,
     * reinitialises, reloads the count and shows record 1 again.
     */
    private void actionNew() {
        if (insertPressed == false) {
            buttonFirst.setEnabled(false);
            buttonPrev.setEnabled(false);
            buttonNext.setEnabled(false);
            buttonLast.setEnabled(false);
            textFieldCompany1.setText("");
            textFieldAddress1.setText("");
            textFieldPhone.setText("");
            buttonNew.setIcon(buttonNew2Icon);
            insertPressed = true;
        }
        else {
            updateClassData();
            buttonPrev.setEnabled(true);
            buttonNext.setEnabled(true);
            buttonFirst.setEnabled(true);
            buttonLast.setEnabled(true);
            insertPressed = false;
            buttonNew.setIcon(buttonNewIcon);
            database = database.insert();
            database.init();
            records = database.kund_length;
            actRecordNum = 0;
            fillComponents();
            JOptionPane.showMessageDialog(this, "Data has been successfully inserted!");
        }
    }
    
    /**
     * The index is raised before it is checked. With 3 records at index 2 it becomes 3, fails the
     * test and is set back to 2, and Next and Last are disabled instead of the database being
     * moved.
     */
    private void actionNext() {
        actRecordNum++;
        
        if(actRecordNum < records) {
            database = database.next();
            fillComponents();
            buttonPrev.setEnabled(true);
            buttonFirst.setEnabled(true);
        } else {
            buttonNext.setEnabled(false);
            buttonLast.setEnabled(false);
            actRecordNum = records - 1;
        }
    }
    
    /**
     * The strings must match the setActionCommand values in createJKundeLayout; any other command
     * is ignored. The Call button sends actionAnalyse.
     */
    public void actionPerformed(ActionEvent command) {
        String action = command.getActionCommand();
        if (action.equals("actionFirst"))
            actionFirst();
        else if (action.equals("actionPrev"))
            actionPrev();
        else if (action.equals("actionNext"))
            actionNext();
        else if (action.equals("actionLast"))
            actionLast();
        else if (action.equals("actionNew"))
            actionNew();
        else if (action.equals("actionDelete"))
            actionDelete();
        else if (action.equals("actionSearch"))
            actionSearch();
        else if (action.equals("actionClose"))
            actionClose();
        else if (action.equals("actionTable"))
            actionTable();
        else if (action.equals("actionUpdate"))
            actionUpdate();
        else if (action.equals("actionAnalyse"))
            actionAnalyse();
    }
    
    /**
     * Mirrors actionNext. From index 0 the index drops to -1, the test fails, the index returns to
     * 0 and First and Prev are disabled.
     */
    private void actionPrev() {
        actRecordNum--;
        if(actRecordNum >= 0) {
            database = database.previous();
            fillComponents();
            buttonNext.setEnabled(true);
            buttonLast.setEnabled(true);
        } else {
            buttonPrev.setEnabled(false);
            buttonFirst.setEnabled(false);
            actRecordNum = 0;
        }
    }
    
    private void actionSearch() {
        JOptionPane.showMessageDialog(this, "Search Pressed");
    }
    
    /**
     * Opening the table removes the old scroll pane and reads every record through a second,
     * freshly initialised ConCustomer, so the position of the main database object does not
     * change. Closing it only restores the size and resizability, and it disables the button when
     * no records exist.
     */
    private void actionTable() {
        if (tableView == false) {
            tableView = true;
            buttonTable.setIcon(buttonUpIcon);
            tableViewPane.remove(tablePane);
            ConCustomer row = new ConCustomer(JTarif.verbindung);
            row.init();
            records = row.kund_length;
            // Each inner Vector is one row of two cells, the shape the JTable(Vector, Vector)
            // constructor expects.
            Vector rowVec = new Vector();
            for(int count=0; count < records; count++) {
                Vector cellVec = new Vector();
                cellVec.add(row.kund_name);
                cellVec.add(row.kund_adresse);
                rowVec.add(cellVec);
                // Advances the separate cursor; the main record shown in the form stays where it
                // was.
                row = row.next();
            }
            
            Vector columnVec = new Vector();
            columnVec.add("Name");
            columnVec.add("Adresse");
            table = new JTable(rowVec, columnVec);
            tablePane = new JScrollPane(table);
            tableViewPane.add(tablePane, BorderLayout.CENTER);
            // The multiply comes before the divide so less is lost to integer division: a height
            // of 301 gives 903 / 2 = 451, where 301 / 2 * 3 would give 450.
            setSize(new Dimension(dimDialog.width,
                                  (3*dimDialog.height)/2));
            setResizable(true);
        }
        else {
            tableView = false;
            buttonTable.setIcon(buttonDownIcon);
            setSize(dimDialog);
            setResizable(false);
            if (records == 0) {
                buttonTable.setEnabled(false);
            }
        }
    }
    
    /**
     * Copies the three edited fields into the current record and then writes it; no message is
     * shown on success or failure.
     */
    private void actionUpdate() {
        updateClassData();
        database.update();
    }
    
    /**
     * Builds one form row: the label, a 5-pixel gap, the input, and glue that pushes both to the
     * left. A 5-pixel vertical gap follows each row in the target panel.
     */
    private void addComponents(JPanel _panel,
    Component _label, Component _component) {
        Container _panelTemp = new JPanel();
        _panelTemp.setLayout(new BoxLayout(_panelTemp, BoxLayout.X_AXIS));
        _panelTemp.add(_label);
        _panelTemp.add(Box.createRigidArea(new Dimension(5,0)));
        _panelTemp.add(_component);
        _panelTemp.add(Box.createHorizontalGlue());
        _panel.add(_panelTemp);
        _panel.add(Box.createRigidArea(new Dimension(0,5)));
    }
    
    /**
     * The order of these adds sets both the row order in each tab and which label pairs with which
     * input.
     */
    private void createJComponentVector() {
        
        zugangValue.add(new String("ISDN"));
        zugangValue.add(new String("Standleitung"));
        zugangValue.add(new String("Router"));
        zugangValue.add(new String("Call by Call"));
        
        comboBoxZugang = new JComboBox(zugangValue);
        
        generalLabel.add(labelCompany1);
        generalLabel.add(labelCompany2);
        generalLabel.add(labelAddress1);
        generalLabel.add(labelAddress2);
        generalLabel.add(labelCity);
        generalLabel.add(labelZIP);
        generalLabel.add(labelState);
        generalLabel.add(labelCountry);
        generalLabel.add(labelPhone);
        generalLabel.add(labelEMail);
        generalLabel.add(labelWeb);
        
        generalValue.add(textFieldCompany1);
        generalValue.add(textFieldCompany2);
        generalValue.add(textFieldAddress1);
        generalValue.add(textFieldAddress2);
        generalValue.add(textFieldCity);
        generalValue.add(textFieldZIP);
        generalValue.add(textFieldState);
        generalValue.add(textFieldCountry);
        generalValue.add(textFieldPhone);
        generalValue.add(textFieldEMail);
        generalValue.add(textFieldWeb);
        
        advancedLabel.add(labelAnzahl);
        advancedLabel.add(labelZugang);
        
        advancedValue.add(textFieldAnzahl);
        advancedValue.add(comboBoxZugang);
    }
    
    
    /**
     * Builds the panel tree: the record panel holds the tabs, the navigation row and the option
     * row, and the table panel sits below it. The initial empty scroll pane gives actionTable
     * something to remove the first time.
     */
    private void createJKundeLayout() {
        
        tablePane = new JScrollPane(table);
        tableViewPane.add(tablePane, BorderLayout.CENTER);
        
        
        JKundePane.setLayout(new BorderLayout());
        JKundePane.add(recordPane, BorderLayout.NORTH);
        JKundePane.add(tableViewPane, BorderLayout.CENTER);
        
        recordPane.setLayout(
        new BoxLayout(recordPane, BoxLayout.Y_AXIS));
        recordPane.setBorder(
        BorderFactory.createEmptyBorder(5,5,5,5));
        
        
        tabbedPaneGeneral.setLayout(
        new BoxLayout(tabbedPaneGeneral, BoxLayout.Y_AXIS));
        tabbedPaneGeneral.setBorder(
        BorderFactory.createEmptyBorder(10,10,10,10));
        
        
        for (int i=0; i < generalLabel.size(); i++) {
            addComponents(tabbedPaneGeneral,
            (Component) generalLabel.elementAt(i),
            (Component) generalValue.elementAt(i));
        }
        // setLocaleText later renames the tabs by index, so General must stay at index 0 and
        // Advanced at index 1.
        tabbedPane.addTab("General", tabbedPaneGeneral);
        
        tabbedPaneAdvanced.setLayout(
        new BoxLayout(tabbedPaneAdvanced, BoxLayout.Y_AXIS));
        tabbedPaneAdvanced.setBorder(
        BorderFactory.createEmptyBorder(10,10,10,10));
        
        for (int i=0; i < advancedLabel.size(); i++) {
            addComponents(tabbedPaneAdvanced,
            (Component) advancedLabel.elementAt(i),
            (Component) advancedValue.elementAt(i));
        }
        tabbedPane.addTab("Advanced", tabbedPaneAdvanced);
        
        recordPane.add(tabbedPane);
        recordPane.add(Box.createRigidArea(new Dimension(0,10)));
        
        navRecordPane.setLayout(
        new BoxLayout(navRecordPane, BoxLayout.X_AXIS));
        navRecordPane.add(buttonFirst);
        navRecordPane.add(buttonPrev);
        navRecordPane.add(textFieldRecord);
        navRecordPane.add(buttonNext);
        navRecordPane.add(buttonLast);

        
        navRecordPane.add(buttonNew);
        navRecordPane.add(buttonUpdate);
        
        navRecordPane.add(Box.createHorizontalGlue());
        recordPane.add(navRecordPane);
        recordPane.add(Box.createRigidArea(new Dimension(0,10)));
        
        optRecordPane.setLayout(
        new BoxLayout(optRecordPane, BoxLayout.X_AXIS));
        optRecordPane.add(buttonDelete);
        optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
        optRecordPane.add(buttonSearch);
        optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
        optRecordPane.add(buttonTable);
        optRecordPane.add(Box.createHorizontalGlue());
        optRecordPane.add(buttonCall);
        optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
        optRecordPane.add(buttonClose);
        recordPane.add(optRecordPane);
        
        setContentPane(JKundePane);
        
        
        
        
        // Each command string is dispatched in actionPerformed; changing one here needs the same
        // change there.
        buttonFirst.setActionCommand("actionFirst");
        buttonFirst.addActionListener(this);
        
        buttonPrev.setActionCommand("actionPrev");
        buttonPrev.addActionListener(this);
        
        buttonNext.setActionCommand("actionNext");
        buttonNext.addActionListener(this);
        
        
        buttonLast.setActionCommand("actionLast");
        buttonLast.addActionListener(this);
        
        buttonNew.setActionCommand("actionNew");
        buttonNew.addActionListener(this);
        
        buttonDelete.setActionCommand("actionDelete");
        buttonDelete.addActionListener(this);
        
        buttonSearch.setActionCommand("actionSearch");
        buttonSearch.addActionListener(this);
        
        buttonTable.setActionCommand("actionTable");
        buttonTable.addActionListener(this);
        
        buttonCall.setActionCommand("actionAnalyse");
        buttonCall.addActionListener(this);
        
        buttonClose.setActionCommand("actionClose");
        buttonClose.addActionListener(this);
        
        buttonUpdate.setActionCommand("actionUpdate");
        buttonUpdate.addActionListener(this);
    }
    
    /**
     * Only name, address and phone come from the record; every other input is cleared each time so
     * values typed for an earlier record do not stay on screen. The record field shows
     * actRecordNum + 1, so index 0 shows "1".
     */
    private void fillComponents() {
        textFieldCompany1.setText(database.kund_name);
        textFieldCompany2.setText("");
        textFieldAddress1.setText(database.kund_adresse);
        textFieldAddress2.setText("");
        textFieldCity.setText("");
        textFieldZIP.setText("");
        textFieldState.setText("");
        textFieldCountry.setText("");
        textFieldPhone.setText(database.kund_telefon);
        textFieldEMail.setText("");
        textFieldWeb.setText("");
        textFieldAnzahl.setText("");
        textFieldRecord.setText(Integer.toString(actRecordNum + 1));
    }
    
    /**
     * Gives every label the widest and tallest label preferred size, so the inputs line up in one
     * column, and gives every input a TEXTFIELDWIDTH width and the first general field's height.
     * dimLabel keeps growing through the advanced loop, so the advanced labels are at least as
     * wide as the general ones. This must run after setLocaleText, because label preferred sizes
     * depend on their text.
     */
    private void setComponentSize() {
        Dimension dimLabel = new Dimension(0,0);
        Dimension dimValue = new Dimension(0,0);
        for (int i=0; i < generalLabel.size(); i++) {
            dimLabel.width = Math.max(dimLabel.width,
            ((JLabel) generalLabel.elementAt(i)).getPreferredSize().width);
            dimLabel.height = Math.max(dimLabel.height,
            ((JLabel) generalLabel.elementAt(i)).getPreferredSize().height);
        }
        dimValue.width = TEXTFIELDWIDTH;
        dimValue.height = ((JComponent)
        generalValue.firstElement()).getPreferredSize().height;
        for (int i=0; i < generalLabel.size(); i++) {
            ((JLabel)
            generalLabel.elementAt(i)).setMinimumSize(dimLabel);
            ((JLabel)
            generalLabel.elementAt(i)).setPreferredSize(dimLabel);
            ((JLabel)
            generalLabel.elementAt(i)).setMaximumSize(dimLabel);
            ((JComponent)
            generalValue.elementAt(i)).setPreferredSize(dimValue);
            ((JComponent)
            generalValue.elementAt(i)).setMaximumSize(dimValue);
        }
        for (int i=0; i < advancedLabel.size(); i++) {
            dimLabel.width = Math.max(dimLabel.width,
            ((JLabel) advancedLabel.elementAt(i)).getPreferredSize().width);
            dimLabel.height = Math.max(dimLabel.height,
            ((JLabel) advancedLabel.elementAt(i)).getPreferredSize().height);
        }
        for (int i=0; i < advancedLabel.size(); i++) {
            ((JLabel)
            advancedLabel.elementAt(i)).setMinimumSize(dimLabel);
            ((JLabel)
            advancedLabel.elementAt(i)).setPreferredSize(dimLabel);
            ((JLabel)
            advancedLabel.elementAt(i)).setMaximumSize(dimLabel);
            ((JComponent)
            advancedValue.elementAt(i)).setPreferredSize(dimValue);
            ((JComponent)
            advancedValue.elementAt(i)).setMaximumSize(dimValue);
        }
        // Makes the record-number field the same size as a navigation button so the row keeps an
        // even height.
        Dimension dimButton = buttonFirst.getPreferredSize();
        textFieldRecord.setMinimumSize(dimButton);
        textFieldRecord.setPreferredSize(dimButton);
        textFieldRecord.setMaximumSize(dimButton);
        // Adds a 30-pixel margin in each direction around the record panel: a preferred size of
        // 400 x 320 becomes 430 x 350.
        dimDialog = recordPane.getPreferredSize();
        dimDialog.width += 30;
        dimDialog.height += 30;
    }
    
    /**
     * At index 0 it disables all inputs and every button except New and Close, leaving Table
     * enabled while the table is open. For a positive index it enables the inputs and most
     * buttons, then disables Next and Last at records - 1. A negative index changes nothing.
     */
    private void setEnabledComponents () {
        if (actRecordNum == 0) {
            if (componentsEnabled) {
                textFieldCompany1.setEnabled(false);
                textFieldCompany2.setEnabled(false);
                textFieldAddress1.setEnabled(false);
                textFieldAddress2.setEnabled(false);
                textFieldCity.setEnabled(false);
                textFieldZIP.setEnabled(false);
                textFieldState.setEnabled(false);
                textFieldCountry.setEnabled(false);
                textFieldPhone.setEnabled(false);
                textFieldEMail.setEnabled(false);
                textFieldWeb.setEnabled(false);
                comboBoxZugang.setEnabled(false);
                textFieldAnzahl.setEnabled(false);
                componentsEnabled = false;
            }
            buttonFirst.setEnabled(false);
            buttonPrev.setEnabled(false);
            textFieldRecord.setEnabled(false);
            buttonNext.setEnabled(false);
            buttonLast.setEnabled(false);
            buttonNew.setEnabled(true);
            buttonDelete.setEnabled(false);
            buttonSearch.setEnabled(false);
            if (!tableView) {
                buttonTable.setEnabled(false);
            }
            buttonCall.setEnabled(false);
            buttonClose.setEnabled(true);
            buttonUpdate.setEnabled(false);
        }
        else if (actRecordNum >= 0) {
            if (componentsEnabled == false) {
                textFieldCompany1.setEnabled(true);
                textFieldCompany2.setEnabled(true);
                textFieldAddress1.setEnabled(true);
                textFieldAddress2.setEnabled(true);
                textFieldCity.setEnabled(true);
                textFieldZIP.setEnabled(true);
                textFieldState.setEnabled(true);
                textFieldCountry.setEnabled(true);
                textFieldPhone.setEnabled(true);
                textFieldEMail.setEnabled(true);
                textFieldWeb.setEnabled(true);
                comboBoxZugang.setEnabled(true);
                textFieldAnzahl.setEnabled(true);
                componentsEnabled = true;
            }
            buttonFirst.setEnabled(true);
            buttonPrev.setEnabled(true);
            textFieldRecord.setEnabled(false);
            buttonNext.setEnabled(true);
            buttonLast.setEnabled(true);
            buttonNew.setEnabled(true);
            buttonDelete.setEnabled(true);
            buttonSearch.setEnabled(false);
            buttonTable.setEnabled(true);
            buttonCall.setEnabled(false);
            buttonClose.setEnabled(true);
            buttonUpdate.setEnabled(true);
            if (actRecordNum == 0) {
                buttonFirst.setEnabled(false);
                buttonPrev.setEnabled(false);
            }
            if (actRecordNum == records-1) {
                buttonNext.setEnabled(false);
                buttonLast.setEnabled(false);
            }
        }
    }
    
    /**
     * Can be called again later to relabel the dialog in another language. Every key must exist in
     * the bundle, or getString throws MissingResourceException. Each mnemonic uses the first
     * character of its value, so an empty value throws StringIndexOutOfBoundsException.
     */
    public void setLocaleText(Locale locale) {
        ResourceBundle captions = ResourceBundle.getBundle(
        JKUNDEPROPERTIES, locale);
        
        setTitle(captions.getString("TITLE"));
        
        
        labelCompany1.setText(captions.getString("LABELCOMPANY1"));
        labelCompany2.setText(captions.getString("LABELCOMPANY2"));
        labelAddress1.setText(captions.getString("LABELADDRESS1"));
        labelAddress2.setText(captions.getString("LABELADDRESS2"));
        labelCity.setText(captions.getString("LABELCITY"));
        labelZIP.setText(captions.getString("LABELZIP"));
        labelState.setText(captions.getString("LABELSTATE"));
        labelCountry.setText(captions.getString("LABELCOUNTRY"));
        labelPhone.setText(captions.getString("LABELPHONE"));
        labelEMail.setText(captions.getString("LABELEMAIL"));
        labelWeb.setText(captions.getString("LABELWEB"));
        labelZugang.setText(captions.getString("LABELZUGANG"));
        labelAnzahl.setText(captions.getString("LABELANZAHL"));
        
        
        buttonFirst.setIcon(buttonFirstIcon);
        buttonPrev.setIcon(buttonPrevIcon);
        buttonNext.setIcon(buttonNextIcon);
        buttonLast.setIcon(buttonLastIcon);
        buttonNew.setIcon(buttonNewIcon);
        buttonDelete.setIcon(buttonDeleteIcon);
        buttonSearch.setIcon(buttonSearchIcon);
        buttonTable.setIcon(buttonDownIcon);
        buttonUpdate.setIcon(buttonUpdateIcon);
        
        // Puts the table button's text to the left of its icon, whose arrow is changed by
        // actionTable.
        buttonTable.setHorizontalTextPosition(SwingConstants.LEFT);
        
        // Bottom alignment keeps the icon buttons and the record field on a common baseline in the
        // horizontal BoxLayout.
        buttonFirst.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        buttonPrev.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        textFieldRecord.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        buttonNext.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        buttonLast.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        buttonNew.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        buttonUpdate.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        
        buttonDelete.setText(captions.getString("BUTTONDELETE"));
        buttonSearch.setText(captions.getString("BUTTONSEARCH"));
        buttonTable.setText(captions.getString("BUTTONTABLE"));
        buttonCall.setText(captions.getString("BUTTONCALL"));
        buttonClose.setText(captions.getString("BUTTONCLOSE"));
        buttonUpdate.setText(captions.getString("BUTTONUPDATE"));
        
        
        // Titles are set by tab index, relying on the General then Advanced order from
        // createJKundeLayout.
        tabbedPane.setTitleAt(0, captions.getString("TABGENERAL"));
        tabbedPane.setTitleAt(1, captions.getString("TABADVANCED"));
        
        
        buttonDelete.setMnemonic(
        captions.getString("MNEBUTTONDELETE").charAt(0));
        buttonSearch.setMnemonic(
        captions.getString("MNEBUTTONSEARCH").charAt(0));
        buttonTable.setMnemonic(
        captions.getString("MNEBUTTONTABLE").charAt(0));
        buttonCall.setMnemonic(
        captions.getString("MNEBUTTONCALL").charAt(0));
        buttonClose.setMnemonic(
        captions.getString("MNEBUTTONCLOSE").charAt(0));
        buttonUpdate.setMnemonic(
        captions.getString("MNEBUTTONUPDATE").charAt(0));
        
        
        buttonFirst.setToolTipText(
        captions.getString("TTTBUTTONFIRST"));
        buttonPrev.setToolTipText(
        captions.getString("TTTBUTTONPREV"));
        buttonNext.setToolTipText(
        captions.getString("TTTBUTTONNEXT"));
        buttonLast.setToolTipText(
        captions.getString("TTTBUTTONLAST"));
        buttonNew.setToolTipText(
        captions.getString("TTTBUTTONNEW"));
        buttonDelete.setToolTipText(
        captions.getString("TTTBUTTONDELETE"));
        buttonSearch.setToolTipText(
        captions.getString("TTTBUTTONSEARCH"));
        buttonTable.setToolTipText(
        captions.getString("TTTBUTTONTABLE"));
        buttonCall.setToolTipText(
        captions.getString("TTTBUTTONCALL"));
        buttonClose.setToolTipText(
        captions.getString("TTTBUTTONCLOSE"));
        buttonUpdate.setToolTipText(
        captions.getString("TTTBUTTONUPDATE"));
    }
    
    /**
     * Registers the closing listener, shows the first record and fixes the size at dimDialog; it
     * does not make the dialog visible itself.
     */
    private void showJKunde() {
        this.addWindowListener(new JKundeClosure(this));
        
        fillComponents();
        setSize(dimDialog);
        setResizable(false);
        setModal(false);
    }
    
    /**
     * Only these three fields are written back to the record; the other inputs are never stored.
     */
    private void updateClassData() {
        database.kund_name = textFieldCompany1.getText();
        database.kund_adresse = textFieldAddress1.getText();
        database.kund_telefon = textFieldPhone.getText();
    }
}
