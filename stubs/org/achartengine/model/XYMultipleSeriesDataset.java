// Plain stand-in for the chart library the app was built with: the series of a chart.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
	/**
	 * Holds CategorySeries, whereas the library's dataset holds XYSeries.
	 */
	public final List<CategorySeries> series = new ArrayList<CategorySeries>();

	public XYMultipleSeriesDataset() {
	}

	// Adds a series at that position.
	public void addSeries(int index, CategorySeries added) {
		series.add(index, added);
	}

	// The number of series.
	public int getSeriesCount() {
		return series.size();
	}
}
