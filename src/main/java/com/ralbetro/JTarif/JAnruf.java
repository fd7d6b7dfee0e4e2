/*
 * Dialog for browsing and entering call-detail (CDR) data for one customer at a time. The
 * constructor loads a customer model from JTarif.verbindung, fills a combo box with customer names
 * and lays out label/value rows, navigation buttons and an option row. Every button and the combo
 * box reach their action method through actionPerformed by action command. Shared fields (customer
 * id, offer id, CDR number, record index, enable level) link the steps: picking a customer opens a
 * table of its CDRs, and selecting a row loads that CDR through fillComponents. New and Insert
 * each take two presses: the first clears the fields, the second copies them through
 * updateClassData and inserts.
 */
package com.ralbetro.JTarif;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class JAnruf
	extends JDialog
	implements ActionListener {


	// constants classed wide 
	public static final String JANRUFPROPERTIES		         = new String("prop/JAnruf");
	/**
	 * Column width of the data text fields; TEXTFIELDCOLS2 is the narrower width of the record
	 * counter field.
	 */
	public static final int TEXTFIELDCOLS		= 20;
	public static final int TEXTFIELDCOLS2	= 5;
	/**
	 * Enable levels read by setEnabledComponents: 1 nothing chosen, 2 customer chosen, 3 browsing
	 * or adding calls of a CDR, 4 entering a new CDR header.
	 */
	private static final int LEVEL_CUSTOMER                = 1;
	private static final int LEVEL_CDR                 = 2;
	private static final int LEVEL_NEWCALL        = 3;
	private static final int LEVEL_NEWCDR		  = 4;

	// Diverses classed wide 
	private int iEnableLevel                               = LEVEL_CUSTOMER;
	/**
	 * True while the CDR table is shown below the form; actionTable flips it and resizes the
	 * dialog to match.
	 */
	private boolean tableView                   = false;             
	/**
	 * Set by the first press of New and cleared by the second; updateClassData checks it before
	 * insertCDRPressed, so it decides which fields are copied.
	 */
	private boolean insertPressed				= false;
	/**
	 * Set by the first press of Insert and cleared by the second, or by the missing-offer check
	 * that cancels it.
	 */
	private boolean insertCDRPressed			= false;

	public static final int TEXTFIELDWIDTH = 50;

	/**
	 * Dialog size without the table, from setComponentSize; actionTable restores it on close and
	 * grows the height by half on open.
	 */
	private Dimension dimDialog;
	/**
	 * Number of call records shown, set by fillComponents to rCalls.length - 1; used with
	 * actRecordNum to disable navigation at the ends.
	 */
	private int records                                    = 0;
	/**
	 * Zero-based index into rCalls of the shown call; -1 means none, and the counter field shows
	 * this value plus one.
	 */
	private int actRecordNum                               = -1;
	/**
	 * Number of the current CDR; 0 means none is chosen, and emptyComponents then resets the
	 * record counters and disables the fields.
	 */
	private int iCurLfdCDR                                 = 0;
	/**
	 * Customer id found from the combo box name; it filters the table rows and is passed to
	 * ConCallInfo.
	 */
	private Integer iCurKundId				                   = new Integer(0);
	/**
	 * Offer id of the current CDR; while it is 0, fillComponents shows default values instead of
	 * loaded data.
	 */
	private int iCurOfferId                                = 0;
	private String scurCustomerID				           = new String("");	
	/**
	 * Name last taken from the combo box; actionComboCustomer matches it against kund_name to find
	 * iCurKundId.
	 */
	private String scurCustomerName                        = new String("");
	private Locale iternLocale;

	/**
	 * Data object for the current CDR and its call records; fillComponents replaces it on every
	 * load, and the insert paths replace it with the object insert returns.
	 */
	private ConCallInfo				objCDRDetail;
    private int						iNumberCDRDetail       = 0;
    /**
     * Customer model holding one row per CDR; its rows feed the combo box names, the table rows
     * and the offer lookup on table selection.
     */
    private ConCallModel			objKundenDetail;
    /**
     * Row count of objKundenDetail.modell; refreshed after delete and in getTableInfo.
     */
    private int						iNumberKundenDetail    = 0;   

	/**
	 * The table shown in tableViewPane; actionTable replaces it with a new JTable each time the
	 * table is opened.
	 */
	private JTable customerTable               = new JTable();
	private JPanel JAnrufPane                  = new JPanel();
	private JPanel totalRecordPane             = new JPanel();
	private JPanel navRecordPane               = new JPanel();
	private JPanel optRecordPane               = new JPanel();
	private JPanel dataRecordPane              = new JPanel();
	
	/**
	 * Holds the scroll pane for the table; actionTable removes the old scroll pane before adding a
	 * new one.
	 */
	private JPanel tableViewPane               = new JPanel();

	/**
	 * Current scroll pane in tableViewPane, kept so that actionTable can remove it on the next
	 * open.
	 */
	private JScrollPane tablePane;

	// Label Field der Textfelder definieren
	private JLabel  labelCurCustomer           = new JLabel();
	private JLabel  labelCDRName               = new JLabel();
	private JLabel  labelCDRDescription        = new JLabel();
	private JLabel  labelCDRDate               = new JLabel();
	private JLabel  labelTarModel              = new JLabel();
	private JLabel 	labelTaktCount            = new JLabel();
	private JLabel 	labelCallCount            = new JLabel();
	private JLabel 	labelCosts                = new JLabel();
	private JLabel 	labelCallZone             = new JLabel();
	private JLabel 	labelTimeZone             = new JLabel();  
	private JLabel 	labelCustlfd              = new JLabel();
	private JLabel 	labelCustName             = new JLabel();
	private JLabel 	labelOfferName            = new JLabel();  
	private JLabel 	labeltotalCosts   		  = new JLabel();  

	//Text Dialog definieren 
	private JComboBox  comboBoxCustomer        ;
	private JTextField textFieldCDRName        = new JTextField(TEXTFIELDCOLS);
	private JTextField textFieldCDRDescription = new JTextField(TEXTFIELDCOLS);
	private JTextField textFieldCDRDate		   = new JTextField(TEXTFIELDCOLS);
	private JTextField textFieldTarModel       = new JTextField(TEXTFIELDCOLS);
	private JTextField textFieldTaktCount      = new JTextField(TEXTFIELDCOLS);
	private JTextField textFieldCallCount      = new JTextField(TEXTFIELDCOLS);
	private JTextField textFieldCosts          = new JTextField(TEXTFIELDCOLS);
	private JTextField textFieldCallZone       = new JTextField(TEXTFIELDCOLS);
	private JTextField textFieldTimeZone       = new JTextField(TEXTFIELDCOLS);
	private JTextField textFieldtotalCosts	   = new JTextField(TEXTFIELDCOLS);
	/**
	 * Shows the one-based number of the shown call record.
	 */
	private JTextField textFieldActualCall     = new JTextField(TEXTFIELDCOLS2);

	//Vector definieren
	private Vector generalLabel                = new Vector();
	/**
	 * generalLabel and generalValue are parallel: the label at index i is laid out, sized and
	 * paired with the value component at the same index.
	 */
	private Vector generalValue                = new Vector();
	/**
	 * Names for the combo box: a placeholder at index 0, then customer names from
	 * fill_comboBoxCustomer.
	 */
	private Vector vcustomNames				   = new Vector();

	//Button definieren
	private JButton buttonFirst                = new JButton();
	private JButton buttonPrev                 = new JButton();
	private JButton buttonNext                 = new JButton();
	private JButton buttonLast                 = new JButton();
	private JButton buttonNew                  = new JButton();
	private JButton buttonDelete               = new JButton();
	private JButton buttonTable                = new JButton();
	private JButton buttonClose                = new JButton();
	private JButton buttonInsert               = new JButton();
	private JButton buttonCDRLoad              = new JButton();
	private JButton buttonAnalyse              = new JButton();
	private JButton buttonCustomer             = new JButton();
    
	// Icon für die Buttons definieren
	private ImageIcon buttonFirstIcon          = new ImageIcon("img/first.gif");
	private ImageIcon buttonPrevIcon           = new ImageIcon("img/prev.gif");
	private ImageIcon buttonNextIcon           = new ImageIcon("img/next.gif");
	private ImageIcon buttonLastIcon           = new ImageIcon("img/last.gif");
	private ImageIcon buttonNewIcon            = new ImageIcon("img/new.gif");
	private ImageIcon buttonDeleteIcon         = new ImageIcon("img/delete.gif");
	private ImageIcon buttonDownIcon           = new ImageIcon("img/down.gif");
	private ImageIcon buttonUpIcon             = new ImageIcon("img/up.gif");
	/**
	 * Icon that New and Insert switch to after their first press, marking that the second press
	 * will save; buttonNewIcon puts them back.
	 */
	private ImageIcon buttonNew2Icon           = new ImageIcon("img/new2.gif");

	private JTable customertable               = new JTable();

	/**
	 * Owner frame, passed on to the JKunde dialog opened by actionCustomer.
	 */
	private Frame parentFrame;

	//
	//Konstruktor
	//
	public JAnruf(Frame parent, Locale iternLocale) {

		// Initialisierung der Komponente
		super(parent);

		// Parameter zwischenspeichern
		parentFrame          = parent;
		// Locale kept for setLocaleText and for the JKunde dialog.
		this.iternLocale     = iternLocale;

		//Kunden Klasse instanziieren
		objKundenDetail = new ConCallModel(JTarif.verbindung);
		objKundenDetail.init();
        // The row count decides whether the dialog is built at all; fill_comboBoxCustomer reads
        // row 0, so an empty model would fail there.
        iNumberKundenDetail = objKundenDetail.modell.length;
        
        // With no rows only a message is shown and no components are laid out.
        if (iNumberKundenDetail == 0) { 
        	JOptionPane.showMessageDialog(this, "Es existieren keine Eintraege! Anzahl : " + iNumberKundenDetail);
        }
        
        else {
			// Relation der Komponente ermitteln
			// Layout der Komponente erzeugen
			createJComponentVector();
			// Order matters: createJComponentVector creates the combo box that this layout wires,
			// setLocaleText sets the label texts that setComponentSize measures, and
			// setComponentSize sets dimDialog, which showJAnruf uses.
			createJAnrufLayout();
			setLocaleText(iternLocale);
			setComponentSize();
			showJAnruf();
        }
	}


	/**
	 * Runs JOptimize.getBestMix for the current customer, offer and CDR number over a fixed date
	 * range, using the shared connection.
	 */
	private void actionAnalyse() {
		Panel analysePane = new Panel();

		// Layout der Komponente erzeugen
		analysePane.setLayout(new BoxLayout(totalRecordPane, BoxLayout.Y_AXIS));

		//Optimierer aufrufen
		JOptimize optimizer = new JOptimize(iCurKundId, 
											   iCurOfferId,
											   iCurLfdCDR,                                         
											   "1900-01-01",
											   "2010-02-01", 
											   JTarif.verbindung);
		
		optimizer.getBestMix();

	}

	private void actionCDRLoad() {
		JOptionPane.showMessageDialog(this, "-Load CDR- Pressed");
	}


	/**
	 * Closes the dialog and releases its window resources.
	 */
	final void actionClose() {
		dispose();
	}


    // Selektion : Combo Customer
    private void actionComboCustomer () {
     
		// Looks up the id of the chosen name in the model; the loop stops at the first row with
		// that name and leaves iCurKundId unchanged when no row matches.
		scurCustomerName =  String.valueOf(comboBoxCustomer.getSelectedItem());
	
	  
	  // The bound iNumberKundenDetail - 1 leaves the last model row out of the search, as in
	  // fill_comboBoxCustomer and getTableInfo.
	  for (int index = 0; index < (iNumberKundenDetail-1); index++) {
		  if (scurCustomerName.equals(objKundenDetail.modell[index].kund_name)) {
		      iCurKundId = new Integer(objKundenDetail.modell[index].kund_id);
		      break;
		  }
	  }
	   
   scurCustomerName    =   String.valueOf(comboBoxCustomer.getSelectedItem());

   // Index 0 is the placeholder entry, so only a real name moves the form to the CDR level.
   if (comboBoxCustomer.getSelectedIndex() > 0) {
 	 iEnableLevel = LEVEL_CDR;
	 setEnabledComponents();
	 // If the table is open, the first call closes it and the second reopens it with the new
	 // customer's rows; if it is closed, only the second call runs and opens it.
	 if (tableView) { 
 		actionTable();
	 }
 	 actionTable();
 	}	
   else {
 		// Choosing the placeholder closes any open table and returns to the customer level.
 		JOptionPane.showMessageDialog(this,"Please select a Customer");
 		if (tableView) { 
 			actionTable();
 		}
 		iEnableLevel = LEVEL_CUSTOMER;  
        emptyComponents();
   }
}


	/**
	 * Opens the customer dialog with the same owner and locale; it is shown before pack is called.
	 */
	private void actionCustomer() {
		JKunde kunde = new JKunde(parentFrame, iternLocale);
		kunde.show();
		kunde.pack();
	}


	// Löschvorgang
	// müssen dabei cDR gelöscht werden
	private void actionDelete() {
		// Deletes the current CDR through objCDRDetail, then rebuilds the customer model so the
		// names and table rows no longer include it.
		objCDRDetail.delete();
		// Kunden Model neu erzeugen
		objKundenDetail = new ConCallModel(JTarif.verbindung);
		objKundenDetail.init();
		// The new row count is read before the combo names are rebuilt, because
		// fill_comboBoxCustomer loops up to this count.
		iNumberKundenDetail = objKundenDetail.modell.length;
		
		// ComboBox neu einlesen	
		fill_comboBoxCustomer(vcustomNames);
		
		// After a delete nothing is selected, so the form drops back to the customer level and its
		// fields are cleared.
		iEnableLevel = LEVEL_CUSTOMER; 
		emptyComponents();
		setEnabledComponents();

	    // Closes the table if it is open; it is not reopened here.
	    if (tableView) {
	    	actionTable();
	    } 
	}


    // Nachladen der Daten vom 1. Datensatz
	private void actionFirst() {
		// Each navigation method only moves actRecordNum; fillComponents reloads the CDR from the
		// database and shows the record at that index.
		actRecordNum = 0;
		iEnableLevel = LEVEL_NEWCALL;
		fillComponents(); 
	}


	/**
	 * Two-step insert of a CDR header: the first press prepares an empty form, the second saves
	 * it. Example: press 1 sets insertCDRPressed and level 4; press 2 copies the header fields,
	 * inserts and shows the stored record.
	 */
	private void actionInsert() {
		
	    // First press: objCDRDetail is reused only if it belongs to the current customer,
	    // otherwise a new one with offer 0 and CDR number 0 is created.
	    if (!insertCDRPressed) {
	    	if (objCDRDetail == null || objCDRDetail.kund_id != iCurKundId.intValue())
	    		objCDRDetail = new ConCallInfo(iCurKundId.intValue(), 0, 0, JTarif.verbindung);
	    	// A non-zero offer id in JTarif's public fields is taken over as the offer of the new
	    	// CDR, together with its name.
	    	if  (JTarif.ipubOfferId != 0) {
	    	    //neues Tarifmodell übernehmen, wenn in JStandort schon
	    	    // neue Daten eingetragen worden waren
	    	    // geht über public Parameter aus JTarif
	    		textFieldTarModel.setText(JTarif.spubOfferName); 
	    		objCDRDetail.offer_id =JTarif.ipubOfferId;
	    	}
	    
		    // Switching the icon and setting level 4 makes the header fields editable and locks
		    // call navigation until the second press.
		    buttonInsert.setIcon(buttonNew2Icon);
			iEnableLevel = LEVEL_NEWCDR;
			emptyComponents();
			setEnabledComponents();
			insertCDRPressed = true;
	    }

		else {
			
			// Second press: with insertPressed clear, updateClassData copies the header fields
			// into objCDRDetail.
			updateClassData(); //Änderungen übernehmen
			
			// Without an offer from JTarif and with an empty tariff field there is nothing to
			// insert, so the two-step state is reset and nothing is saved.
			if (JTarif.ipubOfferId == 0 && textFieldTarModel.getText().equals("")) {
			    JOptionPane.showMessageDialog(this, "Bitte wählen Sie ein Tarifmodell.");
			    insertCDRPressed = false;
			    buttonInsert.setIcon(buttonNewIcon);
			    return;
			}
                        
			// insert returns the stored CDR object; its offer id and CDR number become current so
			// that fillComponents reloads the new record.
			objCDRDetail = objCDRDetail.insert(objCDRDetail.offer_id, false, true);
			iCurOfferId = objCDRDetail.offer_id;
			iCurLfdCDR = objCDRDetail.lfd_nr;
			fillComponents();
			JOptionPane.showMessageDialog(this, "Data has been successfully inserted!");
			insertCDRPressed = false;
			buttonInsert.setIcon(buttonNewIcon);
		    // Re-reads the customer model so the table built next includes the new CDR.
		    objKundenDetail.init();
			
			// These two calls always end with the table open: if it was shown, the first closes it
			// and the second rebuilds it.
			if (tableView) {
				actionTable();
			}
	    	actionTable();
		}
	    
	}

// Holen der letzten Zeile		
	 private void actionLast() {
		 // Last index is records - 1. Example: rCalls of length 4 gives records 3, so this shows
		 // index 2.
		 actRecordNum = records - 1;
		 iEnableLevel = LEVEL_NEWCALL ;
		 fillComponents();
	}


	/**
	 * Two-step insert of a call record under the current CDR. The first press clears only the call
	 * fields, because emptyComponents keeps the header fields at level 3; the second press saves.
	 */
	private void actionNew() {		
		// wenn neuen Datensatz aufgerufen wird
		if (!insertPressed) {
			buttonNew.setIcon(buttonNew2Icon);
			buttonNew.setAlignmentY(Component.BOTTOM_ALIGNMENT);		
			iEnableLevel = LEVEL_NEWCALL;
		    // Textfelder leeren
			emptyComponents();
			insertPressed = true;
		}
		else {
			// With insertPressed set, updateClassData writes the entered call into the last slot
			// of rCalls before insert is called.
			updateClassData();
			JOptionPane.showMessageDialog(this, "aktual Offer_id "+ iCurOfferId);
			// Inserts under iCurOfferId and keeps the returned object, which fillComponents then
			// replaces by a fresh load.
			objCDRDetail = objCDRDetail.insert( iCurOfferId, false, false); 
			fillComponents();
			JOptionPane.showMessageDialog(this, "Data has been successfully inserted!");
			insertPressed = false;
			buttonNew.setIcon(buttonNewIcon);

			// As in actionInsert, these calls always leave the table open and rebuilt.
			if (tableView) {
				actionTable();
			}
	    	actionTable();
		}		
    } // actionNew


// Aufrollen bis letzten Datensatz
 	 private void actionNext() {
		  // Moving past the ends is prevented only by setEnabledComponents disabling the buttons
		  // at index 0 and at records - 1.
		  actRecordNum++;
		  iEnableLevel = LEVEL_NEWCALL;
	      fillComponents();
	}


		/**
		 * Dispatches on the action commands set in createJAnrufLayout; a command matching none of
		 * them is ignored.
		 */
		public void actionPerformed(ActionEvent e) {
		String actionCommand = e.getActionCommand();
	
		if (actionCommand.equals("actionFirst")) {
			actionFirst();
		} else if (actionCommand.equals("actionPrev")) {
			actionPrev();
		} else if (actionCommand.equals("actionNext")) {
			actionNext();
		} else if (actionCommand.equals("actionLast")) {
			actionLast();
		} else if (actionCommand.equals("actionNew")) {
  		    actionNew(); 				
		} else if (actionCommand.equals("actionDelete")) {
			actionDelete();
		} else if (actionCommand.equals("actionTable")) {
			actionTable();
		} else if (actionCommand.equals("actionClose")) {
			actionClose();
		} else if (actionCommand.equals("actionInsert")) {
	  	   	actionInsert();
		} else if (actionCommand.equals("actionCDRLoad")) {
			actionCDRLoad();
		} else if (actionCommand.equals("actionAnalyse")) {
			actionAnalyse();
		} else if (actionCommand.equals("actionCustomer")) {
			actionCustomer();
		} else if (actionCommand.equals("actionComboCustomer")) {
			actionComboCustomer();
		}
	}


			/**
			 * Moves back one record; at index 0 the Prev button is already disabled by
			 * setEnabledComponents.
			 */
			private void actionPrev() {
			actRecordNum--;
			iEnableLevel = LEVEL_NEWCALL;
			fillComponents();
	}


    // TableView erzeugen
    // oder zurückschalten auf ursprüngliche
    // Darstellung
      
	private void actionTable() {
		
		// Closing: the dialog returns to dimDialog. The table button is disabled here, but
		// setEnabledComponents at level 2 enables it again.
		if (tableView) {
			tableView = false ;
            buttonTable.setIcon(buttonDownIcon);
			setSize(dimDialog);
			setResizable(false);
			// Enabled
			buttonTable.setEnabled(false);
			//Zustand zurücksetzen wieder Alles möglich außer Tabelle
			iEnableLevel = LEVEL_CDR;
			setEnabledComponents();
	    	}
		  else {
			// Opening: the table is rebuilt from the current model on each open, so changes from
			// inserts and deletes show up.
			tableView = true ;
            buttonTable.setIcon(buttonUpIcon);
			// The old scroll pane must go first; otherwise tableViewPane would hold both the old
			// and the new table.
			tableViewPane.remove(tablePane);
			setResizable(false);
			// Rows come from getTableInfo and headers from getColumnNames, both in the same
			// six-column order, with the CDR number in column 0.
			customerTable = new JTable(getTableInfo(), getColumnNames());
			customerTable.setPreferredScrollableViewportSize(new Dimension(450, 80));
			customerTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);	

		    //Ask for selection changes.
			ListSelectionModel rowSM = customerTable.getSelectionModel();
		    // On a selection, the CDR number is read from column 0 and the matching model row
		    // gives the offer id that fillComponents needs to load that CDR.
		    rowSM.addListSelectionListener(new ListSelectionListener() {
		        public void valueChanged(ListSelectionEvent e) {
		            ListSelectionModel lsm =
		                (ListSelectionModel)e.getSource();
		            if (!lsm.isSelectionEmpty()) {
					    int							iCurRow = lsm.getMinSelectionIndex();
				        // Column 0 holds the CDR number as a String (see getTableInfo), so it is
				        // parsed back to an int.
				        iCurLfdCDR                = Integer.parseInt(String.valueOf(customerTable.getValueAt(iCurRow,0)));
						int i = 0;
						// The loop condition does not change; the loop ends through the break when
						// kund_id and lfd_nr both match.
						while (iNumberKundenDetail > 1) {
							
				        if (objKundenDetail.modell[i].kund_id == iCurKundId.intValue() && 
				            objKundenDetail.modell[i].lfd_nr  == iCurLfdCDR) {				
				            //je nach selektierten Eintrag ändert sich der
				            //übergabe Wert wegen Unterscheidung verschiedener Tarite
				            //beim Einlesen der CDR's			               
				            iCurOfferId = objKundenDetail.modell[i].offer_id;		
				            break;
				        }
				        
				        i++;
				        }
		            
		            // A newly selected CDR always starts at its first call record.
		            actRecordNum = 0;
		            iEnableLevel = LEVEL_NEWCALL;
		            fillComponents();  
		        }
		      }
		    });

		    // Only whole rows can be selected, so getMinSelectionIndex names one CDR.
		    customerTable.setCellSelectionEnabled(false);
			customerTable.setColumnSelectionAllowed(false);
			customerTable.setRowSelectionAllowed(true);
		    
			tablePane = new JScrollPane(customerTable);
			tableViewPane.add(tablePane, BorderLayout.CENTER);
			// Makes room for the table by growing the height by half. Example: a 400 x 300 dialog
			// becomes 400 x 450.
			setSize(new Dimension(dimDialog.width, 3 * dimDialog.height / 2));
			iEnableLevel = LEVEL_CDR;
			setEnabledComponents();
	    	}
	}


