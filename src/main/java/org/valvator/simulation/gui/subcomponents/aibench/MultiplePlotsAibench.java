/*
 * Shows the project's flux variability analysis results as filled band charts, grouped by their
 * pivot flux. On construction it builds a color palette, reads every FVA result from the project,
 * groups the results by pivot and gives each series a color. It then lays out a large chart for
 * one pivot beside a check-and-color options panel, with a row of small per-pivot charts below.
 * The Expand button on a small chart switches the large chart and the options to that pivot.
 * Checkbox and color events arrive through actionPerformed and edit updatedDTList or
 * colorByTargetMap. Charts are not updated in place: each change builds new chart panels and swaps
 * them into the split panes.
 */
package org.valvator.simulation.gui.subcomponents.aibench;

import com.silicolife.PlotUtilities.gral.XYPlotGral;

import de.erichseifert.gral.plots.areas.AreaRenderer;
import de.erichseifert.gral.plots.areas.DefaultAreaRenderer2D;
import de.erichseifert.gral.plots.lines.DefaultLineRenderer2D;
import de.erichseifert.gral.plots.lines.LineRenderer;
import de.erichseifert.gral.plots.points.DefaultPointRenderer2D;
import de.erichseifert.gral.plots.points.PointRenderer;
import de.erichseifert.gral.util.GraphicsUtils;
import de.erichseifert.gral.graphics.Insets2D;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

import org.valvator.core.datatypes.generic.IElementList;
import org.valvator.core.datatypes.project.Project;
import org.valvator.core.datatypes.project.interfaces.IAnalysisResult;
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
import org.valvator.simulation.gui.subcomponents.ColorCheckPanel;
import org.valvator.simulation.saveload.serializers.CriticalGenesSerializer;
import org.valvator.simulation.saveload.serializers.CriticalReactionsSerializer;
import org.valvator.simulation.saveload.serializers.EConditionsSerializator;
import org.valvator.simulation.saveload.serializers.FVASolutionSerializer;
import org.valvator.simulation.saveload.serializers.FluxLimitsSolutionSerializer;
import org.valvator.simulation.saveload.serializers.ReferenceFluxDistributionSerializer;
import org.valvator.simulation.saveload.serializers.SimulationResultSerializer;

import pt.uminho.ceb.biosystems.mew.core.simulation.components.SteadyStateSimulationResult;

/**
 * Listens to the options panel's checkbox and color events; the Expand buttons use their own
 * listeners.
 */
public class MultiplePlotsAibench extends JPanel implements ActionListener{

	
	/**
	 * Source of the FVA results, read in populateDatatypesList.
	 */
	protected Project project;
	
	/**
	 * Every FVA result in the project, in the project's list order.
	 */
	protected List<FVASolutionDataType> allDataTypes;
	
	/**
	 * Results grouped by pivot flux; each list holds at least one result, since a list is created
	 * only when its first result arrives.
	 */
	protected Map<String,List<FVASolutionDataType>> datatypesByPivot;
	
	/**
	 * The results plotted in the large chart; checkboxes add to it and remove from it, and
	 * switching pivot resets it to that pivot's whole list.
	 */
	protected List<FVASolutionDataType> updatedDTList;
	
	/**
	 * Finds a result by the series ID the options panel reports; if two results share an ID, the
	 * later one wins.
	 */
	protected Map<String,FVASolutionDataType> allDatatypesBySeriesID;
	
	protected List<Color> allColorList;
	
	/**
	 * Palette colors not yet handed out; getColor removes each one it returns and never puts any
	 * back.
	 */
	protected LinkedHashSet<Color> availableColors;
	
	/**
	 * Color per series ID, not per target flux alone; the large chart and the small charts both
	 * read it, so a color change shows everywhere the series appears.
	 */
	protected LinkedHashMap<String, Color> colorByTargetMap;
	
	protected String firstPivot;
	/**
	 * Pivot of the large chart; it is kept when the chart is emptied, so the x-axis label stays.
	 */
	protected String actualPivot;
	
	/**
	 * Row of small charts, one per pivot, in the bottom of verticalSplit.
	 */
	protected JPanel lowPanel;
	
	protected JPanel chartPanel;
	
	/**
	 * Holds colorPanel and stays in place while colorPanel is swapped.
	 */
	protected JPanel chartOptionsPanel;
	
