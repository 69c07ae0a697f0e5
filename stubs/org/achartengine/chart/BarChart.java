// Plain stand-in for the chart library the app was built with: a bar chart of a dataset.
package org.achartengine.chart;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

/**
 * Stores its arguments and draws nothing, unlike the library's BarChart.
 */
public class BarChart {
	// How the bars of several series are placed.
	public enum Type {
		DEFAULT
	}

	public final XYMultipleSeriesDataset dataset;
	public final XYMultipleSeriesRenderer renderer;
	public final Type type;

	public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
		this.dataset = dataset;
		this.renderer = renderer;
		this.type = type;
	}
}
