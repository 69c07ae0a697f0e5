// Plain stand-in for the chart library the app was built with: a view that fills its parent and draws
// the chart's bars, the series side by side at each x, each in its renderer's colour.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;

import java.util.List;

public class GraphicalView extends View {
	private final BarChart chart;
	private final Paint paint = new Paint();

	public GraphicalView(Context context, BarChart chart) {
		super(context);
		this.chart = chart;
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Draws bars only; the library's view instead hands drawing to its chart, which also draws
	 * axes, labels and legend; here all-equal values draw nothing.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		List<CategorySeries> series = chart.dataset.series;
		int points = 0;
		double lowest = 0;
		double highest = 0;
		for (CategorySeries one : series) {
			points = Math.max(points, one.values.size());
			for (double value : one.values) {
				lowest = Math.min(lowest, value);
				highest = Math.max(highest, value);
			}
		}
		if (points == 0 || highest == lowest) {
			return;
		}
		float slot = (float) getWidth() / points;
		float barWidth = slot / (series.size() + 1);
		float pixelsPerUnit = (float) (getHeight() / (highest - lowest));
		float zeroY = (float) (highest * pixelsPerUnit);
		for (int seriesIndex = 0; seriesIndex < series.size(); seriesIndex++) {
			paint.setColor(chart.renderer.getSeriesRendererAt(seriesIndex).color);
			List<Double> values = series.get(seriesIndex).values;
			for (int point = 0; point < values.size(); point++) {
				float left = point * slot + barWidth / 2 + seriesIndex * barWidth;
				float valueY = zeroY - (float) (values.get(point) * pixelsPerUnit);
				canvas.drawRect(left, Math.min(zeroY, valueY), left + barWidth, Math.max(zeroY, valueY), paint);
			}
		}
	}
}
