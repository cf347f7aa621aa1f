/*
 * Shows the preparation screen for one of three measurements, picking title, explanation and
 * sketch image from the measure_sign extra. On start it hands that sign, plus infos when present,
 * to the scan-and-connect screen.
 */
package cn.mivarex.jkom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.mivarex.jkom.base.BaseActivity;
import cn.mivarex.jkom.common.Commons;

/**
 * 测量准备界面
 * 
 */
public class MeasureReadyActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_sketch_img)
	ImageView ivSketchImg;
	@BindView(R.id.tv_explain)
	TextView tvExplain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_measure_ready);
		// 绑定控件
		ButterKnife.bind(this);
		// 设置标题
		tvTitle.setText(R.string.test_item_body);
		// 现实图片和文件信息
		setUIByItem(getIntent().getStringExtra("measure_sign"));
	}

	/**
	 * 设置UI
	 * 
	 * @param itemSign
	 */
	private void setUIByItem(String itemSign) {
		// The intent must carry measure_sign, since a switch on a null String throws; an unknown
		// value keeps the body title and the layout's text and image.
		switch (itemSign) {
		case Commons.MEASURE_BODY:
			tvTitle.setText(R.string.test_item_body);
			tvExplain.setText(R.string.explain_body_measure);
			ivSketchImg.setImageResource(R.mipmap.ic_sketch_body);
			break;
		case Commons.MEASURE_BALANCE:
			tvTitle.setText(R.string.test_item_balance);
			tvExplain.setText(R.string.explain_balance_measure);
			ivSketchImg.setImageResource(R.mipmap.ic_sketch_balance);
			break;
		case Commons.MEASURE_ECG:
			tvTitle.setText(R.string.test_item_ecg);
			tvExplain.setText(R.string.explain_ecg_measure);
			ivSketchImg.setImageResource(R.mipmap.ic_sketch_ecg);
			break;
		default:
			break;
		}
	}

	@OnClick({ R.id.btn_back, R.id.btn_start })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;
		case R.id.btn_start:
			Intent intent = new Intent(MeasureReadyActivity.this,
					ScanAndConnActivity.class);
			// infos is passed on only when the caller supplied it; measure_sign is always
			// forwarded.
			int[] extra = getIntent().getIntArrayExtra("infos");
			if (extra != null) {
				intent.putExtra("infos", extra);
			}
			intent.putExtra("measure_sign",
					getIntent().getStringExtra("measure_sign"));
			startActivity(intent);
			// finish removes this screen, so backing out of the scan screen skips it.
			finish();
			break;
		default:
			break;
		}
	}

}
