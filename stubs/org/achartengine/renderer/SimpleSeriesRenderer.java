// Plain stand-in for the chart library the app was built with: how one series is drawn.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
	public int color;

	public SimpleSeriesRenderer() {
	}

	// The colour of the series' bars.
	public void setColor(int color) {
		this.color = color;
	}

	// Shows the values on the bars; this stand-in draws bars only.
	public void c() {
	}
}