	protected JSplitPane horizontalSplit;
	
	/**
	 * Top holds horizontalSplit, with the large chart on the left and the options on the right;
	 * bottom holds lowPanel.
	 */
	protected JSplitPane verticalSplit;
	
	protected ColorCheckPanel colorPanel;
	
	/**
	 * The order is required: getColor needs availableColors from initializeColorList, and
	 * initPanel reads the lists and maps that populateDatatypesList fills.
	 */
	public MultiplePlotsAibench(Project project) {
		this.project = project;
		initializeColorList();
		populateDatatypesList();
		initPanel();
	}

	

	/**
	 * defineColor runs for every result, so each result takes one palette color in project order:
	 * with three results, the first gets black, the second blue and the third cyan. A repeated
	 * series ID draws a new color that replaces the earlier one.
	 */
	protected void populateDatatypesList() {
		colorByTargetMap = new LinkedHashMap<String, Color>();
		allDataTypes = new ArrayList<>();
		IElementList<IAnalysisResult> list = project.getAnalysisElementListByClass(FVASolutionDataType.class);
		for(int i=0;i<list.size();i++)
			allDataTypes.add((FVASolutionDataType) list.getElement(i));
		
		datatypesByPivot = new HashMap<String, List<FVASolutionDataType>>();
		allDatatypesBySeriesID = new HashMap<String, FVASolutionDataType>();
		for(FVASolutionDataType dt :allDataTypes)
		{
			String pivot = dt.getPivotFlux();
			defineColor(generateSeriesID(dt));
			if(datatypesByPivot.containsKey(pivot))
				datatypesByPivot.get(pivot).add(dt);
			else
			{
				List<FVASolutionDataType> newList = new ArrayList<>();
				newList.add(dt);
				datatypesByPivot.put(pivot, newList);
			}
			allDatatypesBySeriesID.put(generateSeriesID(dt), dt);
		}
		// Null if the project holds no FVA results. datatypesByPivot is a HashMap, so the first
		// pivot follows hash order, not project order.
		firstPivot = datatypesByPivot.isEmpty() ? null : datatypesByPivot.keySet().iterator().next();
		actualPivot = firstPivot;
		
	}



	/**
	 * Joins target flux and result name with one space, so target R1 and name FVA2 give "R1 FVA2";
	 * the ID names a chart series and is the key of colorByTargetMap and allDatatypesBySeriesID.
	 */
	protected String generateSeriesID(FVASolutionDataType dt) {
		return dt.getTargetFlux() + " " + dt.getName();
	}



	/**
	 * Replaces any color already stored for the key.
	 */
	protected void defineColor(String target) {
		colorByTargetMap.put(target, getColor());
	}



	protected void initPanel() {
		// The split panes must exist before defineLayout, which installs them in this panel. A
		// resize weight of 1 gives all extra space to the left and top sides.
		horizontalSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		horizontalSplit.setOneTouchExpandable(true);
		horizontalSplit.setResizeWeight(1);

		verticalSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		verticalSplit.setOneTouchExpandable(true);
		verticalSplit.setResizeWeight(1);
		
		int numPanels = allDataTypes.size();
		defineLayout(numPanels);
		
		// The list of firstPivot, which initializeChartOptions also uses; empty if there is none.
		chartPanel = addChartToPanel(datatypesByPivot.getOrDefault(firstPivot, new ArrayList<>()));
		chartPanel.setBorder(BorderFactory.createTitledBorder(null, "Flux Variability Analysis", TitledBorder.LEADING, TitledBorder.BELOW_TOP));

		// initializeChartOptions adds chartOptionsPanel to the still empty left slot; the two
		// setters below put the chart on the left and move the options to the right.
		initializeChartOptions();
		
		horizontalSplit.setLeftComponent(chartPanel);
		horizontalSplit.setRightComponent(chartOptionsPanel);
		
		// lowPanel was created and installed by defineLayout; this fills it with one small chart
		// per pivot.
		drawLowPanel();
		
	}
	
	
	/**
	 * selectedPivot must be a key of datatypesByPivot. The small charts are rebuilt too, so they
	 * match the current colors.
	 */
	protected void redrawPanel(String selectedPivot) {
		redrawPanel(datatypesByPivot.get(selectedPivot));
		redrawLowPanel();
		
	}

	
	/**
	 * initializeLowPanel makes a new empty lowPanel and puts it in the bottom slot. It is taken
	 * out while drawLowPanel fills it, then set back as the bottom component.
	 */
	protected void redrawLowPanel() {
		
		initializeLowPanel(datatypesByPivot.size());
		verticalSplit.remove(lowPanel);
		drawLowPanel();
		verticalSplit.setBottomComponent(lowPanel);
	}
	
	
	/**
	 * Pivots follow the HashMap's iteration order, each in the next column of row 0. Each cell has
	 * a title row with the pivot name and the Expand button, and below it a chart spanning both
	 * columns.
	 */
	protected void drawLowPanel() {
		int i=0;
		for(String pivot : datatypesByPivot.keySet())
		{
			JPanel panel = new JPanel();
			GridBagLayout thisLayout = new GridBagLayout();
			thisLayout.rowWeights = new double[] {0.0, 1.0};
			thisLayout.rowHeights = new int[] {1, 1};
			thisLayout.columnWeights = new double[] {1.0, 0.0};
			thisLayout.columnWidths = new int[] {0, 0};
			panel.setLayout(thisLayout);
			panel.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.LEADING, TitledBorder.BELOW_TOP));
		
