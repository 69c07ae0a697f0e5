package Garsavel.Assist.Mobile;

import android.view.View;

final class DepartmentProfitResultBackListener implements View.OnClickListener {
    final Cy_DepartmentProfitResultActivity activity;

    DepartmentProfitResultBackListener(Cy_DepartmentProfitResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// A visible progress bar means loading may still be running, so it is stopped first. In
    	// both branches rows are cleared, and the static tableEdit field is reset to "全部".
    	if (this.activity.progressBar.getVisibility()!= View.VISIBLE) {  
            this.activity.rows.clear();
            this.activity.finish();
            Cy_DepartmentProfitEditActivity.tableEdit.setText("全部");
        } else {
            this.activity.stopLoading();
            this.activity.rows.clear();
            this.activity.finish();
            Cy_DepartmentProfitEditActivity.tableEdit.setText("全部");
        }
    }
}
