// Plain stand-in for the chart library the app was built with: a bar chart of a dataset.
package org.achartengine.a;

public class b {
	public final org.achartengine.b.c dataset;
	public final org.achartengine.c.d renderer;
	public final c type;

	public b(org.achartengine.b.c dataset, org.achartengine.c.d renderer, c type) {
		this.dataset = dataset;
		this.renderer = renderer;
		this.type = type;
	}
}