			JButton expand = new JButton("Expand");
			expand.addActionListener(new ActionListener(){

				public void actionPerformed(ActionEvent e) {
					// redrawPanel must run first: it sets actualPivot to this pivot, which
					// updateChartOptions then reads to rebuild the checkboxes.
					redrawPanel(pivot);
					updateChartOptions();
					
				}
				
			});
			
			JPanel pivotPanel = addChartToPanel(datatypesByPivot.get(pivot));
			
			panel.add(new JLabel(pivot), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 30, 0, 0), 0, 0));
			panel.add(expand, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 20), 0, 0));
			panel.add(pivotPanel, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			
			lowPanel.add(panel,new GridBagConstraints(i, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			i++;
		}
		
	}



	/**
	 * An empty list, as when every checkbox is cleared, keeps actualPivot, so the blank chart
	 * keeps its axis label.
	 */
	protected void redrawPanel(List<FVASolutionDataType> datatypes) {
		
		if(!datatypes.isEmpty())
		{
			actualPivot = datatypes.get(0).getPivotFlux();
		}
		horizontalSplit.remove(chartPanel);
		chartPanel = addChartToPanel(datatypes);
		// Once the old chart is removed the left slot is empty, and JSplitPane.add with no
		// constraint fills an empty left slot first, so the new chart takes the old one's place.
		horizontalSplit.add(chartPanel);
		horizontalSplit.updateUI();
		this.updateUI();
	}
	
	protected JPanel addChartToPanel(List<FVASolutionDataType> datatypes) {
		
		// With no results the x-axis label falls back to actualPivot, which is null when the
		// project holds no FVA results.
		String pivot = datatypes.isEmpty()?actualPivot:datatypes.get(0).getPivotFlux();
		
		XYPlotGral chart = new XYPlotGral();
		
		chart.addToAllSeriesProperty("PLOT_INSERTS", new Insets2D.Double(20.0, 40.0, 20.0, 20.0));
		chart.addToAllSeriesProperty("PLOT_AXISRENDER_X_NAME", pivot);
		chart.addToAllSeriesProperty("PLOT_AXISRENDER_Y_NAME", "Fluxes");
		chart.addToAllSeriesProperty("PLOT_ISLEGENDVISIBLE", true);
		
		for(FVASolutionDataType dt: datatypes)
		{	
			
			String seriesID = generateSeriesID(dt);
			Color color = colorByTargetMap.get(seriesID);
			// The series data is the two-row outline built by getMatrixResult.
			chart.addSeries(seriesID, 	getMatrixResult(dt.getResultMap(),dt.getTargetFlux()));
			PointRenderer point = new DefaultPointRenderer2D();
			point.setColor(color);
			chart.addSeriesProperty(seriesID, "PLOT_POINTRENDEDER", point);
			
			LineRenderer line = new DefaultLineRenderer2D();
			line.setColor(color);
			line.setGap(3d);
			line.setGapRounded(true);
			
			chart.addSeriesProperty(seriesID, "PLOT_LINERENDERER", line);
			
			AreaRenderer area = new DefaultAreaRenderer2D();
			// Alpha 64 of 255 fills the band at about a quarter opacity, so overlapping bands stay
			// visible.
			area.setColor(GraphicsUtils.deriveWithAlpha(color, 64));
			
			chart.addSeriesProperty(seriesID, "PLOT_AREARENDERER", area);
			
		}
		
		return (JPanel)chart.plotGUIComponent();
	}
	
	
	// Builds a closed outline: the first result's values in key order, then the second result's values in reverse order
	protected Double[][] getMatrixResult(Map<Double, SteadyStateSimulationResult[]> result, String targetID)
	{
		
		// Each key gives two points, one on the way out and one on the way back. For keys 0, 5 and
		// 10 with first-result fluxes a0, a5, a10 and second-result fluxes b0, b5, b10, row 0
		// becomes 0, 5, 10, 10, 5, 0 and row 1 becomes a0, a5, a10, b10, b5, b0. An empty map
		// gives rows of length zero.
		int size = result.keySet().size() * 2;
		
		Double[][] matrix = new Double[2][size];
		
		ArrayList<Double> dArray = new ArrayList<Double>();
		ArrayList<Double> minArray = new ArrayList<Double>();

		int i = 0;
		for (Double d : result.keySet()) {

			matrix[0][i] = d;
			// Every array in the map needs at least two results: index 0 feeds the outgoing pass
			// and index 1 the return pass.
			matrix[1][i] = result.get(d)[0].getFluxValues().get(targetID);
		
			dArray.add(d);
			minArray.add(result.get(d)[1].getFluxValues().get(targetID));
			i++;
		}

		// i carries on from the key count, so the reversed values fill the second half of each
		// row.
		for (int j = minArray.size() - 1; j >= 0; j--) {

			matrix[0][i] = dArray.get(j);
			matrix[1][i] = minArray.get(j);
			i++;
		}

		return matrix;
	}
	
	
	/**
	 * Wraps the whole panel in one grid cell that verticalSplit fills with weight 1.
	 * initializeLowPanel and initializeHighPanel fill the vertical split, so both split panes must
	 * already exist.
	 */
	protected void defineLayout(int numPanels) {
		
		GridBagLayout thisLayout = new GridBagLayout();
		thisLayout.rowWeights = new double[] {0.0};
		thisLayout.rowHeights = new int[] {1};
		thisLayout.columnWeights = new double[] {0.0};
		thisLayout.columnWidths = new int[] {1};
		
		setLayout(thisLayout);
		initializeLowPanel(numPanels);
		initializeHighPanel();
		add(verticalSplit, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		
	}


	/**
	 * updatedDTList starts as the first pivot's results, matching the large chart that initPanel
	 * draws, and the options panel lists the same series with their colors.
	 */
	protected void initializeChartOptions() {
		
		updatedDTList = new ArrayList<>();
		Map<String,Color> stringColorMap = new HashMap<String, Color>();
		for(FVASolutionDataType dt : datatypesByPivot.getOrDefault(firstPivot, new ArrayList<>()))
		{
			String id = generateSeriesID(dt);
			stringColorMap.put(id, colorByTargetMap.get(id));
			updatedDTList.add(dt);
			
		}
		
		
		JPanel rightPanel = new JPanel();
		GridBagLayout rightPanelLayout = new GridBagLayout();
		rightPanelLayout.rowWeights = new double[] {0.0, 0.0};
		rightPanelLayout.rowHeights = new int[] {1, 1};
		rightPanelLayout.columnWeights = new double[] {0.0};
		rightPanelLayout.columnWidths = new int[] {1};
		rightPanel.setLayout(rightPanelLayout);
		
		chartOptionsPanel = new JPanel();
		chartOptionsPanel.setBorder(BorderFactory.createTitledBorder(null, "Chart Options", TitledBorder.LEADING, TitledBorder.BELOW_TOP));
		GridBagLayout comboPanelLayout = new GridBagLayout();
		comboPanelLayout.rowWeights = new double[] {0.0};
		comboPanelLayout.rowHeights = new int[] {1};
		comboPanelLayout.columnWeights = new double[] {0.0};
		comboPanelLayout.columnWidths = new int[] {1};
		chartOptionsPanel.setLayout(comboPanelLayout);
		colorPanel = new ColorCheckPanel(stringColorMap);
		chartOptionsPanel.add(colorPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 3, 5), 0, 0));
		
		// The options panel reports checkbox and color changes to this class's actionPerformed.
		colorPanel.setAddIndividualListener(this);
		colorPanel.setShowStringListener(this);
		colorPanel.setColorStringListener(this);
		
		horizontalSplit.add(chartOptionsPanel);
		
	}
	
	
	/**
	 * datatypesByPivot must hold actualPivot. The old colorPanel is replaced, not refreshed, so
	 * the listeners are set again on the new one. updatedDTList is reset to the whole pivot,
	 * matching the chart that redrawPanel has just drawn with every series.
	 */
	protected void updateChartOptions() {
		
		updatedDTList = new ArrayList<>();
		Map<String,Color> stringColorMap = new HashMap<String, Color>();
		for(FVASolutionDataType dt : datatypesByPivot.get(actualPivot))
		{
			String id = generateSeriesID(dt);
			stringColorMap.put(id, colorByTargetMap.get(id));
			updatedDTList.add(dt);
		}
		
		
		chartOptionsPanel.remove(colorPanel);
		colorPanel = new ColorCheckPanel(stringColorMap);
		chartOptionsPanel.add(colorPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 5, 3, 5), 0, 0));
		
		colorPanel.setAddIndividualListener(this);
		colorPanel.setShowStringListener(this);
		colorPanel.setColorStringListener(this);
		chartOptionsPanel.updateUI();
		
	}
	
	
	/**
	 * List.remove drops the first equal entry and does nothing if it is absent.
	 */
	protected void removeTargetInChart(String target) {
		updatedDTList.remove(allDatatypesBySeriesID.get(target));
		manageChart();
		
	}
	

	/**
	 * A re-checked series is appended, so it moves to the end of the plotted list and is added to
	 * the chart last.
	 */
	protected void addTargetToChart(String target) {
		updatedDTList.add(allDatatypesBySeriesID.get(target));
		manageChart();
		
	}


	/**
	 * Rebuilds only the large chart; the small charts do not change when series are hidden.
	 */
	protected void manageChart() {
		
		redrawPanel(updatedDTList);
		
	}


	/**
	 * Puts horizontalSplit in the top of verticalSplit.
	 */
	protected void initializeHighPanel() {
		
		GridBagLayout highLayout = new GridBagLayout();
		highLayout.rowWeights = new double[] {1.0};
		highLayout.rowHeights = new int[] {1};
		highLayout.columnWeights = new double[] {1.0, 0.0};
		highLayout.columnWidths = new int[] {1, 0};
		
		verticalSplit.setTopComponent(horizontalSplit);
        
	}


	/**
	 * Every row and column gets zero size and zero weight; numPanels 0 gives empty arrays.
	 * setBottomComponent replaces whatever lowPanel sat in the bottom slot before.
	 */
	protected void initializeLowPanel(int numPanels) {
		
		lowPanel = new JPanel();
		
		int rowHeights[] = new int[numPanels];
		double rowWeights[] = new double[numPanels];
		
		int columnWidths[] = new int[numPanels];
		double columnWeights[] = new double[numPanels];
		
		for(int i=0; i < numPanels; i++)
		{
			rowHeights[i] = 0;
			rowWeights[i] = 0.0;
			columnWidths[i] = 0;
			columnWeights[i] = 0.0;
		}
		
		GridBagLayout lowLayout = new GridBagLayout();
		lowLayout.rowHeights = rowHeights;
		lowLayout.rowWeights = rowWeights;
		lowLayout.columnWidths = columnWidths;
		lowLayout.columnWeights = columnWeights;
		lowPanel.setLayout(lowLayout);
		lowPanel.setPreferredSize(new Dimension(300, 300));
		
		verticalSplit.setBottomComponent(lowPanel);
	}



	/**
	 * The series ID comes from the options panel's last action, not from the event. "showP" events
	 * must come from a JCheckBox, since the source is cast. "colorP" stores the new color and
	 * rebuilds both the large chart and the small charts, which read colorByTargetMap. Other
	 * commands are ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();	
		
		String seriesID = colorPanel.getLastIDUnderAction();
		if(cmd.equals("showP"))
		{
			
			if(((JCheckBox)e.getSource()).isSelected())
				addTargetToChart(seriesID);
			else
				removeTargetInChart(seriesID);
			
		}
		else
			if(cmd.equals("colorP"))
			{
				Color color = colorPanel.getLastSelectedColor();
				System.out.println("COLOR " + color + " IN " + seriesID);
				colorByTargetMap.put(seriesID, color);
				redrawPanel(updatedDTList);
				redrawLowPanel();
				
			}
		
	}
	
	/**
	 * Hands out the palette in insertion order, black first. Once all eleven colors are used, each
	 * call returns a random RGB color with each component in [0, 1), which may be close to a color
	 * already in use.
	 */
	protected Color getColor()
	{
		Color toRet = null;
		if(!availableColors.isEmpty())
		{
			
			toRet = availableColors.iterator().next();
			availableColors.remove(toRet);
		}
		else
		{
			Random rand = new Random();
			float r = rand.nextFloat();
			float g = rand.nextFloat();
			float b = rand.nextFloat();
			toRet = new Color(r,g,b);
		}
		
		return toRet;
		
	}
	
	/**
	 * The LinkedHashSet keeps this order for getColor.
	 */
	protected void initializeColorList() {
		
		allColorList = new ArrayList<>();
		allColorList.add(Color.BLACK);
		allColorList.add(Color.BLUE);
		allColorList.add(Color.CYAN);
		allColorList.add(Color.DARK_GRAY);
		allColorList.add(Color.GRAY);
		allColorList.add(Color.GREEN);
		allColorList.add(Color.MAGENTA);
		allColorList.add(Color.ORANGE);
		allColorList.add(Color.PINK);
		allColorList.add(Color.RED);
		allColorList.add(Color.YELLOW);
		
		availableColors = new LinkedHashSet<Color>(allColorList);
		
	}
	
	
	/**
	 * Runs the panel in a dialog. It registers the serializers with the SaveLoadManager singleton,
	 * loads a project from the folder given as the first argument or from a default folder, and
	 * shows the charts. A failed registration is printed and the run goes on; a failed load is
	 * printed and the method returns before any dialog is shown.
	 */
	public static void main(String[] args) {
		
		JDialog dialog = new JDialog();
		
		Project p = null;
		
		new XStreamSerializerWithMem();
		EConditionsSerializator ecs = new EConditionsSerializator();
		SimulationResultSerializer srs = new SimulationResultSerializer();
		CriticalGenesSerializer cgs = new CriticalGenesSerializer();
		CriticalReactionsSerializer crs = new CriticalReactionsSerializer();
		FluxLimitsSolutionSerializer fls = new FluxLimitsSolutionSerializer();
		FVASolutionSerializer fvas = new FVASolutionSerializer();
		ReferenceFluxDistributionSerializer fmSer = new ReferenceFluxDistributionSerializer();
		try {
			SaveLoadManager.getInstance().registerBuilder(EnvironmentalConditionsDataType.class, ecs);
			SaveLoadManager.getInstance().registerBuilder(SteadyStateSimulationResultBox.class, srs);
			SaveLoadManager.getInstance().registerBuilder(CriticalGenesDataType.class, cgs);
			SaveLoadManager.getInstance().registerBuilder(CriticalReactionsDataType.class, crs);
			SaveLoadManager.getInstance().registerBuilder(FluxLimitsSolutionDataType.class, fls);
			SaveLoadManager.getInstance().registerBuilder(FVASolutionDataType.class, fvas);
			SaveLoadManager.getInstance().registerBuilder(ReferenceFluxDistributionDatatype.class,fmSer);
			
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		
		try {
			p = SaveLoadManager.getInstance().getProjectFromFolder(new File(args.length > 0 ? args[0] : "/home/demo/AllValvaTorWS/FVAWs/core"));
		} catch (ClassNotFoundException | IOException | UnsuportedModelTypeException | CorruptProjectFileException
				| SerializerNotRegistered e) {
			e.printStackTrace();
			return;
		}
		
		
		MultiplePlotsAibench panel = new MultiplePlotsAibench(p);
		
		dialog.add(panel);
		dialog.pack();
		dialog.setVisible(true);
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}
}
