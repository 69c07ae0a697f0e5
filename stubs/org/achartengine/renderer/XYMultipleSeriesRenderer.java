// Plain stand-in for the chart library the app was built with: how a chart is drawn, with one renderer per series.
// Only the series renderers are used; the other settings have no effect here.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
	public final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();

	public XYMultipleSeriesRenderer() {
	}

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	/**
	 * The library keeps each label and draws it at that x instead of the number; here it is
	 * dropped.
	 */
	public void addXTextLabel(double x, String text) {
	}

	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void b(int color) {
	}

	public void m(int color) {
	}

	public void q(int color) {
	}

	public void a(Paint.Align align) {
	}

	public void b(Paint.Align align) {
	}

	public void a(Paint.Align align, int color) {
	}

	public void c() {
	}

	public void g() {
	}

	public void i() {
	}

	public void k() {
	}

	public void M() {
	}

	public void N() {
	}

	public void O() {
	}

	public void P() {
	}

	public void Q() {
	}

	public void S() {
	}

	public void V() {
	}

	public void Y() {
	}

	public void ab() {
	}

	public void al() {
	}
}
