/*
 * Swing dialog that shows and edits provider records one at a time through a ConProvider cursor.
 * It tracks the shown record in actRecordNum and the total in records. Every button carries an
 * action command string, and actionPerformed routes that string to an action method. Each
 * navigation step first copies six form fields into the cursor with updateComponents and stores
 * them with update(), then refills the form with fillComponents, which also recomputes which
 * fields and buttons are enabled. New works in two presses: the first clears the form and locks
 * navigation, the second inserts the entry and reloads the cursor.
 */
package com.ralbetro.JTarif;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class JProvider extends JDialog implements ActionListener {

    // Konstanten:
    public static final String JPROVIDERPROPERTIES = new String("prop/JProvider");
    /**
     * Column count handed to each JTextField constructor; setComponentSize later overrides the
     * preferred width of the fields placed on the tabs with TEXTFIELDWIDTH.
     */
    public static final int TEXTFIELDCOLS = 20; // Textfeldbreite
    /**
     * Preferred and maximum width in pixels that setComponentSize forces on every value field in a
     * tab, so those fields are 50 pixels wide whatever their column count.
     */
    public static final int TEXTFIELDWIDTH = 50;

    // Variablen:
    private Dimension dimDialog;
    /**
     * Provider count taken from ConProvider.prov_length after init(); it is refreshed after delete
     * and insert, never by navigation.
     */
    private int records; // Anzahl Provider in DB
    /**
     * Zero-based index of the shown record, or -1 when the table is empty; actionFirst and
     * actionLast step the cursor until this reaches 0 or records - 1, so it must stay in step with
     * the cursor's position.
     */
    private int actRecordNum; // Index des aktuellen Provider in DB
    /**
     * True between the first and second press of New, while the form holds an unsaved new entry;
     * actionClose skips saving while it is set.
     */
    private boolean insertPressed = false;
    /**
     * Cursor over the provider table; next(), previous() and insert() replace this reference with
     * the object they return.
     */
    private ConProvider database;

    // Panels:
    private JPanel JProviderPane = new JPanel();
    /**
     * Stacks the tabs, the navigation row and the option row vertically; its preferred size plus a
     * margin becomes dimDialog.
     */
    private JPanel recordPane = new JPanel();
    private JPanel tabbedPaneGeneral = new JPanel();
    private JPanel tabbedPaneAdvanced = new JPanel();
    private JPanel navRecordPane = new JPanel();
    private JPanel optRecordPane = new JPanel();
    /**
     * Holds the scroll pane around the table; actionTable swaps that scroll pane for a new one.
     */
    private JPanel tableViewPane = new JPanel();
    private JTabbedPane tabbedPane = new JTabbedPane();
    /**
     * Created in createJProviderLayout and recreated by actionTable, which removes the old
     * instance from tableViewPane before adding the new one.
     */
    private JScrollPane tablePane;

    // Label:
    private JLabel labelCompany1 = new JLabel();
    private JLabel labelCompany2 = new JLabel();
    private JLabel labelAddress1 = new JLabel();
    private JLabel labelAddress2 = new JLabel();
    private JLabel labelCity = new JLabel();
    private JLabel labelZIP = new JLabel();
    private JLabel labelState = new JLabel();
    private JLabel labelMaCount = new JLabel();
    private JLabel labelPhone = new JLabel();
    private JLabel labelEMail = new JLabel();
    private JLabel labelWeb = new JLabel();
    private JLabel labelZugang = new JLabel();
    private JLabel labelSetup = new JLabel();
    private JLabel labelTakt = new JLabel();
    private JLabel labelUmsatz = new JLabel();
    private JLabel labelBindung = new JLabel();

    // Komponenten:
    private JTextField textFieldCompany1 = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldCompany2 = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldAddress1 = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldAddress2 = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldCity = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldZIP = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldState = new JTextField(TEXTFIELDCOLS);
    private JTextField textfieldMaCount = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldPhone = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldEMail = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldWeb = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldZugang = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldSetup = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldTakt = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldUmsatz = new JTextField(TEXTFIELDCOLS);
    private JTextField textFieldBindung = new JTextField(TEXTFIELDCOLS);

    /**
     * Label i in generalLabel belongs to value i in generalValue; the layout and sizing loops
     * index both vectors by the label count, so pairs must be added in the same order and in equal
     * number.
     */
    private Vector generalLabel = new Vector();
    private Vector generalValue = new Vector();
    /**
     * Same pairing rule as the general vectors, for the Advanced tab.
     */
    private Vector advancedLabel = new Vector();
    private Vector advancedValue = new Vector();
    private Vector zugangValue = new Vector();

    // Buttons:
    private JButton buttonFirst = new JButton();
    private JButton buttonPrev = new JButton();
    private JButton buttonNext = new JButton();
    private JButton buttonLast = new JButton();
    private JButton buttonNew = new JButton();
    private JButton buttonDelete = new JButton();
    private JButton buttonSearch = new JButton();
    private JButton buttonTable = new JButton();
    private JButton buttonTariff = new JButton();
    private JButton buttonClose = new JButton();

    // Icons:
    private ImageIcon buttonFirstIcon = new ImageIcon("img/first.gif");
    /**
     * These icon paths are file paths for ImageIcon(String), resolved against the working
     * directory rather than the classpath.
     */
    private ImageIcon buttonPrevIcon = new ImageIcon("img/prev.gif");
    private ImageIcon buttonNextIcon = new ImageIcon("img/next.gif");
    private ImageIcon buttonLastIcon = new ImageIcon("img/last.gif");
    private ImageIcon buttonNewIcon = new ImageIcon("img/new.gif");
    private ImageIcon buttonDeleteIcon = new ImageIcon("img/delete.gif");
    private ImageIcon buttonSearchIcon = new ImageIcon("img/search.gif");
    /**
     * buttonTable shows the down icon while the table is hidden and the up icon while it is shown.
     */
    private ImageIcon buttonDownIcon = new ImageIcon("img/down.gif");
    private ImageIcon buttonUpIcon = new ImageIcon("img/up.gif");
    /**
     * Shown on buttonNew while insertPressed is true, marking that the next press stores the new
     * entry.
     */
    private ImageIcon buttonNew2Icon = new ImageIcon("img/new2.gif");

    // Record-Selection-Feld
    private JTextField textFieldRecord = new JTextField(5);

    // Haelt die Information ob die Componenten aktiviert sind
    private boolean componentsEnabled = true;

    // Haelt die Information ob die Tabelle sichtbar ist
    private boolean tableView = false;

    // Tabelle:
    private JTable table = new JTable();

    // Locale-Stuff
    private Locale currentLocale;

    /**
     * Kept so actionTariff can give JModell the same owner frame.
     */
    private Frame parentFrame;

    public JProvider(Frame parent, java.util.Locale currentLocale) {
        super(parent);
        this.currentLocale = currentLocale;
        this.parentFrame = parent;

        // JTarif.verbindung is the connection handed to the cursor; prov_length is read only after
        // init(), and the same init-then-read pair follows delete and insert.
        database = new ConProvider(JTarif.verbindung);

        database.init();
        records = database.prov_length;
        // The -1 for an empty table makes setEnabledComponents lock the fields and the navigation,
        // Delete, Search and Tariff buttons.
        actRecordNum = records > 0 ? 0 : -1;
        // The vectors must be filled before createJProviderLayout, whose loops lay out exactly
        // their entries.
        this.createJComponentVector();
        this.createJProviderLayout();

        // Runs after the layout because setTitleAt needs both tabs to exist and throws
        // IndexOutOfBoundsException otherwise.
        this.setLocaleText(currentLocale);
        // Runs after the texts are set because label widths come from each label's preferred size,
        // which depends on its text; it also produces dimDialog, which showJProvider needs.
        this.setComponentSize();
        // The constructor never calls setVisible, so the caller must show the dialog.
        this.showJProvider();
    }

    /**
     * Saves the shown record before disposing, except when the table is empty or a new entry is
     * half-typed; writing that entry here would put it into the ConProvider the dialog still
     * holds.
     */
    final void actionClose() {
        if (records > 0 && !insertPressed) {
            updateComponents();
            database.update(); // Update Provider
        }
        dispose();
    }


    /**
     * Deletes the cursor's current record without copying form edits first, then reloads the
     * cursor and returns to record 0. Example: deleting the only provider gives records 0, so
     * actRecordNum becomes -1 and fillComponents locks the form.
     */
    private void actionDelete() {
        database.delete();
        database.init();
        records = database.prov_length;
        actRecordNum = records > 0 ? 0 : -1;
        fillComponents();
    }

    /**
     * Saves the shown record, then walks the cursor back with one previous() call per step; from
     * index 3 that is three calls, ending at 0.
     */
    private void actionFirst() {
        updateComponents();
        database.update(); // Update Provider
        while (actRecordNum > 0) {
            actRecordNum--;
            database = database.previous();
        }
        fillComponents();
    }

    /**
     * Mirror of actionFirst: with records 5 and index 1 it calls next() three times to reach index
     * 4.
     */
    private void actionLast() {
        updateComponents();
        database.update(); // Update Provider
        while (actRecordNum < records - 1) {
            actRecordNum++;
            database = database.next();
        }
        fillComponents();
    }

    /**
     * The first press clears all sixteen form fields and locks navigation; the second copies the
     * form into the cursor and inserts it.
     */
    private void actionNew() {
        if (insertPressed == false) { // Neuen Provider anlegen
            textFieldCompany1.setText("");
            textFieldCompany2.setText("");
            textFieldAddress1.setText("");
            textFieldAddress2.setText("");
            textFieldCity.setText("");
            textFieldZIP.setText("");
            textFieldState.setText("");
            textfieldMaCount.setText("");
            textFieldPhone.setText("");
            textFieldEMail.setText("");
            textFieldWeb.setText("");
            textFieldZugang.setText("");
            textFieldSetup.setText("");
            textFieldTakt.setText("");
            textFieldUmsatz.setText("");
            textFieldBindung.setText("");
            // On an empty table the fields were disabled; moving to index 0 lets
            // setEnabledComponents enable them. That call also enables navigation buttons, which
            // is why the disabling below must come after it.
            if (actRecordNum == -1) { // leere Tabelle: Felder fuer den ersten Provider freigeben
                actRecordNum = 0;
                setEnabledComponents();
            }

            buttonFirst.setEnabled(false);
            buttonPrev.setEnabled(false);
            buttonNext.setEnabled(false);
            buttonLast.setEnabled(false);
            buttonDelete.setEnabled(false);
            buttonSearch.setEnabled(false);
            // In table view the table button stays enabled, and pressing it there hides the table.
            if (tableView == false) {
                buttonTable.setEnabled(false);
            }
            buttonTariff.setEnabled(false);

            buttonNew.setIcon(buttonNew2Icon);
            insertPressed = true;

        } else { // (in DB) Provider anlegen
            // Re-enables the buttons locked by the first press; fillComponents below then sets the
            // final states for the new position.
            buttonFirst.setEnabled(true);
            buttonPrev.setEnabled(true);
            buttonNext.setEnabled(true);
            buttonLast.setEnabled(true);
            buttonDelete.setEnabled(true);
            buttonSearch.setEnabled(true);
            buttonTariff.setEnabled(true);

            insertPressed = false;
            buttonNew.setIcon(buttonNewIcon);

            // The form must be copied into the cursor before insert(), whose returned cursor is
            // used from then on; init() reloads it and the dialog restarts at record 0 with the
            // new count.
            updateComponents();
            database = database.insert();
            database.init();
            actRecordNum = 0;
            records = database.prov_length;
            fillComponents();

            JOptionPane.showMessageDialog(
                    this,
                    "Data has been successfully inserted!");
        }
    }

    /**
     * No bounds check here: setEnabledComponents disables Next and Last on the final record, which
     * keeps this from running past it.
     */
    private void actionNext() {
        updateComponents();
        database.update(); // Update Provider
        actRecordNum++;
        database = database.next();
        fillComponents();
    }

    // Action-Listener///////////////////////////////////////////////////
    public void actionPerformed(ActionEvent e) {
        // Each command string here matches one setActionCommand call in createJProviderLayout; an
        // unmatched command is ignored.
        String buttonCommand = e.getActionCommand();

        if (buttonCommand.equals("actionFirst")) {
            this.actionFirst();
        }
        else if (buttonCommand.equals("actionPrev")) {
            this.actionPrev();
        }
        else if (buttonCommand.equals("actionNext")) {
            this.actionNext();
        }
        else if (buttonCommand.equals("actionLast")) {
            this.actionLast();
        }
        else if (buttonCommand.equals("actionNew")) {
            this.actionNew();
        }
        else if (buttonCommand.equals("actionDelete")) {
            this.actionDelete();
        }
        else if (buttonCommand.equals("actionSearch")) {
            this.actionSearch();
        }
        else if (buttonCommand.equals("actionTable")) {
            this.actionTable();
        }
        else if (buttonCommand.equals("actionTariff")) {
            this.actionTariff();
        }
        else if (buttonCommand.equals("actionClose")) {
            this.actionClose();
        }
    }

    /**
     * Like actionNext; setEnabledComponents disables Prev at index 0, keeping the index from going
     * below 0.
     */
    private void actionPrev() {
        updateComponents();
        database.update(); // Update Provider
        actRecordNum--;
        database = database.previous();
        fillComponents();
    }

    private void actionSearch() {
        JOptionPane.showMessageDialog(this, "Search Pressed");
    }

    /**
     * Toggles the table area. Hiding restores the fixed dialog size; showing needs at least one
     * record, puts a fresh, empty JTable into a new scroll pane and makes the dialog one and a
     * half times as tall.
     */
    private void actionTable() {
        if (tableView == true) {
            tableView = false;
            buttonTable.setIcon(buttonDownIcon);
            this.setSize(dimDialog);
            this.setResizable(false);
            // With no records there is nothing to show again, so the button is disabled after
            // hiding.
            if (records == 0) {
                buttonTable.setEnabled(false);
            }
        }
        else if (records > 0) {
            tableView = true;
            buttonTable.setIcon(buttonUpIcon);

            // Tabelle fuellen
            tableViewPane.remove(tablePane);
            table = new JTable();
            tablePane = new JScrollPane(table);
            tableViewPane.add(tablePane, BorderLayout.CENTER);

            // Integer arithmetic: a dimDialog height of 401 gives 3 * 401 / 2 = 601; multiplying
            // before dividing avoids 3 * 200 = 600.
            this.setSize(new Dimension(dimDialog.width, (3 * dimDialog.height / 2)));
            this.setResizable(true);
        }
    }

    /**
     * Opens a JModell with the same owner frame and locale as this dialog; each press creates a
     * new instance.
     */
    private void actionTariff() {
        JModell modell = new JModell(parentFrame, currentLocale);
        modell.show();
        modell.pack();
    }

    /**
     * Adds one row: label, 5-pixel gap, value, then glue that pushes the pair to the left; a
     * 5-pixel vertical strut follows every row, including the last.
     */
    private void addComponents(JPanel panel, Component comp1, Component comp2) {
        JPanel tempPanel = new JPanel();
        tempPanel.setLayout(new BoxLayout(tempPanel, BoxLayout.X_AXIS));

        tempPanel.add(comp1);
        tempPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        tempPanel.add(comp2);
        tempPanel.add(Box.createHorizontalGlue());

        panel.add(tempPanel);

        panel.add(Box.createRigidArea(new Dimension(0, 5)));
    }


    /**
     * Only the components added here are placed on the tabs and resized by setComponentSize;
     * General gets six pairs, Advanced one.
     */
    private void createJComponentVector() {
        generalLabel.add(labelCompany1);
        generalLabel.add(labelAddress1);
        generalLabel.add(labelMaCount);
        generalLabel.add(labelPhone);
        generalLabel.add(labelEMail);
        generalLabel.add(labelWeb);

        generalValue.add(textFieldCompany1);
        generalValue.add(textFieldAddress1);
        generalValue.add(textfieldMaCount);
        generalValue.add(textFieldPhone);
        generalValue.add(textFieldEMail);
        generalValue.add(textFieldWeb);

        advancedLabel.add(labelBindung);

        advancedValue.add(textFieldBindung);
    }

    // Erzeugt die Oberflaeche fuer einen Provider:
    private void createJProviderLayout() {
        // The table area is built first with an empty JTable, which actionTable replaces later.
        tablePane = new JScrollPane(table);
        tableViewPane.add(tablePane, BorderLayout.CENTER);

        // The record form sits NORTH at its preferred height, so the extra height from actionTable
        // goes to the CENTER table area.
        JProviderPane.setLayout(new BorderLayout());
        JProviderPane.add(recordPane, BorderLayout.NORTH);
        JProviderPane.add(tableViewPane, BorderLayout.CENTER);

        recordPane.setLayout(new BoxLayout(recordPane, BoxLayout.Y_AXIS));
        recordPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

        tabbedPaneGeneral.setLayout(new BoxLayout(tabbedPaneGeneral, BoxLayout.Y_AXIS));
        tabbedPaneGeneral.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        for (int i = 0; i < generalLabel.size(); i++) {
            addComponents(tabbedPaneGeneral,
                    (Component)generalLabel.elementAt(i), (Component)generalValue.elementAt(i));
        }
        // setLocaleText replaces these titles through setTitleAt(0) and setTitleAt(1), so General
        // must remain tab 0 and Advanced tab 1.
        tabbedPane.addTab("General", tabbedPaneGeneral);

        tabbedPaneAdvanced.setLayout(new BoxLayout(tabbedPaneAdvanced, BoxLayout.Y_AXIS));
        tabbedPaneAdvanced.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        for (int i = 0; i < advancedLabel.size(); i++) {
            addComponents(tabbedPaneAdvanced,
                    (Component)advancedLabel.elementAt(i), (Component)advancedValue.elementAt(i));
        }
        tabbedPane.addTab("Advanced", tabbedPaneAdvanced);

        recordPane.add(tabbedPane);
        recordPane.add(Box.createRigidArea(new Dimension(0, 10)));

        navRecordPane.setLayout(new BoxLayout(navRecordPane, BoxLayout.X_AXIS));
        navRecordPane.add(buttonFirst);
        navRecordPane.add(buttonPrev);
        // Sits between Prev and Next and shows the 1-based record number set by fillComponents.
        navRecordPane.add(textFieldRecord);
        navRecordPane.add(buttonNext);
        navRecordPane.add(buttonLast);
        navRecordPane.add(buttonNew);
        navRecordPane.add(Box.createHorizontalGlue());
        recordPane.add(navRecordPane);

        recordPane.add(Box.createRigidArea(new Dimension(0, 10)));

        optRecordPane.setLayout(new BoxLayout(optRecordPane, BoxLayout.X_AXIS));
        optRecordPane.add(buttonDelete);
        optRecordPane.add(Box.createRigidArea(new Dimension(5, 0)));
        optRecordPane.add(buttonSearch);
        optRecordPane.add(Box.createRigidArea(new Dimension(5, 0)));
        optRecordPane.add(buttonTable);
        // The glue splits the row: Delete, Search and Table stay left, while Tariff and Close are
        // pushed right.
        optRecordPane.add(Box.createHorizontalGlue());
        optRecordPane.add(buttonTariff);
        optRecordPane.add(Box.createRigidArea(new Dimension(5, 0)));
        optRecordPane.add(buttonClose);
        recordPane.add(optRecordPane);

        this.setContentPane(JProviderPane);

        // Aktionen zuweisen
        buttonFirst.setActionCommand("actionFirst");
        // Every button reports to this dialog; the command strings must match those tested in
        // actionPerformed.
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
        buttonTariff.setActionCommand("actionTariff");
        buttonTariff.addActionListener(this);
        buttonClose.setActionCommand("actionClose");
        buttonClose.addActionListener(this);
    }



    /**
     * Copies the cursor's current record into the form. Several fields share one getter: the name
     * fills both company fields and the address fills all five address fields, while
     * updateComponents writes back only Company1, Address1, Phone, EMail, Web and Bindung.
     */
    private void fillComponents() {
        textFieldCompany1.setText(database.getName());
        textFieldCompany2.setText(database.getName());
        textFieldAddress1.setText(database.getAdress());
        textFieldAddress2.setText(database.getAdress());
        textFieldCity.setText(database.getAdress());
        textFieldZIP.setText(database.getAdress());
        textFieldState.setText(database.getAdress());
        textfieldMaCount.setText("");
        textFieldPhone.setText(database.getHotline());
        textFieldEMail.setText(database.getEmail());
        textFieldWeb.setText(database.getOthers());
        textFieldZugang.setText("");
        textFieldSetup.setText("");
        textFieldTakt.setText("");
        textFieldUmsatz.setText("");
        textFieldBindung.setText(database.getActive());

        // Shown 1-based: index 0 appears as 1, and on an empty table index -1 appears as 0.
        textFieldRecord.setText(Integer.toString(actRecordNum + 1));

        // Ends every refresh by recomputing enabled states for the new index.
        this.setEnabledComponents();
    }

    /**
     * Builds table headers from the current label texts, so it reflects the locale only after
     * setLocaleText has run; the company label appears twice, giving four entries.
     */
    private Vector getColumnNames() {
        Vector v = new Vector();
        v.add(new String(labelCompany1.getText()));
        v.add(new String(labelCompany1.getText()));
        v.add(new String(labelCity.getText()));
        v.add(new String(labelMaCount.getText()));

        return v;
    }

    // Setzt die Groessen der Komponenten und des Dialogs
    private void setComponentSize() {
        // Gives all labels one shared size, the widest and tallest label preferred size, so the
        // value fields line up in one column.
        Dimension dimComponent1 = new Dimension(0, 0);
        Dimension dimComponent2 = new Dimension(0, 0);

        for (int i = 0; i < generalLabel.size(); i++) {
            dimComponent1.width = Math.max(dimComponent1.width, ((JLabel)generalLabel.elementAt(i)).getPreferredSize().width);
            dimComponent1.height = Math.max(dimComponent1.height, ((JLabel)generalLabel.elementAt(i)).getPreferredSize().height);
        }
        // Value fields get a fixed 50-pixel width and the height of the first general field;
        // firstElement() throws NoSuchElementException if generalValue is empty.
        dimComponent2.width = TEXTFIELDWIDTH;
        dimComponent2.height =((JComponent)generalValue.firstElement()).getPreferredSize().height;

        for (int i = 0; i < generalLabel.size(); i++) {
            ((JLabel)generalLabel.elementAt(i)).setMinimumSize(dimComponent1);
            ((JLabel)generalLabel.elementAt(i)).setPreferredSize(dimComponent1);
            ((JLabel)generalLabel.elementAt(i)).setMaximumSize(dimComponent1);

            ((JComponent)generalValue.elementAt(i)).setPreferredSize(dimComponent2);
            ((JComponent)generalValue.elementAt(i)).setMaximumSize(dimComponent2);
        }

        // dimComponent1 is not reset here, so Advanced labels end up at least as wide as the
        // widest General label and their fields start at the same offset.
        for (int i = 0; i < advancedLabel.size(); i++) {
            dimComponent1.width = Math.max(dimComponent1.width, ((JLabel)advancedLabel.elementAt(i)).getPreferredSize().width);
            dimComponent1.height = Math.max(dimComponent1.height, ((JLabel)advancedLabel.elementAt(i)).getPreferredSize().height);
        }

        for (int i = 0; i < advancedLabel.size(); i++) {
            ((JLabel)advancedLabel.elementAt(i)).setMinimumSize(dimComponent1);
            ((JLabel)advancedLabel.elementAt(i)).setPreferredSize(dimComponent1);
            ((JLabel)advancedLabel.elementAt(i)).setMaximumSize(dimComponent1);

            ((JComponent)advancedValue.elementAt(i)).setPreferredSize(dimComponent2);
            ((JComponent)advancedValue.elementAt(i)).setMaximumSize(dimComponent2);
        }

        // The record number field takes the First button's size to match the navigation buttons.
        dimComponent1 = buttonFirst.getPreferredSize();
        textFieldRecord.setMinimumSize(dimComponent1);
        textFieldRecord.setPreferredSize(dimComponent1);
        textFieldRecord.setMaximumSize(dimComponent1);

        // Only the form is measured, not the table area: a preferred size of 400 by 300 gives a
        // dialog of 430 by 330.
        dimDialog = recordPane.getPreferredSize();
        dimDialog.width += 30;
        dimDialog.height += 30;
    }

    /**
     * Derives enabled states from actRecordNum and records. componentsEnabled records the fields'
     * current state, so the sixteen setEnabled calls run only when that state changes.
     */
    private void setEnabledComponents() {
        // Empty table: fields locked, and among the buttons set here only New and Close stay
        // enabled.
        if (actRecordNum == -1) {
            if (componentsEnabled == true) {
                textFieldCompany1.setEnabled(false);
                textFieldCompany2.setEnabled(false);
                textFieldAddress1.setEnabled(false);
                textFieldAddress2.setEnabled(false);
                textFieldCity.setEnabled(false);
                textFieldZIP.setEnabled(false);
                textFieldState.setEnabled(false);
                textfieldMaCount.setEnabled(false);
                textFieldPhone.setEnabled(false);
                textFieldEMail.setEnabled(false);
                textFieldWeb.setEnabled(false);
                textFieldZugang.setEnabled(false);
                textFieldSetup.setEnabled(false);
                textFieldTakt.setEnabled(false);
                textFieldUmsatz.setEnabled(false);
                textFieldBindung.setEnabled(false);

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
            buttonTariff.setEnabled(false);
            buttonClose.setEnabled(true);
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
                textfieldMaCount.setEnabled(true);
                textFieldPhone.setEnabled(true);
                textFieldEMail.setEnabled(true);
                textFieldWeb.setEnabled(true);
                textFieldZugang.setEnabled(true);
                textFieldSetup.setEnabled(true);
                textFieldTakt.setEnabled(true);
                textFieldUmsatz.setEnabled(true);
                textFieldBindung.setEnabled(true);

                componentsEnabled = true;
            }
            buttonFirst.setEnabled(true);
            buttonPrev.setEnabled(true);
            // The record number field is display-only in both branches.
            textFieldRecord.setEnabled(false);
            buttonNext.setEnabled(true);
            buttonLast.setEnabled(true);
            buttonNew.setEnabled(true);
            buttonDelete.setEnabled(true);
            buttonSearch.setEnabled(false);
            buttonTable.setEnabled(false);
            buttonTariff.setEnabled(true);
            buttonClose.setEnabled(true);

            // At index 0, First and Prev go off; at records - 1, Next and Last do. With one record
            // both checks hit and all four navigation buttons are off.
            if (actRecordNum == 0) {
                buttonFirst.setEnabled(false);
                buttonPrev.setEnabled(false);
            }

            if (actRecordNum == records - 1) {
                buttonNext.setEnabled(false);
                buttonLast.setEnabled(false);
            }
        }
    }

    // Sprachabhaengige Texte setzen
    public void setLocaleText(Locale currentLocale) {
        // Looks the bundle up by the base name prop/JProvider for the given locale; getString
        // throws MissingResourceException for an absent key, so every key used below must be
        // present.
        ResourceBundle messages = ResourceBundle.getBundle(
                JProvider.JPROVIDERPROPERTIES, currentLocale);

        this.setTitle(messages.getString("TITLE"));
        labelCompany1.setText(messages.getString("LABELCOMPANY1"));
        labelCompany2.setText(messages.getString("LABELCOMPANY2"));
        labelAddress1.setText(messages.getString("LABELADDRESS1"));
        labelAddress2.setText(messages.getString("LABELADDRESS2"));
        labelCity.setText(messages.getString("LABELCITY"));
        labelZIP.setText(messages.getString("LABELZIP"));
        labelState.setText(messages.getString("LABELSTATE"));
        labelMaCount.setText(messages.getString("LABELCOUNTRY"));
        labelPhone.setText(messages.getString("LABELPHONE"));
        labelEMail.setText(messages.getString("LABELEMAIL"));
        labelWeb.setText(messages.getString("LABELWEB"));
        labelZugang.setText(messages.getString("LABELZUGANG"));
        labelSetup.setText(messages.getString("LABELSETUP"));
        labelTakt.setText(messages.getString("LABELTAKT"));
        labelUmsatz.setText(messages.getString("LABELUMSATZ"));
        labelBindung.setText(messages.getString("LABELBINDUNG"));

        // First, Prev, Next, Last and New show icons and tooltips but no text.
        buttonFirst.setIcon(buttonFirstIcon);
        buttonPrev.setIcon(buttonPrevIcon);
        buttonNext.setIcon(buttonNextIcon);
        buttonLast.setIcon(buttonLastIcon);
        buttonNew.setIcon(buttonNewIcon);
        buttonDelete.setIcon(buttonDeleteIcon);
        buttonSearch.setIcon(buttonSearchIcon);
        buttonTable.setIcon(buttonDownIcon);
        buttonTable.setHorizontalTextPosition(AbstractButton.LEFT);
        // Bottom alignment lines the navigation buttons and the record field up along the row's
        // lower edge.
        buttonFirst.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
        buttonPrev.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
        textFieldRecord.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
        buttonNext.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
        buttonLast.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
        buttonNew.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
        buttonDelete.setText(messages.getString("BUTTONDELETE"));
        buttonSearch.setText(messages.getString("BUTTONSEARCH"));
        buttonTable.setText(messages.getString("BUTTONTABLE"));
        buttonTariff.setText(messages.getString("BUTTONTARIFF"));
        buttonClose.setText(messages.getString("BUTTONCLOSE"));

        // Needs both tabs added by createJProviderLayout.
        tabbedPane.setTitleAt(0, messages.getString("TABGENERAL"));
        tabbedPane.setTitleAt(1, messages.getString("TABADVANCED"));

        // The first character of each mnemonic entry becomes the button's keyboard mnemonic.
        buttonDelete.setMnemonic(messages.getString("MNEBUTTONDELETE").charAt(0));
        buttonSearch.setMnemonic(messages.getString("MNEBUTTONSEARCH").charAt(0));
        buttonTable.setMnemonic(messages.getString("MNEBUTTONTABLE").charAt(0));
        buttonTariff.setMnemonic(messages.getString("MNEBUTTONTARIFF").charAt(0));
        buttonClose.setMnemonic(messages.getString("MNEBUTTONCLOSE").charAt(0));

        buttonFirst.setToolTipText(messages.getString("TTTBUTTONFIRST"));
        buttonPrev.setToolTipText(messages.getString("TTTBUTTONPREV"));
        buttonNext.setToolTipText(messages.getString("TTTBUTTONNEXT"));
        buttonLast.setToolTipText(messages.getString("TTTBUTTONLAST"));
        buttonNew.setToolTipText(messages.getString("TTTBUTTONNEW"));
        buttonDelete.setToolTipText(messages.getString("TTTBUTTONDELETE"));
        buttonSearch.setToolTipText(messages.getString("TTTBUTTONSEARCH"));
        buttonTable.setToolTipText(messages.getString("TTTBUTTONTABLE"));
        buttonTariff.setToolTipText(messages.getString("TTTBUTTONTARIFF"));
        buttonClose.setToolTipText(messages.getString("TTTBUTTONCLOSE"));
    }

    // Bereitet die Anzeige des JProvider vor
    private void showJProvider() {
        // Registers the window listener, fills the form from the starting record and fixes the
        // size at dimDialog; setComponentSize must have run first, or dimDialog would still be
        // null.
        this.addWindowListener(new JProviderClosure(this));

        // Detailansicht an erster Stelle anzeigen
        this.fillComponents();

        this.setSize(dimDialog);
        this.setResizable(false);
        this.setModal(false);
    }

    /**
     * Writes the six editable values into the cursor's record; every caller follows it with
     * update() or insert() to store them.
     */
    private void updateComponents() {
        database.setName(textFieldCompany1.getText());
        database.setAdress(textFieldAddress1.getText());
        database.setHotline(textFieldPhone.getText());
        database.setEmail(textFieldEMail.getText());
        database.setOthers(textFieldWeb.getText());
        database.setActive(textFieldBindung.getText());
    }
}
