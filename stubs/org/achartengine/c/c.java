// Plain stand-in for the chart library the app was built with: how one series is drawn.
package org.achartengine.c;

public class c {
	public int color;

	public c() {
	}

	// The colour of the series' bars.
	public void a(int color) {
		this.color = color;
	}

	// Shows the values on the bars; this stand-in draws bars only.
	public void c() {
	}
}
