/*
 * Binds the fragment's views and clicks. The constructor looks up each required view in the
 * inflated layout and assigns it to the matching fragment field. It then attaches debouncing
 * listeners that send both clickable views to paymoney. unbind clears all of this and may be
 * called only once.
 */
package com.garvavan.woodpersons.ui.train.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvavan.woodpersons.R;
import com.garvavan.woodpersons.irecyclerview.IRecyclerView;
import com.garvavan.woodpersons.widget.CleanableEditText;

public class TrainCarnumFragment_ViewBinding implements Unbinder {
	private TrainCarnumFragment target;

	/**
	 * The clicked views are kept so that unbind can detach their listeners.
	 */
	private View view2131296458;
	private View view2131297095;

	public TrainCarnumFragment_ViewBinding(final TrainCarnumFragment target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing or has another type. The quoted text names the field in the
		// error.
		target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SwipeRefreshLayout.class);
		target.et_input_text = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'et_input_text'", CleanableEditText.class);
		target.tvTrainScoreText = Utils.findRequiredViewAsType(source, R.id.tv_train_score_text, "field 'tvTrainScoreText'", TextView.class);
		target.cbTrainScore = Utils.findRequiredViewAsType(source, R.id.cb_train_score, "field 'cbTrainScore'", CheckBox.class);
		target.tvTrainNeedMoney = Utils.findRequiredViewAsType(source, R.id.tv_train_need_money, "field 'tvTrainNeedMoney'", TextView.class);
		target.tvTrainRemark = Utils.findRequiredViewAsType(source, R.id.tv_train_remark, "field 'tvTrainRemark'", TextView.class);
		target.ircWagon = Utils.findRequiredViewAsType(source, R.id.ircWagon, "field 'ircWagon'", IRecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btn_pay, "method 'paymoney'");
		view2131296458 = view;
		// Drops repeat clicks that arrive before the main thread re-enables clicking. This works
		// alongside the fragment's own fast-click check.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.paymoney(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_train_score_check, "method 'paymoney'");
		view2131297095 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.paymoney(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		TrainCarnumFragment target = this.target;
		// A second unbind throws, because the target was cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.refreshView = null;
		target.et_input_text = null;
		target.tvTrainScoreText = null;
		target.cbTrainScore = null;
		target.tvTrainNeedMoney = null;
		target.tvTrainRemark = null;
		target.ircWagon = null;

		// Detaching the listeners removes their references to the fragment.
		view2131296458.setOnClickListener(null);
		view2131296458 = null;
		view2131297095.setOnClickListener(null);
		view2131297095 = null;
	}
}
