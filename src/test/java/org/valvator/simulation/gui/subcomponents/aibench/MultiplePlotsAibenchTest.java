/*
 * Tests the plots view of the sample project: the main chart for the current pivot, its per-series
 * options, one thumbnail per pivot, and how check boxes, colors and Expand change them. It reads
 * the view's fields directly and inspects the XYPlot inside each DrawablePanel.
 */
package org.valvator.simulation.gui.subcomponents.aibench;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.valvator.simulation.gui.subcomponents.aibench.SwingSearch.button;
import static org.valvator.simulation.gui.subcomponents.aibench.SwingSearch.find;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.valvator.core.saveloadproject.SaveLoadManager;
import org.valvator.simulation.datatypes.algorithm.fva.FVASolutionDataType;
import org.valvator.simulation.saveload.serializers.FVASolutionSerializer;

import de.erichseifert.gral.data.DataSource;
import de.erichseifert.gral.plots.XYPlot;
import de.erichseifert.gral.ui.DrawablePanel;

class MultiplePlotsAibenchTest {

	/**
	 * Expected series names for each pivot flux, each one the target flux followed by the solution
	 * name; two solutions share R_EX_glc_e.
	 */
	static final Map<String, List<String>> SERIES_BY_PIVOT = Map.of(
			"R_EX_glc_e", List.of("R_EX_ac_e glc_acetate", "R_EX_etoh_e glc_ethanol"),
			"R_EX_o2_e", List.of("R_EX_ac_e o2_acetate"));

	MultiplePlotsAibench plots;

	@BeforeEach
	void openSample() throws Exception {
		// Registering again replaces any earlier FVA serializer in the shared manager.
		SaveLoadManager.getInstance().registerBuilder(FVASolutionDataType.class, new FVASolutionSerializer());
		plots = new MultiplePlotsAibench(SaveLoadManager.getInstance().getProjectFromFolder(new File("sample/FVAWs/core")));
	}

	@Test
	void showsOnePivotsBandsWithOptionsAndAThumbnailPerPivot() {
		// The test does not fix the starting pivot, so expectations are looked up by whichever
		// pivot is shown.
		String pivot = plots.actualPivot;
		XYPlot chart = plot(plots.chartPanel);
		assertEquals(SERIES_BY_PIVOT.get(pivot), seriesNames(chart));
		assertEquals(List.of(pivot, "Fluxes", true), List.of(chart.getAxisRenderer(XYPlot.AXIS_X).getLabel().getText(),
				chart.getAxisRenderer(XYPlot.AXIS_Y).getLabel().getText(), chart.isLegendVisible()));
		// Options are sorted before comparing, so their row order doesn't matter.
		assertEquals(SERIES_BY_PIVOT.get(pivot), options().stream().sorted().toList());

		// One thumbnail per pivot, which is two for the sample.
		assertEquals(2, plots.lowPanel.getComponentCount());
		for (String thumbnailPivot : SERIES_BY_PIVOT.keySet())
			assertEquals(SERIES_BY_PIVOT.get(thumbnailPivot), seriesNames(plot(find(thumbnail(thumbnailPivot), DrawablePanel.class).get(0))));
	}

	@Test
	void checkBoxesHideAndShowTheirSeries() {
		// Expanding R_EX_glc_e first makes the two check boxes known.
		button(thumbnail("R_EX_glc_e"), "Expand").doClick();
		List<JCheckBox> boxes = find(plots.colorPanel, JCheckBox.class);
		for (JCheckBox box : boxes)
			box.doClick();
		XYPlot chart = plot(plots.chartPanel);
		assertEquals(List.of(), seriesNames(chart));
		assertEquals("R_EX_glc_e", chart.getAxisRenderer(XYPlot.AXIS_X).getLabel().getText());
		plots.chartPanel.setSize(400, 300);
		// An empty chart must still paint without throwing.
		plots.chartPanel.paint(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB).getGraphics());

