/*
 * Turns a month-sales load result into a bar chart on the UI thread. For every code, the progress
 * views are hidden and configLayout is shown. Then, only while loading is true, code 65536 counts
 * rows with a nonzero salesamt into divisor, builds the renderer and dataset from the activity,
 * checks that they match and adds a new chart view to configLayout. Code 65537 shows a network
 * failure dialog instead.
 */
package Garsavel.Assist.Mobile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

final class BranchMonthSellResultHandler extends Handler
{

    BranchMonthSellResultHandler(BranchMonthSellResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
    	activity.progressLayout.setVisibility(View.GONE);
    	activity.progressBar.setVisibility(View.GONE);
    	activity.configLayout.setVisibility(View.VISIBLE);
        if(activity.loading){
        switch(msg.what)
        {
        case 65536: 
        	// divisor is only added to here, and the back listener sets it to 0; rows with
        	// salesamt 120.5, 0 and 30 raise it by 2. Each salesamt must be a non-null Double, or
        	// the cast and unboxing fail.
        	for(int i=0; i<activity.rows.size(); i++){
        		HashMap<String, Object> map = (HashMap<String, Object>) activity.rows.get(i);
        		if(((Double)map.get("salesamt")).doubleValue()!=0){
        			activity.divisor++;
        		}
        	}
        	activity.chartRenderer = activity.buildChart();
        	activity.dataset = BranchMonthSellResultActivity.getDataset(activity);
        	// Dataset and renderer must exist and have the same number of series
        	XYMultipleSeriesDataset chartDataset = activity.dataset;
        	XYMultipleSeriesRenderer renderer = activity.chartRenderer;
        	BarChart.Type type = BarChart.Type.DEFAULT;
        	if (chartDataset == null || renderer == null || chartDataset.getSeriesCount() != renderer.getSeriesRendererCount()) {
        		throw new IllegalArgumentException("Dataset and renderer should be not null and should have the same number of series");
        	}
        	BarChart chart = new BarChart(chartDataset, renderer, type);
        	GraphicalView chartView = new GraphicalView(activity, chart);
        	activity.configLayout.addView(chartView);
            break;            
        case 65537: 
        	activity.dialog.showDialog(activity, "查询失败,请检查网络!");
            break;
        }
        }
    }

    
    final BranchMonthSellResultActivity activity;
}
