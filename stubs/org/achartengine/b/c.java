// Plain stand-in for the chart library the app was built with: the series of a chart.
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

public class c {
	public final List<a> series = new ArrayList<a>();

	public c() {
	}

	// Adds a series at that position.
	public void a(int index, a added) {
		series.add(index, added);
	}

	// The number of series.
	public int a() {
		return series.size();
	}
}
