package com.silicolife.PlotUtilities.gral;

import java.awt.Component;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import de.erichseifert.gral.data.DataSeries;
import de.erichseifert.gral.data.DataTable;
import de.erichseifert.gral.graphics.Insets2D;
import de.erichseifert.gral.graphics.Label;
import de.erichseifert.gral.plots.XYPlot;
import de.erichseifert.gral.plots.areas.AreaRenderer;
import de.erichseifert.gral.plots.lines.LineRenderer;
import de.erichseifert.gral.plots.points.PointRenderer;
import de.erichseifert.gral.ui.InteractivePanel;

/**
 * Stand-in for the plotting library's GRAL XY chart, which no registry serves: it keeps the
 * series and properties that the FVA plots set and builds a GRAL XYPlot from them.
 */
public class XYPlotGral {

	protected Map<String, Double[][]> series = new LinkedHashMap<String, Double[][]>();
	protected Map<String, Object> allSeriesProperties = new HashMap<String, Object>();
	protected Map<String, Map<String, Object>> seriesProperties = new HashMap<String, Map<String, Object>>();

	/**
	 * @param values Row 0 the x values, row 1 the y values
	 */
	public void addSeries(String id, Double[][] values) {
		series.put(id, values);
	}

	public void addToAllSeriesProperty(String key, Object value) {
		allSeriesProperties.put(key, value);
	}

	public void addSeriesProperty(String id, String key, Object value) {
		seriesProperties.computeIfAbsent(id, k -> new HashMap<String, Object>()).put(key, value);
	}

	public Component plotGUIComponent() {
		XYPlot plot = new XYPlot();
		for (Map.Entry<String, Double[][]> entry : series.entrySet()) {
			DataTable table = new DataTable(Double.class, Double.class);
			Double[][] values = entry.getValue();
			for (int i = 0; i < values[0].length; i++)
				table.add(values[0][i], values[1][i]);
			DataSeries data = new DataSeries(entry.getKey(), table, 0, 1);
			plot.add(data);

			Map<String, Object> properties = seriesProperties.getOrDefault(entry.getKey(), new HashMap<String, Object>());
			plot.setPointRenderers(data, (PointRenderer) properties.get("PLOT_POINTRENDEDER"));
			plot.setLineRenderers(data, (LineRenderer) properties.get("PLOT_LINERENDERER"));
			plot.setAreaRenderers(data, (AreaRenderer) properties.get("PLOT_AREARENDERER"));
		}
		// GRAL can't draw axes with no range, which an empty plot has.
		if (series.isEmpty()) {
			plot.getAxis(XYPlot.AXIS_X).setRange(0.0, 1.0);
			plot.getAxis(XYPlot.AXIS_Y).setRange(0.0, 1.0);
		}
		// The caller's insets, widened below and left by the room that the axis names take.
		Insets2D insets = (Insets2D) allSeriesProperties.getOrDefault("PLOT_INSERTS", new Insets2D.Double());
		plot.setInsets(new Insets2D.Double(insets.getTop(), insets.getLeft() + 50, insets.getBottom() + 40, insets.getRight()));
		// GRAL cannot draw a label with no text, so a missing name leaves the axis unnamed.
		plot.getAxisRenderer(XYPlot.AXIS_X).setLabel(new Label(Objects.toString(allSeriesProperties.get("PLOT_AXISRENDER_X_NAME"), "")));
		plot.getAxisRenderer(XYPlot.AXIS_Y).setLabel(new Label(Objects.toString(allSeriesProperties.get("PLOT_AXISRENDER_Y_NAME"), "")));
		plot.setLegendVisible(Boolean.TRUE.equals(allSeriesProperties.get("PLOT_ISLEGENDVISIBLE")));
		// GRAL sizes its panel to the plot's bare layout, too small for a chart on its own.
		return new InteractivePanel(plot) {
			@Override
			public Dimension getPreferredSize() {
				return new Dimension(400, 300);
			}
		};
	}
}
