// Plain stand-in for the chart library the app was built with: a series of values at x = 1, 2, 3...
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
	public final String title;
	public final List<Double> values = new ArrayList<Double>();

	public CategorySeries(String title) {
		this.title = title;
	}

	// Adds the next value.
	public void add(double value) {
		values.add(value);
	}

	// The series to add to a dataset.
	public CategorySeries toXYSeries() {
		// Returns this series itself, whereas the library builds a new XYSeries.
		return this;
	}
}