//Features wie befüllen wird festgelegt
	private void addComponents(JPanel container, Component label,
							   Component value) {

		// Builds one row: the label, a 5-pixel gap, the value, then glue that keeps the pair at
		// the left; a 5-pixel vertical gap follows the row.
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
		pane.add(label);
		pane.add(Box.createRigidArea(new Dimension(5,0)));
		pane.add(value);
		pane.add(Box.createHorizontalGlue());
 
		container.add(pane);
		container.add(Box.createRigidArea(new Dimension(0, 5)));
	}


	// Neues Layout erzeugen
	private void createJAnrufLayout() {
		
		// The form and buttons sit in the north, and the table area fills the center below them.
		JAnrufPane.setLayout(new BorderLayout());
		JAnrufPane.add(totalRecordPane, BorderLayout.NORTH);
		JAnrufPane.add(tableViewPane, BorderLayout.CENTER);
	 
		// Puts an empty table in place at start, so the first actionTable has a scroll pane to
		// remove.
		tablePane = new JScrollPane(customerTable);
		tableViewPane.add(tablePane, BorderLayout.CENTER);

		totalRecordPane.setLayout(new BoxLayout(totalRecordPane, BoxLayout.Y_AXIS));
		totalRecordPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		dataRecordPane.setLayout(new BoxLayout(dataRecordPane, BoxLayout.Y_AXIS));
		dataRecordPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
	    // Features wie Textfelder mit ihren ausgebenen Text erzeugen
		for (int i=0; i<generalLabel.size(); i++) {
			// Pairs label i with value i; requires createJComponentVector to have run so both
			// vectors are filled.
			addComponents(dataRecordPane, (Component)generalLabel.elementAt(i), (Component)generalValue.elementAt(i));
		}

		totalRecordPane.add(dataRecordPane);
		totalRecordPane.add(Box.createRigidArea(new Dimension(0,10)));

		// Navigation row: first, previous, the counter field, next, last and new, with the
		// customer button pushed to the right by glue.
		navRecordPane.setLayout(new BoxLayout(navRecordPane, BoxLayout.X_AXIS));
		navRecordPane.add(buttonFirst);
		navRecordPane.add(buttonPrev);
		navRecordPane.add(textFieldActualCall);
		navRecordPane.add(buttonNext);
		navRecordPane.add(buttonLast);
		navRecordPane.add(buttonNew);
		navRecordPane.add(Box.createHorizontalGlue());
		navRecordPane.add(buttonCustomer);

		totalRecordPane.add(navRecordPane);
		totalRecordPane.add(Box.createRigidArea(new Dimension(0,10)));

		// Option row: delete, insert, load, analyse, table and close, separated by 5-pixel gaps.
		optRecordPane.setLayout(new BoxLayout(optRecordPane, BoxLayout.X_AXIS));
		optRecordPane.add(buttonDelete);
		optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
		optRecordPane.add(buttonInsert);
		optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
		optRecordPane.add(buttonCDRLoad);
		optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
		optRecordPane.add(buttonAnalyse);
		optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
		optRecordPane.add(buttonTable);
		optRecordPane.add(Box.createRigidArea(new Dimension(5,0)));
		optRecordPane.add(buttonClose);

		totalRecordPane.add(optRecordPane);
 
		setContentPane(JAnrufPane);
		// The combo box is wired here, after createJComponentVector has already selected index 0,
		// so that selection causes no action event.
		comboBoxCustomer.setActionCommand("actionComboCustomer");
		comboBoxCustomer.addActionListener(this);
		buttonCustomer.setActionCommand("actionCustomer");
		buttonCustomer.addActionListener(this);
		buttonInsert.setActionCommand("actionInsert");
		buttonInsert.addActionListener(this);
		buttonCDRLoad.setActionCommand("actionCDRLoad");
		buttonCDRLoad.addActionListener(this);
		buttonAnalyse.setActionCommand("actionAnalyse");
		buttonAnalyse.addActionListener(this);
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
		buttonTable.setActionCommand("actionTable");
		buttonTable.addActionListener(this);
		buttonClose.setActionCommand("actionClose");
		buttonClose.addActionListener(this);
	}


	/**
	 * Builds the combo box and the two parallel vectors of labels and value components; both must
	 * have the same length and order.
	 */
	private void createJComponentVector() {
		
		// Rebuilds vcustomNames; the combo box is then created on that new vector.
		fill_comboBoxCustomer(vcustomNames);
		// Erzeugen der ComboBox	
		comboBoxCustomer  =	new JComboBox(vcustomNames);
		// Starts on the placeholder entry, so no customer is chosen.
		comboBoxCustomer.setSelectedIndex(0);

		// Eleven labels, matching one-to-one the eleven value components added below, starting
		// with the customer combo box.
		generalLabel.add(labelCurCustomer);
		generalLabel.add(labelCDRName);
		generalLabel.add(labelCDRDescription);
		generalLabel.add(labelCDRDate);
		generalLabel.add(labelTarModel);
		generalLabel.add(labelTaktCount);
		generalLabel.add(labelCallCount);
		generalLabel.add(labelCosts);
		generalLabel.add(labelCallZone);
		generalLabel.add(labelTimeZone);
		generalLabel.add(labeltotalCosts);
		// erzeugen des zugehörigen Werte-Vektors	
		generalValue.add(comboBoxCustomer);
		generalValue.add(textFieldCDRName);
		generalValue.add(textFieldCDRDescription);
		generalValue.add(textFieldCDRDate);
		generalValue.add(textFieldTarModel);
		generalValue.add(textFieldTaktCount);
		generalValue.add(textFieldCallCount);
		generalValue.add(textFieldCosts);
		generalValue.add(textFieldCallZone);
		generalValue.add(textFieldTimeZone);
		generalValue.add(textFieldtotalCosts);
	}


	// wenn Enable Level 3 gesetzt wird, den Parameter verwenden
	// totale Entleerung aller Textfelder
    private  void emptyComponents() {

		// At level 3 a new call is added to the shown CDR, so its name, description and date stay
		// in place.
		if (iEnableLevel != LEVEL_NEWCALL) {
			textFieldCDRName.setText("");
			textFieldCDRDescription.setText("");
			textFieldCDRDate.setText("");
		}

		// Call fields get neutral defaults; the cost fields use a dot as decimal separator, which
		// new Float in updateClassData can parse.
		textFieldTaktCount.setText("0");
		textFieldCallCount.setText("0");
		textFieldCosts.setText("0.00");
		textFieldCallZone.setText("0");
		textFieldTimeZone.setText("");
		textFieldtotalCosts.setText("0.00");

		// With no CDR chosen there are no records: the index goes to -1, the counter shows 0 and
		// the data fields are disabled.
		if (iCurLfdCDR == 0) {
			records = 0;
			actRecordNum = -1;
			textFieldCDRName.setEnabled(false);
			textFieldCDRDescription.setEnabled(false);
			textFieldTarModel.setEnabled(false);
			textFieldTaktCount.setEnabled(false);
			textFieldCallCount.setEnabled(false);
			textFieldCosts.setEnabled(false);
			textFieldCallZone.setEnabled(false);
			textFieldTimeZone.setEnabled(false);
			textFieldCDRDate.setEnabled(false);
		}

		// Shows the one-based record number, so index -1 appears as 0.
		textFieldActualCall.setText(Integer.toString(actRecordNum + 1));
	}


	// laden der Daten in alle Textfelder
	// Datenbank zugriff + beginn Offset regeln
	private void fillComponents() {
        
		// Reloads the CDR for the current customer, offer and CDR number; the old objCDRDetail is
		// replaced.
		objCDRDetail = new ConCallInfo(iCurKundId,
							   iCurOfferId,			  
							   iCurLfdCDR,
							   JTarif.verbindung);
		
		objCDRDetail.init();
		// records is one less than the length of rCalls, and the navigation limits in
		// setEnabledComponents are based on it.
		records = objCDRDetail.rCalls.length-1;
        
 		// Offer id 0 means no CDR is loaded, so fixed defaults are shown; the cost texts here use
 		// a comma.
 		if  (iCurOfferId == 0) {			 
			textFieldCDRName.setText("");
			textFieldCDRDescription.setText("");
			textFieldCDRDate.setText("01.01.1999");
			textFieldTarModel.setText("");
			textFieldTaktCount.setText("0");
			textFieldCallCount.setText("0");
			textFieldCosts.setText("0,00");
			textFieldCallZone.setText("0");
			textFieldTimeZone.setText("");
	        textFieldtotalCosts.setText("0,00");	      
		}
		else {
              // Header fields come from the loaded CDR object.
              textFieldCDRName.setText(String.valueOf(objCDRDetail.cinv_renr));
              textFieldtotalCosts.setText(String.valueOf(objCDRDetail.cinv_cost));
              textFieldCDRDate.setText(String.valueOf(objCDRDetail.cd_von));
              textFieldCDRDescription.setText(objCDRDetail.cinv_description);
              textFieldTarModel.setText(objCDRDetail.offer_name);
				// Call fields are filled only for a valid index and when rCalls has more than one
				// element.
				if  (actRecordNum>=0 && objCDRDetail.rCalls.length > 1) {
					textFieldTaktCount.setText(String.valueOf(objCDRDetail.rCalls[actRecordNum].takt_count));
					textFieldCallCount.setText(String.valueOf(objCDRDetail.rCalls[actRecordNum].call_count));
					textFieldCosts.setText(String.valueOf(objCDRDetail.rCalls[actRecordNum].cost));
					textFieldTimeZone.setText(String.valueOf(objCDRDetail.rCalls[actRecordNum].timezone));
					textFieldCallZone.setText(String.valueOf(objCDRDetail.rCalls[actRecordNum].zone_id));
				}

				// Takes the CDR number from the loaded object, so later loads and emptyComponents
				// see the stored number.
				iCurLfdCDR = objCDRDetail.lfd_nr;
		}
		
		textFieldActualCall.setText(Integer.toString(actRecordNum + 1));
		// Updates the enable state for the new index and record count.
		setEnabledComponents();
	}                    


	//ComboBox mit Customer-Namen füllen
	private void fill_comboBoxCustomer(Vector customNames) { 
		
		// Builds a new vector and then replaces vcustomNames with it; the customNames parameter is
		// not read.
		Vector tmpcustomNames	= new Vector();
		String oldName       	= new String("");
		String customName    	= new String("");

		// Index 0 is a placeholder, which actionComboCustomer treats as no customer selected.
		tmpcustomNames.add(new String("Customer-Names "));
		// Reads row 0 without a check, so the model must have at least one row.
		customName						= new String(objKundenDetail.modell[0].kund_name);
		tmpcustomNames.add(customName);
		
		// Skips a name only when it equals the one just before it. Example: rows A, A, B, A, C
		// give the placeholder, A, B, A; the loop stops before the last row, so C is not added.
		for (int i = 1; i < iNumberKundenDetail-1; i++) {
			oldName			           	= customName;
			customName			       	= new String(objKundenDetail.modell[i].kund_name);

			if (!oldName.equals(customName)) { 
	             tmpcustomNames.add(customName);
	         }
		 }
		
		// Jetzt erst Vektor füllen
		this.vcustomNames = tmpcustomNames;
	}

 
	// Überschriften in den Tableview Spalten
	private Vector getColumnNames() {

	// Header texts come from labels set in setLocaleText; the order matches the row order built in
	// getTableInfo.
	Vector columnNames	= new Vector();

	columnNames.add(new String(labelCustlfd.getText()));
	columnNames.add(new String(labelCustName.getText()));
	columnNames.add(new String(labelCDRName.getText()));
	columnNames.add(new String(labelCDRDescription.getText()));
	columnNames.add(new String(labelOfferName.getText()));
	columnNames.add(new String(labelCDRDate.getText()));

	return columnNames;
}

 	//Select all Info über alle Kunden
	//für ausgewählte Kunden
	private Vector getTableInfo() {
       	
    // Refreshes the row count, because the model may have been re-read since the count was last
    // taken.
    iNumberKundenDetail = objKundenDetail.modell.length;
       	       	
    Vector tableInfo = new Vector();
	
	// Keeps only rows of the current customer, each with CDR number, name, invoice number,
	// description, offer name and date; the last model row is not visited.
	for (int i = 0; i < iNumberKundenDetail-1; i++) {

		if (iCurKundId.intValue() == objKundenDetail.modell[i].kund_id) {
			Vector info = new Vector();		
			info.add(String.valueOf(objKundenDetail.modell[i].lfd_nr));
			info.add(objKundenDetail.modell[i].kund_name);
			info.add(objKundenDetail.modell[i].rechnungsnummer);		
			info.add(objKundenDetail.modell[i].call_description);
			info.add(objKundenDetail.modell[i].offer_name);
			info.add(objKundenDetail.modell[i].cd_von);

			tableInfo.add(info);
		}
	}
	
	return tableInfo;
}


    private   void selectTableInfo(JTable CustTable) {

	int iNumberRows     = CustTable.getRowCount();
	int iNumberColumns  = CustTable.getColumnCount();
}


	// relative Größen abstimmen
	private void setComponentSize() {
		//
		Dimension labelSize                 = new Dimension(0,0);
		Dimension valueSize                 = new Dimension(0,0);
		
		// Finds the widest and tallest label so every label gets the same size and the value
		// column lines up; this uses texts set by setLocaleText.
		for (int i=0; i<generalLabel.size(); i++) {
			labelSize.width  = Math.max(labelSize.width, ((JLabel)generalLabel.elementAt(i)).getPreferredSize().width);
			labelSize.height = Math.max(labelSize.height, ((JLabel)generalLabel.elementAt(i)).getPreferredSize().height);
		}

		// Every value component gets the fixed width TEXTFIELDWIDTH and the height of the first
		// value, the combo box.
		valueSize.width = TEXTFIELDWIDTH;
		valueSize.height = ((JComponent)generalValue.firstElement()).getPreferredSize().height;
		
		for (int i=0; i<generalLabel.size(); i++) {
		((JLabel)generalLabel.elementAt(i)).setMinimumSize(labelSize);
		((JLabel)generalLabel.elementAt(i)).setPreferredSize(labelSize);
		((JLabel)generalLabel.elementAt(i)).setMaximumSize(labelSize);

		((JComponent)generalValue.elementAt(i)).setPreferredSize(valueSize);
		((JComponent)generalValue.elementAt(i)).setMaximumSize(valueSize);
		}

		//gleicher Versatz um Position von Buttons
		Dimension ButtonFirstSize             = buttonFirst.getPreferredSize();
		// The counter field gets the size of the first navigation button, so the navigation row
		// has even spacing.
		textFieldActualCall.setMinimumSize(ButtonFirstSize);
		textFieldActualCall.setPreferredSize(ButtonFirstSize);
		textFieldActualCall.setMaximumSize(ButtonFirstSize);

		// The delete button gets the size of the load button.
		Dimension ButtonDeleteSize             = buttonCDRLoad.getPreferredSize();
		buttonDelete.setMinimumSize(ButtonDeleteSize);
		buttonDelete.setPreferredSize(ButtonDeleteSize);
		buttonDelete.setMaximumSize(ButtonDeleteSize);

		//Größe des Dialogs mit Rand
		dimDialog = totalRecordPane.getPreferredSize();
		// Adds a 30-pixel border to the preferred size of the form; actionTable uses this stored
		// size to restore the dialog.
		dimDialog.width += 30;		
		dimDialog.height += 30; 
	}


	//Methode für das enable- und disable- Verhalten der Komponenten
    private   void setEnabledComponents() {
		//nie EditZugriff auf totalCosts möglich
		textFieldtotalCosts.setEnabled(false);
		
		// Level 1: every data field and navigation button is off. The table button stays enabled
		// while the table is shown, so it can still be closed.
		if (iEnableLevel == LEVEL_CUSTOMER) {
			textFieldCDRName.setEnabled(false);
			textFieldCDRDescription.setEnabled(false);
			textFieldTaktCount.setEnabled(false);
			textFieldCDRDate.setEnabled(false);
			textFieldTarModel.setEnabled(false);
			textFieldCallCount.setEnabled(false);
			textFieldCosts.setEnabled(false);
			textFieldCallZone.setEnabled(false);
			textFieldTimeZone.setEnabled(false);
			textFieldtotalCosts.setEnabled(false);
			buttonFirst.setEnabled(false);
			buttonPrev.setEnabled(false);
			textFieldActualCall.setEnabled(false);
			buttonNext.setEnabled(false);
			buttonLast.setEnabled(false);
			buttonNew.setEnabled(false);			
			if (!tableView) {
			    buttonTable.setEnabled(false);
			}			
			buttonDelete.setEnabled(false);
			buttonInsert.setEnabled(false);
		  }

		else if (iEnableLevel == LEVEL_CDR) {
			// Level 2 changes only these four buttons; all other components keep their previous
			// state.
			buttonTable.setEnabled(true);			
			buttonDelete.setEnabled(false);
			buttonInsert.setEnabled(true);
			buttonCDRLoad.setEnabled(true);
		} 

		else if (iEnableLevel == LEVEL_NEWCDR) {
			// Level 4: the header fields are editable and navigation is locked. Total costs is
			// enabled again here, after being disabled at the top.
			textFieldCDRName.setEnabled(true);
			textFieldCDRDescription.setEnabled(true);
			textFieldCDRDate.setEnabled(true);
			textFieldTarModel.setEnabled(true);
			textFieldTaktCount.setEnabled(false);
			textFieldCallCount.setEnabled(false);
			textFieldCosts.setEnabled(false);
			textFieldCallZone.setEnabled(false);
			textFieldTimeZone.setEnabled(false);
			textFieldtotalCosts.setEnabled(true);
			buttonFirst.setEnabled(false);
			buttonPrev.setEnabled(false);
			buttonNext.setEnabled(false);
			buttonLast.setEnabled(false);
			buttonNew.setEnabled(false);
		}

		else if (iEnableLevel == LEVEL_NEWCALL) {
			// Level 3: the header is read-only, the call fields are editable and navigation is
			// open.
			textFieldCDRName.setEnabled(false);
			textFieldCDRDescription.setEnabled(false);
			textFieldCDRDate.setEnabled(false);						
			textFieldTarModel.setEnabled(false);
			textFieldTaktCount.setEnabled(true);
			textFieldCallCount.setEnabled(true);
			textFieldCosts.setEnabled(true);
			textFieldCallZone.setEnabled(true);
			textFieldTimeZone.setEnabled(true);
			textFieldtotalCosts.setEnabled(false);
			buttonFirst.setEnabled(true);
			buttonPrev.setEnabled(true);
			buttonNext.setEnabled(true);
			buttonLast.setEnabled(true);
			buttonNew.setEnabled(true);
			buttonDelete.setEnabled(true);
		}

// Navigation am Anfang bzw. Ende der Datensätze sperren
		if (actRecordNum == 0) {
			// These checks run after the level settings and override them. Example: records 3 and
			// index 0 disables first and previous; index 2 disables next and last.
			buttonFirst.setEnabled(false);
			buttonPrev.setEnabled(false);}
		// With no records (index -1, records 0), -1 >= -1 holds, so next and last are disabled
		// too.
		if (actRecordNum >= records-1) {
			buttonNext.setEnabled(false);
			buttonLast.setEnabled(false);}
	}


	//Methode zum setze Text und angepasste Länge auf das verwendete Label
	public void setLocaleText(Locale iternLocale) {

		// Loads the texts from the bundle prop/JAnruf for the given locale; a missing key makes
		// getString throw MissingResourceException.
		ResourceBundle bundle = ResourceBundle.getBundle(JANRUFPROPERTIES, iternLocale);
		setTitle(bundle.getString("TITLE"));
		labelCurCustomer.setText(bundle.getString("LABELCURCUSTOMER"));
		labelCDRName.setText(bundle.getString("LABELCDRNAME"));
		labelCDRDescription.setText(bundle.getString("LABELCDRDESCRIPTION"));
		labelCDRDate.setText(bundle.getString("LABELCDRDATE"));
		labelTarModel.setText(bundle.getString("LABELTARMODEL"));
		labelTaktCount.setText(bundle.getString("LABELTAKTCOUNT"));
		labelCallCount.setText(bundle.getString("LABELCALLCOUNT"));
		labelCosts.setText(bundle.getString("LABELCOSTS"));
		labelCallZone.setText(bundle.getString("LABELCALLZONE"));
		labelTimeZone.setText(bundle.getString("LABELTIMEZONE"));
		labelCustlfd.setText(bundle.getString("LABELCUSTLFD"));
		labelCustName.setText(bundle.getString("LABELCURCUSTOMER1"));
		labelOfferName.setText(bundle.getString("LABELOFFERNAME"));
		labeltotalCosts.setText(bundle.getString("LABELTOTALCOSTS"));
		            
		// Befüllen der Buttons 
		buttonFirst.setIcon(buttonFirstIcon);
		// Icons are set here, and the text of the table button is placed to the left of its icon.
		buttonPrev.setIcon(buttonPrevIcon);
		buttonNext.setIcon(buttonNextIcon);
		buttonLast.setIcon(buttonLastIcon);
		buttonNew.setIcon(buttonNewIcon);
		buttonDelete.setIcon(buttonDeleteIcon);
		buttonTable.setIcon(buttonDownIcon);	
		
		buttonTable.setHorizontalTextPosition(SwingConstants.LEFT);
		
		// einheitliche Ausrichtung der Navigationselemente,
		// hier besonders wegen Icons
        buttonFirst.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonPrev.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		textFieldActualCall.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonNext.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonLast.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonNew.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		buttonCustomer.setAlignmentY(Component.BOTTOM_ALIGNMENT);

		buttonCustomer.setText(bundle.getString("BUTTONCUSTOMER"));
		buttonDelete.setText(bundle.getString("BUTTONDELETE"));
		buttonTable.setText(bundle.getString("BUTTONTABLE"));
		buttonClose.setText(bundle.getString("BUTTONCLOSE"));
		buttonCDRLoad.setText(bundle.getString("BUTTONCDRLOAD"));
		buttonInsert.setText(bundle.getString("BUTTONINSERT"));
		buttonAnalyse.setText(bundle.getString("BUTTONANALYSE"));
		// Each mnemonic is the first character of its bundle value.
		buttonCustomer.setMnemonic(bundle.getString("MNEBUTTONCUSTOMER").charAt(0));
		buttonDelete.setMnemonic(bundle.getString("MNEBUTTONDELETE").charAt(0));
		buttonTable.setMnemonic(bundle.getString("MNEBUTTONTABLE").charAt(0));
		buttonClose.setMnemonic(bundle.getString("MNEBUTTONCLOSE").charAt(0));
		buttonInsert.setMnemonic(bundle.getString("MNEBUTTONINSERT").charAt(0));
		buttonCDRLoad.setMnemonic(bundle.getString("MNEBUTTONCDRLOAD").charAt(0));
		buttonAnalyse.setMnemonic(bundle.getString("MNEBUTTONANALYSE").charAt(0));
		buttonCustomer.setToolTipText(bundle.getString("TTTBUTTONCUSTOMER"));
		buttonFirst.setToolTipText(bundle.getString("TTTBUTTONFIRST"));
		buttonPrev.setToolTipText(bundle.getString("TTTBUTTONPREV"));
		buttonNext.setToolTipText(bundle.getString("TTTBUTTONNEXT"));
		buttonLast.setToolTipText(bundle.getString("TTTBUTTONLAST"));
		buttonNew.setToolTipText(bundle.getString("TTTBUTTONNEW"));
		buttonDelete.setToolTipText(bundle.getString("TTTBUTTONDELETE"));
		buttonTable.setToolTipText(bundle.getString("TTTBUTTONTABLE"));
		buttonClose.setToolTipText(bundle.getString("TTTBUTTONCLOSE"));
		buttonInsert.setToolTipText(bundle.getString("TTTBUTTONINSERT"));
		buttonCDRLoad.setToolTipText(bundle.getString("TTTBUTTONCDRLOAD"));
		buttonAnalyse.setToolTipText(bundle.getString("TTTBUTTONANALYSE"));
	}


	/**
	 * Sets up the window before it is shown: closing listener, initial level-1 state, size, not
	 * resizable and not modal. This method does not call setVisible or show.
	 */
	private void showJAnruf() {
		
		// The window listener receives this dialog.
		addWindowListener(new JAnrufClosure(this));

 		// Runs at level 1 with CDR number 0, so the fields are empty, disabled and the counter
 		// shows 0.
 		emptyComponents();
		setEnabledComponents();

		setSize(dimDialog);
		setResizable(false);
		setModal(false);
	}


	/**
	 * Copies form fields into objCDRDetail before an insert; insertPressed is checked first, so a
	 * pending New press wins over a pending Insert press.
	 */
	private void updateClassData() {
		// The new call goes into the last slot of rCalls. Example: length 4 writes index 3 and
		// sets actRecordNum to 3.
		if (insertPressed) { // update als neu insert zu behandelen	
			//über RecNum der incrömentiert hier umgesetzt wird
			actRecordNum = objCDRDetail.rCalls.length -1;

		    // Replaces whatever that slot held with a fresh record.
		    objCDRDetail.rCalls[actRecordNum] = new DTCallRecord();

			// parseInt and new Float throw NumberFormatException on text that is not a plain
			// number; the time zone field, emptied to "", needs a number here.
			objCDRDetail.rCalls[actRecordNum].takt_count       = Integer.parseInt(textFieldTaktCount.getText());
			objCDRDetail.rCalls[actRecordNum].call_count       = Integer.parseInt(textFieldCallCount.getText());
			objCDRDetail.rCalls[actRecordNum].cost             = new Float(textFieldCosts.getText());
			objCDRDetail.rCalls[actRecordNum].zone_id          = Integer.parseInt(textFieldCallZone.getText());
			objCDRDetail.rCalls[actRecordNum].timezone         = Integer.parseInt(textFieldTimeZone.getText());
		}
		else if (insertCDRPressed) {	
			// Header branch: takes name, description, tariff name and date as text.
			objCDRDetail.cinv_renr       =  textFieldCDRName.getText();
			objCDRDetail.cinv_description =  textFieldCDRDescription.getText();		
			objCDRDetail.offer_name       =  textFieldTarModel.getText();

			objCDRDetail.cd_von           =  textFieldCDRDate.getText();
			// Total costs must parse as a Float, with a dot as decimal separator.
			objCDRDetail.cinv_cost        =  new Float(textFieldtotalCosts.getText());
		}
	}


}
