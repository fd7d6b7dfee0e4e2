/*
 * Swing dialog that walks through the tariff models loaded by ConTarifModel one at a time, showing
 * each model's provider, a 5-zone by 24-hour cost matrix, description and charges, and writing
 * edits back through a ConTarifInfo record. The constructor loads the model list, builds widgets
 * and layout, applies localized texts, sizes the components, fills the provider combo and matrix,
 * then jumps to the first model when any exist. Navigation moves the static recordCounter through
 * database.modell and rebuilds tarifRecords from the provider and tariff ids at that index.
 * fillComponents copies that record into the widgets, and updateClassData copies the widgets back
 * before an update or insert. A toggle shows a table of the selected provider's models below the
 * form, and selecting a row there loads that model too.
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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

// Dialog zur Verwaltung der Tarifmodelle (Gebührenmatrix je Zone und Stunde).
public class JModell extends JDialog implements ActionListener {
	/**
	 * Base name of the resource bundle that setLocaleText reads titles, labels, mnemonics and
	 * tooltips from.
	 */
	public static final String JMODELLPROPERTIES = new String("prop/JModell");
	public static final int TEXTFIELDCOLS = 20;
	/**
	 * Fixed preferred and maximum width that setComponentSize gives every value widget except the
	 * matrix.
	 */
	public static final int TEXTFIELDWIDTH= 50;
	/**
	 * Index into database.modell of the shown model; static, so all instances share it. The
	 * navigation methods keep it within 0 to length-1.
	 */
	public static int 		 recordCounter = 0;
	/**
	 * Provider and tariff ids of the shown model, used to build ConTarifInfo; actNew may replace
	 * the provider id by a name lookup.
	 */
	public static int		 actPrvId;
	public static int		 actTrfId;
	/**
	 * True between the first click on New, which clears the form for input, and the second click,
	 * which inserts.
	 */
	private boolean						insertPressed = false;
	/**
	 * Preferred size of the form plus a 30-pixel margin each way; the dialog's normal size and the
	 * base of the taller size used in table view.
	 */
	private Dimension 	        	dimDialog;
	/**
	 * Model list; rebuilt after insert and delete so modell reflects the stored rows.
	 */
	private ConTarifModel 	        database;
	/**
	 * Record currently shown and edited; null until a model has been loaded.
	 */
	private ConTarifInfo 			tarifRecords;
	private int 					records;
	private int 					actRecordNum;
	private JPanel          		jmodellPane    = new JPanel();
	private JPanel          		recordPane     = new JPanel();
	private JPanel          		navRecordPane  = new JPanel();
	private JPanel          		optRecordPane  = new JPanel();
	private JPanel          		tableViewPane  = new JPanel();
	private JTabbedPane             tabbedPane	   = new JTabbedPane();
	private JScrollPane        		tablePane;
	private JScrollPane        		matrixPane;
	private JLabel          		labelPRVName   = new JLabel();
	private JLabel          		labelMatrix    = new JLabel();
	private JLabel          		labelDescr     = new JLabel();
	private JLabel          		labelInitial   = new JLabel();
	private JLabel          		labelBasic	   = new JLabel();
	private JLabel          		labelDiscount  = new JLabel();
	private JComboBox				comboBoxPRVName= new JComboBox();
	private JTable          		tableMatrix    = new JTable();
	private JTextField      		textFieldDescr = new JTextField(TEXTFIELDCOLS);
	private JTextField      		textFieldInitial = new JTextField(TEXTFIELDCOLS);
	private JTextField              textFieldBasic = new JTextField(TEXTFIELDCOLS);
	private JTextField              textFieldDiscount = new JTextField(TEXTFIELDCOLS);
	/**
	 * Parallel lists: entry i of generalLabel labels entry i of generalValue, and the code reaches
	 * value widgets by index (0 combo, 1 matrix scroll pane, 2 description, 3 initial, 4 basic, 5
	 * discount).
	 */
	private Vector          		generalLabel   = new Vector();
	private Vector          		generalValue   = new Vector();
	private JButton         		buttonFirst    = new JButton();
	private JButton         		buttonPrev     = new JButton();
	private JButton         		buttonNext     = new JButton();
	private JButton         		buttonLast     = new JButton();
	private JButton         		buttonNew      = new JButton();
	private JButton         		buttonDelete   = new JButton();
	private JButton         		buttonSearch   = new JButton();
	private JButton					buttonTable    = new JButton();
	private JButton					buttonTariff   = new JButton();
	private JButton         		buttonClose    = new JButton();
	private JButton					buttonUpdate   = new JButton();
	private ImageIcon       		buttonFirstIcon = new ImageIcon("img/first.gif");
	private ImageIcon       		buttonPrevIcon  = new ImageIcon("img/prev.gif");
	private ImageIcon       		buttonNextIcon  = new ImageIcon("img/next.gif");
	private ImageIcon      			buttonLastIcon  = new ImageIcon("img/last.gif");
	private ImageIcon      			buttonNewIcon   = new ImageIcon("img/new.gif");
	private ImageIcon        		buttonDeleteIcon= new ImageIcon("img/delete.gif");
	private ImageIcon        		buttonSearchIcon= new ImageIcon("img/search.gif");
	private ImageIcon               buttonDownIcon     = new ImageIcon("img/down.gif");
	private ImageIcon               buttonUpIcon       = new ImageIcon("img/up.gif");
	private ImageIcon               buttonUpdateIcon   = new ImageIcon("img/delete.gif");
	private ImageIcon               buttonNew2Icon     = new ImageIcon("img/new2.gif");
	/**
	 * Shows the 1-based position of the current model.
	 */
	private JTextField      		textFieldRecord = new JTextField("0",5);
	/**
	 * Remembers whether the edit fields are enabled, so setEnabledComponents switches them only on
	 * a change.
	 */
	private boolean         		componentsEnabled = true;
	/**
	 * True while the model table is shown under the form; flipped by actionTable.
	 */
	private boolean        			tableView  = false;
	private JTable          		table = new JTable();
	/**
	 * Matrix header: column 0 holds the zone label, columns 1 to 24 the hours.
	 */
	String[] 						colNames ={"Zone/Zeit","01:00","02:00","03:00","04:00","05:00","06:00","07:00",
										        "08:00","09:00","10:00","11:00","12:00","13:00","14:00",
												"15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00",
												"23:00","24:00"};
	/**
	 * Matrix cells, 5 zone rows by 25 columns to match colNames.
	 */
	Object[][] 						tableData = new Object[5][25];
	private Frame					parentFrame;
	private Locale					currentLocale;
	/**
	 * Order matters: the widgets must be in generalValue before the layout reads them, and labels
	 * need their localized text before setComponentSize measures them. actionFirst runs only with
	 * at least one model because it reads modell[0]. showJModell sizes the dialog but does not
	 * make it visible.
	 */
	public JModell(Frame parent,Locale currentLocale) {
	    super(parent);
	    this.parentFrame  = parent;
	    this.currentLocale= currentLocale;
		database = new ConTarifModel(JTarif.verbindung);
		createJComponentVector();
		createJModellLayout();
		setLocaleText(currentLocale);
		setComponentSize();
		fillCombo();
		fillMatrix();
		if (database.modell.length > 0) {
			actionFirst();
		}
	    showJModell();

	}
	final void  actionClose() {
		dispose();
	}
	/**
	 * Deletes the shown record, reloads the model list and goes back to the first model; without a
	 * loaded record nothing happens.
	 */
	private void actionDelete() {
		if (tarifRecords == null) return;
		tarifRecords.delete();
	    JOptionPane.showMessageDialog(this,"Data has been deleted successfully!");
	    database = new ConTarifModel(JTarif.verbindung);
	    recordCounter = 0;
		if (database.modell.length > 0) actionFirst();
		// With the table open, this call closes it and the next reopens it from the reloaded list;
		// with it closed, only the next call runs and opens it, so the table is shown afterwards
		// either way.
		if (tableView) {
		  actionTable();
		}
		actionTable();
	}
	/**
	 * Needs a non-empty model list, since it reads index 0.
	 */
	private void actionFirst() {
		recordCounter = 0;
		actPrvId = database.modell[recordCounter].prv_id;
		actTrfId = database.modell[recordCounter].trf_id;
		tarifRecords = new ConTarifInfo(actPrvId,actTrfId,JTarif.verbindung);
		fillComponents();
		buttonNext.setEnabled(true);
		buttonLast.setEnabled(true);
	}
	/**
	 * Needs a non-empty model list; with 3 models the counter becomes 2.
	 */
	private void actionLast() {
		recordCounter = database.modell.length-1;
		actPrvId = database.modell[recordCounter].prv_id;
		actTrfId = database.modell[recordCounter].trf_id;
		tarifRecords = new ConTarifInfo(actPrvId,actTrfId,JTarif.verbindung);
		fillComponents();
		buttonPrev.setEnabled(true);
		buttonFirst.setEnabled(true);
	}
	/**
	 * Two-step insert: the first click clears the text fields, disables the other record buttons,
	 * swaps in the new2 icon and sets insertPressed; the second click copies the form into
	 * tarifRecords and inserts it.
	 */
	private void actionNew() {
		if (insertPressed) {
		    // With no model loaded yet, a record is built from the current ids so updateClassData
		    // has a target.
		    if (tarifRecords == null) tarifRecords = new ConTarifInfo(actPrvId,actTrfId,JTarif.verbindung);
		    // A non-numeric cost or charge stops here and leaves the dialog in insert mode for
		    // correction.
		    try {
		        updateClassData();
		    } catch (NumberFormatException e) {
		        JOptionPane.showMessageDialog(this,"Please enter numbers for the prices and charges");
		        return;
		    }
		    String s= String.valueOf(comboBoxPRVName.getSelectedItem());
		    if ("".equals(s)) {
		        JOptionPane.showMessageDialog(this,"Please select a Provider");
		    }
		    // The provider id is looked up by the combo's name in the model list; without a match
		    // actPrvId keeps its previous value.
		    for (int count = 0; count < database.modell.length; count++) {
		      if (s.equals(database.modell[count].prv_name)) {
		          actPrvId = database.modell[count].prv_id;
		      }
		    }
		    // insert returns the record that becomes the shown one; the model list is reloaded so
		    // navigation sees the new row.
		    tarifRecords = tarifRecords.insert(actPrvId);
		 	database = new ConTarifModel(JTarif.verbindung);
			JOptionPane.showMessageDialog(this,"Data has been successfully inserted!");
			buttonFirst.setEnabled(true);
			buttonPrev.setEnabled(true);
			buttonNext.setEnabled(true);
			buttonLast.setEnabled(true);
			buttonUpdate.setEnabled(true);
			buttonDelete.setEnabled(true);
			buttonSearch.setEnabled(true);
			if (!tableView) {
			  buttonTable.setEnabled(true);
			}
			buttonTariff.setEnabled(true);
			insertPressed = false;
			buttonNew.setIcon(buttonNewIcon);
			// Same toggle pair as in actionDelete: the table ends up open and rebuilt from the
			// reloaded list.
			if (tableView) {
				actionTable();
			}
			actionTable();
			return;
		}
		buttonFirst.setEnabled(false);
		buttonPrev.setEnabled(false);
		buttonNext.setEnabled(false);
		buttonLast.setEnabled(false);
		buttonUpdate.setEnabled(false);
		buttonDelete.setEnabled(false);
		buttonSearch.setEnabled(false);
		if (!tableView) {
		  buttonTable.setEnabled(false);
		}
		buttonTariff.setEnabled(false);
		buttonNew.setIcon(buttonNew2Icon);
		textFieldDescr.setText("");
		textFieldInitial.setText("");
		textFieldBasic.setText("");
		textFieldDiscount.setText("");
		insertPressed = true;
	}
	/**
	 * Stepping past the end reloads nothing: with 3 models at index 2 the counter becomes 3, is
	 * set back to 2, and Next and Last are disabled.
	 */
	private void actionNext() {
		recordCounter++;
		if (recordCounter >= database.modell.length) {
	        buttonNext.setEnabled(false);
			buttonLast.setEnabled(false);
			buttonPrev.setEnabled(true);
			buttonFirst.setEnabled(true);
			recordCounter=database.modell.length-1;
			return;
	    }
		actPrvId = database.modell[recordCounter].prv_id;
		actTrfId = database.modell[recordCounter].trf_id;
		tarifRecords = new ConTarifInfo(actPrvId,actTrfId,JTarif.verbindung);
		fillComponents();
		buttonPrev.setEnabled(true);
		buttonFirst.setEnabled(true);
	}
	/**
	 * Dispatches on the action command set in createJModellLayout; the strings must match exactly,
	 * and unknown commands are ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		final String FIRST     = "actionFirst";
		final String PREV      = "actionPrev";
		final String NEXT      = "actionNext";
		final String LAST      = "actionLast";
		final String NEW       = "actionNew";
		final String UPDATE    = "actionUpdate";
		final String DELETE    = "actionDelete";
		final String SEARCH    = "actionSearch";
		final String TABLE     = "actionTable";
		final String PROVIDER  = "actionProvider";
		final String CLOSE     = "actionClose";
		String eventString = e.getActionCommand();
		if (eventString.equals(FIRST)) actionFirst();
		else if (eventString.equals(PREV)) actionPrev();
		else if (eventString.equals(NEXT)) actionNext();
		else if (eventString.equals(LAST))  actionLast();
		else if (eventString.equals(NEW))   actionNew();
		else if (eventString.equals(UPDATE))actionUpdate();
		else if (eventString.equals(DELETE))actionDelete();
		else if (eventString.equals(SEARCH))actionSearch();
		else if (eventString.equals(TABLE)) actionTable();
		else if (eventString.equals(PROVIDER)) actionProvider();
		else if (eventString.equals(CLOSE))	actionClose();
	}
	/**
	 * At index 0 the counter drops to -1, is restored to 0, and First and Prev are disabled
	 * without reloading.
	 */
	private void actionPrev() {
		recordCounter--;
		if ( recordCounter < 0) {
			buttonNext.setEnabled(true);
			buttonLast.setEnabled(true);
			buttonPrev.setEnabled(false);
			buttonFirst.setEnabled(false);
			recordCounter++;
		} else {
		  actPrvId = database.modell[recordCounter].prv_id;
		  actTrfId = database.modell[recordCounter].trf_id;
		  tarifRecords = new ConTarifInfo(actPrvId,actTrfId,JTarif.verbindung);
		  fillComponents();
		  buttonNext.setEnabled(true);
		  buttonLast.setEnabled(true);
		}
	}
	/**
	 * Opens the provider dialog with this dialog's parent frame and locale.
	 */
	private void actionProvider() {
	    JProvider provider = new JProvider(this.parentFrame,this.currentLocale);
	    provider.show();
	    provider.pack();
	}
	private void actionSearch() {
		JOptionPane.showMessageDialog(this,"Search Pressed");
	}
	/**
	 * Opening rebuilds the table each time from the current model list, keeping only rows whose
	 * provider equals the combo's selection; closing just restores the form size.
	 */
	private void actionTable() {
		if (!tableView) {
			tableView = true;
			buttonTable.setIcon(buttonUpIcon);
			tableViewPane.remove(tablePane);
			Vector rowData = new Vector();
			// Example: if only models 2 and 4 belong to the selected provider, table rows 0 and 1
			// hold 2 and 4, so a row maps back to its model.
			final Vector rowIndex = new Vector(); // Index des Tarifmodells je Tabellenzeile
			Vector columnNames = new Vector();
			for (int count = 0; count < database.modell.length; count++) {
				// Matches by provider name against the text of the combo's current selection.
				if (database.modell[count].prv_name.equals(((JComboBox)generalValue.elementAt(0)).getSelectedItem().toString())) {
					Vector rowD = new Vector();
					rowD.add(database.modell[count].prv_name);
					rowD.add(database.modell[count].trf_name);
					rowD.add(database.modell[count].trf_description);
					rowData.add(rowD);
					rowIndex.add(new Integer(count));
				}
			}
			columnNames.add("Provider");
			columnNames.add("Tarifmodell");
			columnNames.add("Beschreibung");
			table = new JTable(rowData,columnNames);
			tablePane = new JScrollPane(table);
			tableViewPane.add(tablePane,BorderLayout.CENTER);
			// The dialog grows to 1.5 times the form height to fit the table and becomes
			// resizable; closing restores dimDialog and a fixed size.
			setSize(new Dimension(dimDialog.width,3*dimDialog.height/2));
			setResizable(true);
			table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Each selection change loads the chosen model into the form; an empty selection only
			// shows a message.
			table.getSelectionModel().addListSelectionListener(
				new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						ListSelectionModel lsm = (ListSelectionModel)e.getSource();
						if (lsm.isSelectionEmpty()) {
							JOptionPane.showMessageDialog(JModell.this,"Nothing selected!");
						} else {
							// The table row is mapped through rowIndex to the index in modell,
							// since the table holds only one provider's models.
							int selectedRow = ((Integer)rowIndex.elementAt(lsm.getMinSelectionIndex())).intValue();
							recordCounter = selectedRow;
							actPrvId = database.modell[selectedRow].prv_id;
                            // Also publishes the chosen tariff name and id in JTarif's static
                            // fields.
                            JTarif.spubOfferName=database.modell[selectedRow].trf_name;
                            actTrfId = database.modell[selectedRow].trf_id;
                            JTarif.ipubOfferId=actTrfId;
							tarifRecords = new ConTarifInfo(actPrvId,actTrfId,JTarif.verbindung );
							fillComponents();
						}
					}
			    }
			);
			// Nur ganze Zeilen auswählbar
			table.setCellSelectionEnabled(false);
			table.setColumnSelectionAllowed(false);
			table.setRowSelectionAllowed(true);
		}
		else {
			tableView = false;
			buttonTable.setIcon(buttonDownIcon);
			setSize(dimDialog);
			setResizable(false);
			// With no models left, the table button stays disabled after closing the view.
			if (database.modell.length == 0) {
				buttonTable.setEnabled(false);
			}
		}
	}
	/**
	 * Copies the form into tarifRecords and stores it; non-numeric input aborts before anything is
	 * written. Needs a loaded record.
	 */
	private void actionUpdate() {
		try {
		    updateClassData();
		} catch (NumberFormatException e) {
		    JOptionPane.showMessageDialog(this,"Please enter numbers for the prices and charges");
		    return;
		}
		tarifRecords.update();
		JOptionPane.showMessageDialog(this,"Data has been updated!");
	}
	/**
	 * Adds one row to mypanel: label, a horizontal gap, the value and glue that keeps the pair at
	 * the left, then a vertical gap of the same size below the row.
	 */
	private void addComponents(JPanel mypanel,Component label,Component value,int gap) {
		JPanel  mypane = new JPanel();
		mypane.setLayout(new BoxLayout( mypane,BoxLayout.X_AXIS));
		mypane.add(label);
		mypane.add(Box.createRigidArea(new Dimension(gap,0)));
		mypane.add(value);
		mypane.add(Box.createHorizontalGlue());
		mypanel.add(mypane);
		mypanel.add(Box.createRigidArea(new Dimension(0,gap)));
	}
	/**
	 * The order here fixes the indexes used by every other method.
	 */
	private void createJComponentVector() {
		generalLabel.add(labelPRVName);
		generalLabel.add(labelMatrix);
		generalLabel.add(labelDescr);
		generalLabel.add(labelInitial);
		generalLabel.add(labelBasic);
		generalLabel.add(labelDiscount);
		generalValue.add(comboBoxPRVName);
		generalValue.add(tableMatrix);
		generalValue.add(textFieldDescr);
		generalValue.add(textFieldInitial);
		generalValue.add(textFieldBasic);
		generalValue.add(textFieldDiscount);
	}
	private void createJModellLayout() {
		this.tablePane = new JScrollPane(this.table);
		this.tableViewPane.add(tablePane, BorderLayout.CENTER);
		// The matrix keeps its column widths and scrolls sideways instead of squeezing 25 columns.
		this.tableMatrix = new JTable(tableData,colNames);
		this.tableMatrix.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tableMatrix.setPreferredScrollableViewportSize(new Dimension(800, 300));
	    this.matrixPane		= new JScrollPane(this.tableMatrix);
	    // The scroll pane replaces the bare matrix at index 1, so the layout loop adds it instead
	    // of the table.
	    generalValue.setElementAt(this.matrixPane,1);
		jmodellPane.setLayout(new BorderLayout());
		jmodellPane.add(recordPane,BorderLayout.NORTH);
		jmodellPane.add(tableViewPane,BorderLayout.CENTER);
		recordPane.setLayout(new BoxLayout(recordPane,BoxLayout.Y_AXIS));
		recordPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		for (int count = 0; count < generalLabel.size(); count++ ) {
			addComponents(recordPane,(Component)generalLabel.elementAt(count),
								   (Component)generalValue.elementAt(count), 5);
		}
		recordPane.add(Box.createRigidArea(new Dimension(0,10)));
		navRecordPane.setLayout(new BoxLayout(navRecordPane,BoxLayout.X_AXIS));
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
		optRecordPane.setLayout(new BoxLayout(optRecordPane,BoxLayout.X_AXIS));
		optRecordPane.add(buttonDelete);
		optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
		optRecordPane.add(buttonSearch);
		optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
		optRecordPane.add(buttonTable);
		optRecordPane.add(Box.createHorizontalGlue());
		optRecordPane.add(buttonTariff);
		optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
		optRecordPane.add(buttonClose);
		recordPane.add(optRecordPane);
		setContentPane ( jmodellPane );
		// Each command string must match a constant in actionPerformed.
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
        buttonTariff.setActionCommand("actionProvider");
        buttonTariff.addActionListener(this);
		buttonClose.setActionCommand("actionClose");
		buttonClose.addActionListener(this);
		buttonUpdate.setActionCommand("actionUpdate");
		buttonUpdate.addActionListener(this);
	}
	/**
	 * Adds a provider name whenever it differs from the previous model's, so names are unique only
	 * if the list is grouped by provider; for example A, A, B, A yields A, B, A.
	 */
	protected void fillCombo() {
		String s = new String();
		for (int count = 0; count < database.modell.length;count++) {
		  if (count == 0) {
			s = database.modell[count].prv_name;
			((JComboBox)generalValue.elementAt(0)).addItem(s);
		  }
		  if (database.modell[count].prv_name.compareTo(s) != 0) {
			s = database.modell[count].prv_name;
			((JComboBox)generalValue.elementAt(0)).addItem(s);
		  }
		}
	}
	/**
	 * Copies tarifRecords into the widgets: fCosts[zone][h-1] goes to matrix column h because
	 * column 0 holds the zone label. The description field shows the model's trf_name from the
	 * list, not from the record.
	 */
	private void fillComponents() {
		  ((JComboBox)generalValue.elementAt(0)).setSelectedItem(tarifRecords.providerName);
		  for (int zone=0;zone<5;zone++) {
		      for (int hour=1;hour<25;hour++) {
		          tableMatrix.setValueAt(new Float(tarifRecords.fCosts[zone][hour-1]),zone,hour);
              }
          }
		  ((JTextField)generalValue.elementAt(2)).setText(database.modell[recordCounter].trf_name);
		  ((JTextField)generalValue.elementAt(3)).setText(String.valueOf(tarifRecords.initialCharge));
		  ((JTextField)generalValue.elementAt(4)).setText(String.valueOf(tarifRecords.basicCharge));
		  ((JTextField)generalValue.elementAt(5)).setText(String.valueOf(tarifRecords.discount));
		  textFieldRecord.setText(Integer.toString(recordCounter+1));
	}
	/**
	 * Column 0 gets labels from Zone 00 to Zone 04; every hour cell starts at 0.0.
	 */
	private void fillMatrix() {
	    for (int count=0;count<5;count++) {
	        for (int hour=0;hour<25;hour++) {
			    if (hour == 0) {
				      tableData[count][hour] = "Zone 0"+count;
				}
				else {
					tableData[count][hour] = new Float(0.0);
				}
            }
		}
	}
	/**
	 * Builds a list from the current texts of the description and initial-charge labels.
	 */
	private Vector getColumnNames() {
		Vector names = new Vector();
		names.add(new String(labelDescr.getText()));
		names.add(new String(labelInitial.getText()));
		return names;
	}
	/**
	 * Gives every label the widest and tallest label's preferred size so the value widgets line
	 * up; values get TEXTFIELDWIDTH and the combo's height, except the matrix pane at index 1,
	 * which gets 400 by 100.
	 */
	private void setComponentSize() {
		Dimension labelpref = new Dimension(0,0);
		Dimension textpref = new Dimension(0,0);
		for (int count = 0; count < generalLabel.size(); count++) {
			labelpref.width  = Math.max(labelpref.width,((JLabel)generalLabel.elementAt(count)).getPreferredSize().width);
			labelpref.height = Math.max(labelpref.height,((JLabel)generalLabel.elementAt(count)).getPreferredSize().height);
		}
		textpref.width = TEXTFIELDWIDTH;
		textpref.height= ((JComponent)generalValue.firstElement()).getPreferredSize().height;
		for (int count = 0; count < generalLabel.size(); count++) {
			((JLabel)generalLabel.elementAt(count)).setMinimumSize(labelpref);
			((JLabel)generalLabel.elementAt(count)).setPreferredSize(labelpref);
			((JLabel)generalLabel.elementAt(count)).setMaximumSize(labelpref);
			if (count == 1) {
				((JComponent)generalValue.elementAt(count)).setPreferredSize(new Dimension(400,100));
				((JComponent)generalValue.elementAt(count)).setMaximumSize(new Dimension(400,100));
			}
			else {
				((JComponent)generalValue.elementAt(count)).setPreferredSize(textpref);
				((JComponent)generalValue.elementAt(count)).setMaximumSize(textpref);
			}
		}
		// The record counter field is sized like the First button so the navigation row stays
		// even.
		Dimension recordsize = buttonFirst.getPreferredSize();
		textFieldRecord.setMinimumSize(recordsize);
		textFieldRecord.setPreferredSize(recordsize);
		textFieldRecord.setMaximumSize(recordsize);
		// Measured after layout and sizing, so the form's final preferred size is known.
		dimDialog = recordPane.getPreferredSize();
		dimDialog.width += 30;
		dimDialog.height += 30;
	}
	/**
	 * Sets widget enablement from actRecordNum and records: at 0 the edit fields and most buttons
	 * are off; otherwise fields and navigation are on, with Next and Last off at the last record.
	 */
	private void setEnabledComponents() {
		if (actRecordNum == 0) {
			if (componentsEnabled) {
				comboBoxPRVName.setEnabled(false);
				textFieldDescr.setEnabled(false);
				textFieldInitial.setEnabled(false);
				textFieldBasic.setEnabled(false);
				textFieldDiscount.setEnabled(false);
				componentsEnabled = false;
			}
			buttonFirst.setEnabled(false);
			buttonPrev.setEnabled(false);
			textFieldRecord.setEnabled(false);
			buttonNext.setEnabled(false);
			buttonLast.setEnabled(false);
			buttonNew.setEnabled(true);
			buttonUpdate.setEnabled(false);
			buttonDelete.setEnabled(false);
			buttonSearch.setEnabled(false);
			if (!tableView) {
			  buttonTable.setEnabled(false);
			}
			buttonTariff.setEnabled(false);
			buttonClose.setEnabled(true);
	    }
		else if (actRecordNum >= 0) {
			if (!componentsEnabled) {
				comboBoxPRVName.setEnabled(true);
				textFieldDescr.setEnabled(true);
				textFieldInitial.setEnabled(true);
				textFieldBasic.setEnabled(true);
				textFieldDiscount.setEnabled(true);
				componentsEnabled = true;
			}
			buttonFirst.setEnabled(true);
			buttonPrev.setEnabled(true);
			textFieldRecord.setEnabled(false);
			buttonNext.setEnabled(true);
			buttonLast.setEnabled(true);
			buttonNew.setEnabled(true);
			buttonUpdate.setEnabled(true);
			buttonDelete.setEnabled(true);
			buttonSearch.setEnabled(false);
			buttonTable.setEnabled(true);
			buttonTariff.setEnabled(false);
			buttonClose.setEnabled(true);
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
	 * Every key must exist in the bundle, or getString throws MissingResourceException; mnemonics
	 * take the first character of their string. Navigation buttons get icons and tooltips only,
	 * the lower buttons get text, mnemonic and tooltip.
	 */
	public void setLocaleText(Locale currentLocale) {
		ResourceBundle res = ResourceBundle.getBundle(JMODELLPROPERTIES,currentLocale);
		this.setTitle(	res.getString("TITLE"));
		labelPRVName.setText(	res.getString("LABEL0"));
		labelMatrix.setText(	res.getString("LABEL1"));
		labelDescr.setText(	res.getString("LABEL2"));
		labelInitial.setText(	res.getString("LABEL3"));
		labelBasic.setText(res.getString("LABEL4"));
		labelDiscount.setText(res.getString("LABEL5"));
		buttonFirst.setIcon(buttonFirstIcon);
		buttonPrev.setIcon(buttonPrevIcon);
		buttonNext.setIcon(buttonNextIcon);
		buttonLast.setIcon(buttonLastIcon);
		buttonNew.setIcon(buttonNewIcon);
		buttonDelete.setIcon(buttonDeleteIcon);
		buttonSearch.setIcon(buttonSearchIcon);
		buttonTable.setIcon(buttonDownIcon);
		buttonUpdate.setIcon(buttonUpdateIcon);
		buttonTable.setHorizontalTextPosition(SwingConstants.LEFT);
		buttonFirst.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonPrev.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		textFieldRecord.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonNext.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonLast.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonNew.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonUpdate.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonDelete.setText(res.getString("BUTTONDELETE"));
		buttonSearch.setText(res.getString("BUTTONSEARCH"));
		buttonTable.setText(res.getString("BUTTONTABLE"));
		buttonTariff.setText(res.getString("BUTTONPROVIDER"));
		buttonClose.setText(res.getString("BUTTONCLOSE"));
		buttonDelete.setMnemonic(res.getString("MNEBUTTONDELETE").charAt(0));
		buttonSearch.setMnemonic(res.getString("MNEBUTTONSEARCH").charAt(0));
		buttonTable.setMnemonic(res.getString("MNEBUTTONTABLE").charAt(0));
		buttonTariff.setMnemonic(res.getString("MNEBUTTONPROVIDER").charAt(0));
		buttonClose.setMnemonic(res.getString("MNEBUTTONCLOSE").charAt(0));
		buttonFirst.setToolTipText(res.getString("TTTBUTTONFIRST"));
		buttonPrev.setToolTipText(res.getString("TTTBUTTONPREV"));
		buttonNext.setToolTipText(res.getString("TTTBUTTONNEXT"));
		buttonLast.setToolTipText(res.getString("TTTBUTTONLAST"));
		buttonNew.setToolTipText(res.getString("TTTBUTTONNEW"));
		buttonDelete.setToolTipText(res.getString("TTTBUTTONDELETE"));
		buttonSearch.setToolTipText(res.getString("TTTBUTTONSEARCH"));
		buttonTable.setToolTipText(res.getString("TTTBUTTONTABLE"));
		buttonTariff.setToolTipText(res.getString("TTTBUTTONPROVIDER"));
		buttonClose.setToolTipText(res.getString("TTTBUTTONCLOSE"));
		buttonUpdate.setToolTipText(res.getString("TTTBUTTONUPDATE"));
	}
	/**
	 * Adds the window listener, fixes the size at dimDialog and makes the dialog non-modal.
	 */
	private void showJModell() {
	    addWindowListener(new JModellClosure(this));
	    setSize(dimDialog);
	    setResizable(false);
	    setModal(false);
	}
	/**
	 * Each matrix cell is turned into a string and parsed as a Float, so a cell like "1,5" or an
	 * empty (null) cell throws NumberFormatException, which callers catch. Fields assigned before
	 * the failing one keep their new values in the record.
	 */
	private void updateClassData() {
		tarifRecords.providerName =  String.valueOf(comboBoxPRVName.getSelectedItem());
		for (int zone=0;zone<5;zone++) {
		    for (int hour=1;hour<25;hour++) {
		        tarifRecords.fCosts[zone][hour-1] = new Float(String.valueOf(tableMatrix.getValueAt(zone,hour)));
            }
        }
        tarifRecords.tarifModelName = ((JTextField)generalValue.elementAt(2)).getText();
		tarifRecords.initialCharge =new Float(((JTextField)generalValue.elementAt(3)).getText());
		tarifRecords.basicCharge=new Float(((JTextField)generalValue.elementAt(4)).getText());
		tarifRecords.discount=new Float(((JTextField)generalValue.elementAt(5)).getText());
	}
}
