/*
 * Shows every FVA solution of the current model's owning project in a read-only table, next to a
 * second table whose rows are read as the user's chosen solutions. It reports to an enclosing
 * operation dialog whether at least two are chosen. setModel must run before the tables are used,
 * since it fills them and builds the name-keyed lookup map. setMainGUI must run before any button
 * action, because each action ends by calling fireListener on that dialog. The dialog then reads
 * isListenerValid and getErrorsMsgList, and getAllSelectedDatatypes rebuilds the chosen list from
 * the second table on each call.
 */
package org.valvator.simulation.gui.subcomponents.aibench;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JDialog;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import org.valvator.core.datatypes.generic.IElementList;
import org.valvator.core.datatypes.model.ModelBox;
import org.valvator.core.datatypes.project.Project;
import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;
import org.valvator.core.populate.AbstractOperationGUIValvator;
import org.valvator.core.populate.IValvaTorGUIListener;
import org.valvator.core.saveloadproject.CorruptProjectFileException;
import org.valvator.core.saveloadproject.SaveLoadManager;
import org.valvator.core.saveloadproject.SerializerNotRegistered;
import org.valvator.core.saveloadproject.serializers.UnsuportedModelTypeException;
import org.valvator.core.saveloadproject.serializers.XStreamSerializerWithMem;
import org.valvator.simulation.datatypes.EnvironmentalConditionsDataType;
import org.valvator.simulation.datatypes.ReferenceFluxDistributionDatatype;
import org.valvator.simulation.datatypes.algorithm.fva.FVASolutionDataType;
import org.valvator.simulation.datatypes.algorithm.fva.FluxLimitsSolutionDataType;
import org.valvator.simulation.datatypes.criticality.CriticalGenesDataType;
import org.valvator.simulation.datatypes.criticality.CriticalReactionsDataType;
import org.valvator.simulation.datatypes.simulation.SteadyStateSimulationResultBox;
import org.valvator.simulation.gui.subcomponents.MergeFVASolutionsPanel;
import org.valvator.simulation.saveload.serializers.CriticalGenesSerializer;
import org.valvator.simulation.saveload.serializers.CriticalReactionsSerializer;
import org.valvator.simulation.saveload.serializers.EConditionsSerializator;
import org.valvator.simulation.saveload.serializers.FVASolutionSerializer;
import org.valvator.simulation.saveload.serializers.FluxLimitsSolutionSerializer;
import org.valvator.simulation.saveload.serializers.ReferenceFluxDistributionSerializer;
import org.valvator.simulation.saveload.serializers.SimulationResultSerializer;

public class MergeFVASolutionsAibench extends MergeFVASolutionsPanel implements ActionListener, IValvaTorGUIListener{
	/** Listener Errors */
	protected static final String MUST_SELECT_FVA_SOLUTIONS = "Select at least two FVA Solutions";

	/** This fields will store the state of the panel regarding it's validity status*/
	protected Set<String> allErrors = new TreeSet<String>();
	/**
	 * Starts false while the constructor seeds the error set, so the panel reports itself invalid
	 * until an action finds two selected rows.
	 */
	protected boolean isValid = false;

	/**
	 * Stays null until setMainGUI is called, and both fire methods dereference it.
	 */
	private AbstractOperationGUIValvator abstractGUI;
	protected ModelBox modelBox;
	
	/**
	 * The selected datatypes by the user
	 */
	protected ArrayList<FVASolutionDataType> selectedDatatypes;
	
	/**
	 *	A map which stores all the project FVASolutionDataType with the following structure:<br>
	 * <code>
	 * <text id, FVASolutionDataType>
	 * </code>
	 */
	protected LinkedHashMap<String, FVASolutionDataType> allProjectDatatypesMap ;
	
	public MergeFVASolutionsAibench(){
		super();

		// Seeding the message keeps the error set consistent with the initial false validity
		// before any action has run.
		allErrors.add(MUST_SELECT_FVA_SOLUTIONS);
		addModelFluxesTableListSelectionListener(this);
		addButtonsActionListener(this);
	}