		boxes.get(1).doClick();
		// Showing only the second option brings back just its series.
		assertEquals(List.of(options().get(1)), seriesNames(plot(plots.chartPanel)));
		boxes.get(0).doClick();
		// Both series are back; their order isn't checked.
		assertEquals(2, seriesNames(plot(plots.chartPanel)).size());
	}

	@Test
	void aNewColorRedrawsTheSeriesInTheChartAndItsThumbnail() {
		// The color button opens a modal chooser; this picks red in it and presses its OK.
		Timer chooseRed = new Timer(100, e -> {
			// The timer fires on the event dispatch thread, which keeps running while doClick
			// waits in the modal chooser.
			for (Window window : Window.getWindows())
				if (window.isShowing() && !find(window, JColorChooser.class).isEmpty()) {
					find(window, JColorChooser.class).get(0).setColor(Color.RED);
					button(window, "OK").doClick();
				}
		});
		chooseRed.start();
		find(plots.colorPanel, JButton.class).get(0).doClick();
		// Stopped once the chooser has closed and doClick has returned.
		chooseRed.stop();

		String series = options().get(0);
		// The recolored series must change both in the main chart and in the current pivot's
		// thumbnail.
		assertEquals(Color.RED, lineColor(plot(plots.chartPanel), series));
		assertEquals(Color.RED, lineColor(plot(find(thumbnail(plots.actualPivot), DrawablePanel.class).get(0)), series));
	}

	@Test
	void expandShowsThatPivotsSeries() {
		// Picks whichever pivot is not shown, since the starting one isn't fixed.
		String other = plots.actualPivot.equals("R_EX_glc_e") ? "R_EX_o2_e" : "R_EX_glc_e";
		button(thumbnail(other), "Expand").doClick();
		XYPlot chart = plot(plots.chartPanel);
		assertEquals(SERIES_BY_PIVOT.get(other), seriesNames(chart));
		assertEquals(other, chart.getAxisRenderer(XYPlot.AXIS_X).getLabel().getText());
		assertEquals(SERIES_BY_PIVOT.get(other), options().stream().sorted().toList());
	}

	@Test
	void aBandGoesOutAlongTheMaximaAndBackAlongTheMinima() {
		FVASolutionDataType oxygen = plots.datatypesByPivot.get("R_EX_o2_e").get(0);
		// The band for R_EX_ac_e: x goes 0, 10, 20 and back 20, 10, 0; y takes the maxima 12, 8, 3
		// on the way out and the minima 0, 3, 8 on the way back, which closes the shape.
		Double[][] band = plots.getMatrixResult(oxygen.getResultMap(), "R_EX_ac_e");
		assertArrayEquals(new Double[] {0.0, 10.0, 20.0, 20.0, 10.0, 0.0}, band[0]);
		assertArrayEquals(new Double[] {12.0, 8.0, 3.0, 0.0, 3.0, 8.0}, band[1]);
	}

	/**
	 * @return The only thumbnail that shows this pivot
	 */
	Container thumbnail(String pivot) {
		// Matches only direct children of lowPanel whose first label names the pivot.
		List<Container> thumbnails = find(plots.lowPanel, Container.class).stream()
				.filter(c -> c.getParent() == plots.lowPanel && find(c, JLabel.class).get(0).getText().equals(pivot)).toList();
		// Requiring exactly one match fails here if a thumbnail is missing or duplicated.
		assertEquals(1, thumbnails.size());
		return thumbnails.get(0);
	}

	static XYPlot plot(Container chartPanel) {
		// The cast fails unless the panel is a DrawablePanel that holds an XYPlot.
		return (XYPlot) ((DrawablePanel) chartPanel).getDrawable();
	}

	static List<String> seriesNames(XYPlot chart) {
		// Series names in the plot's data order.
		return chart.getData().stream().map(DataSource::getName).toList();
	}

	static Color lineColor(XYPlot chart, String series) {
		// The first line renderer of the named series; throws if no series has that name.
		return (Color) chart.getLineRenderers(chart.getData().stream().filter(d -> d.getName().equals(series)).findFirst().orElseThrow()).get(0).getColor();
	}

	List<String> options() {
		// Option labels in the color panel, one per series of the shown pivot.
		return find(plots.colorPanel, JLabel.class).stream().map(JLabel::getText).toList();
	}
}