	/**
	 * Each call replaces the selected list, the lookup map and both table models, so choices made
	 * for a previous model are dropped. The map is keyed by solution name: if two solutions share
	 * a name, both get rows but the later one overwrites the earlier in the map, so either row
	 * resolves to the later solution.
	 */
	protected void populateAllFVASolutionsTable() {
		ArrayList<FVASolutionDataType> allProjectDT = getAllProjectFVASolutions();
		
		selectedDatatypes = new ArrayList<FVASolutionDataType>();
		allProjectDatatypesMap = new  LinkedHashMap<String, FVASolutionDataType>();
		for (FVASolutionDataType fvaSolutionDataType : allProjectDT) {
			allProjectDatatypesMap.put(fvaSolutionDataType.getName(), fvaSolutionDataType);
		}
		
		// Cells are made read-only so the ids in column 0 cannot be edited and always keep
		// matching the map keys used for lookup.
		DefaultTableModel tab = new DefaultTableModel(){
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};

		tab.setColumnIdentifiers(new String[]{
				"Solution ID", "Pivot Reaction", "Target Reaction",	
				"Env. Cond.", "Genetic Cond."
		});
		
		DefaultTableModel tabSelected = new DefaultTableModel(){
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};

		tabSelected.setColumnIdentifiers(new String[]{
				"Solution ID", "Pivot Reaction", "Target Reaction",	
				"Env. Cond.", "Genetic Cond."
		});
		
		
		for (FVASolutionDataType dt : allProjectDT) {
			Object [] row = new Object[5];
			row[0] = dt.getName();
			row[1] = dt.getPivotFlux();
			row[2] = dt.getTargetFlux();
			// Solutions without environmental or genetic conditions show the text Not Available
			// instead of failing on a null.
			row[3] = (dt.getEnvConditions() != null ? dt.getEnvConditions().getId() : "Not Available" );
			row[4] = (dt.getGeneConditions() != null ? dt.getGeneConditions().toString() : "Not Available" ) ;
			
			tab.addRow(row);
		}
				
		allDatatypesTable.setModel(tab);
		selectedDatatypesTable.setModel(tabSelected);
		// The selected table allows only one highlighted row at a time.
		selectedDatatypesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
	
	/**
	 * @return A list with all the FVASolution data types of the current project
	 */
	private ArrayList<FVASolutionDataType> getAllProjectFVASolutions() {
		ArrayList<FVASolutionDataType> allProjectDT= new ArrayList<>();
		
		// The project is asked for its analysis results of the FVASolutionDataType class, and each
		// element is then cast to that type.
		IElementList<IAnalysisResult> allFVASol = modelBox.getOwnerProject().getAnalysisElementListByClass(FVASolutionDataType.class);
		for (int i = 0; i < allFVASol.size(); i++) {
			allProjectDT.add((FVASolutionDataType) allFVASol.getElement(i));
		}
		
		return allProjectDT;
	}

	@Override
	public void actionPerformed(ActionEvent event){
		// The superclass handles the event first, so the row count checked next reflects the table
		// after that handling.
		super.actionPerformed(event);
		verifySelectedRows();
	}
	
	
	protected void verifySelectedRows(){
		// For example, one selected row fires the invalid state, while two or more fire the valid
		// one.
		if (selectedDatatypesTable.getRowCount() >= 2){
			fireValidPanel();
		}else 
		{
			fireInvalidPanel();
		}
	}
	
	/**
	 * Updates the list of selected datatypes
	 */
	protected void updateSelectedDatatypesList(){
		// Clearing first means repeated calls never accumulate stale entries from earlier table
		// contents.
		selectedDatatypes.clear();
		for (int i = 0; i < selectedDatatypesTable.getRowCount(); i++) {
			String id = (String) selectedDatatypesTable.getValueAt(i, 0);
			// If an id is not a key of the map, get returns null and that null is added to the
			// list.
			selectedDatatypes.add(allProjectDatatypesMap.get(id));
		}
	}
	
	public ArrayList<FVASolutionDataType> getAllSelectedDatatypes(){
		updateSelectedDatatypesList();
		
		return selectedDatatypes;
	}
	
	/**
	 * Verifies if the given string is already in the table containing the selected solutions
	 * @param id The datatype id
	 * @return True if the datatypes already exists, false otherwise
	 */
	protected boolean verifySolutionIsInTable(String id) {
		for (int i = 0; i < selectedDatatypesTable.getRowCount(); i++) {
			String currentSolutionID = (String) selectedDatatypesTable.getValueAt(i, 0);
			// Column 0 holds the solution name written when the row was built, so this match uses
			// the same key as the lookup map.
			if (currentSolutionID.equals(id))
				return true;
		}
		return false;
	}

	public Set<String> getErrorsMsgList() {
		return allErrors;
	}

	public boolean isListenerValid() {
		return isValid;
	}

	public void setMainGUI(AbstractOperationGUIValvator abstractGUI) {
		this.abstractGUI = abstractGUI;
	}

	protected void fireInvalidPanel(){
		this.isValid = false;
		
		// Because the errors are a set, adding the message on repeated invalid events keeps a
		// single entry.
		allErrors.add(MUST_SELECT_FVA_SOLUTIONS);
		
		abstractGUI.fireListener(this);
	}
	
	protected void fireValidPanel(){
		this.isValid = true;
		
		// Clearing all errors is enough because the selection count is the only condition this
		// panel checks.
		allErrors.clear();
		
		abstractGUI.fireListener(this);
	}
	
	public void setModel(ModelBox m){
		modelBox = m;
		populateAllFVASolutionsTable();
	}
	
	/**
	 * Standalone launcher: registers the serializers, loads a project from the folder given as the
	 * first argument or a built-in default, and shows the panel inside an operation dialog.
	 * Pressing OK prints the names of the selected solutions and closes the dialog.
	 */
	public static void main(String[] args) {		
		MergeFVASolutionsAibench panel = new MergeFVASolutionsAibench();
		AbstractOperationGUIValvator dialog = new AbstractOperationGUIValvator() {
			@Override
			protected void okButtonActionPerformed() {
				for (FVASolutionDataType dt : panel.getAllSelectedDatatypes())
					System.out.println(dt.getName());
				dispose();
			}
		};
		panel.setMainGUI(dialog);

		Project p= null;
		
		new XStreamSerializerWithMem();
		EConditionsSerializator ecs = new EConditionsSerializator();
    	SimulationResultSerializer srs = new SimulationResultSerializer();
    	CriticalGenesSerializer cgs = new CriticalGenesSerializer();
    	CriticalReactionsSerializer crs = new CriticalReactionsSerializer();
    	FluxLimitsSolutionSerializer fls = new FluxLimitsSolutionSerializer();
    	FVASolutionSerializer fvas = new FVASolutionSerializer();
    	ReferenceFluxDistributionSerializer fmSer = new ReferenceFluxDistributionSerializer();

    	try {
			// Registration failures are only printed, so loading still proceeds.
			SaveLoadManager.getInstance().registerBuilder(EnvironmentalConditionsDataType.class, ecs);
			SaveLoadManager.getInstance().registerBuilder(SteadyStateSimulationResultBox.class, srs);
			SaveLoadManager.getInstance().registerBuilder(CriticalGenesDataType.class, cgs);
			SaveLoadManager.getInstance().registerBuilder(CriticalReactionsDataType.class, crs);
			SaveLoadManager.getInstance().registerBuilder(FluxLimitsSolutionDataType.class, fls);
			SaveLoadManager.getInstance().registerBuilder(FVASolutionDataType.class, fvas);
			SaveLoadManager.getInstance().registerBuilder(ReferenceFluxDistributionDatatype.class, fmSer);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
    	    	    	
		try {
			p = SaveLoadManager.getInstance().getProjectFromFolder(new File(args.length > 0 ? args[0] : "/home/exampleuser/AllValvaTorWS/FVAWs/core"));
		} catch (ClassNotFoundException | IOException
				| UnsuportedModelTypeException | CorruptProjectFileException
				| SerializerNotRegistered e) {
			e.printStackTrace();
			// Returning here avoids dereferencing a project that failed to load.
			return;
		}
				
		// setModel runs only after the project has loaded, since it reads the owning project to
		// fill the tables.
		panel.setModel(p.getModelBox());
		
		dialog.add(panel);
		dialog.pack();
		dialog.setVisible(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
	}
}
