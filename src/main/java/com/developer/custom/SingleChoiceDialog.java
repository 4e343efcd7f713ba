/*
 * Builds a dialog that lists rows from a caller-supplied adapter and reports a tapped row to a
 * dialog click listener. The builder stores both, then create inflates the list layout, sizes the
 * window and wires the list; create does not call show.
 */
package com.developer.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.developer.R;

/**
 * 自定义单项选择 对话框
 *
 */
public class SingleChoiceDialog extends Dialog {

	public SingleChoiceDialog(Context context, int theme) {
		super(context, theme);
	}

	public SingleChoiceDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		private Context context;

		private ListAdapter adapter;

		OnClickListener listOnClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Either argument may be null: create skips list setup when the adapter is null and skips
		 * click handling when the listener is null.
		 */
		public Builder setAdapter(ListAdapter adapter,
				OnClickListener onClickListener) {

			this.adapter = adapter;
			this.listOnClickListener = onClickListener;
			return this;
		}

		public SingleChoiceDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final SingleChoiceDialog dialog = new SingleChoiceDialog(context, R.style.Dialog);
			View layout = inflater.inflate(R.layout.single_choice_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			// The context must be an Activity; any other context makes this cast throw
			// ClassCastException.
			WindowManager wm = ((Activity) context).getWindowManager();
			Display display = wm.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);

			// Window width is 80 percent of the display width, truncated: a 1080-pixel-wide
			// display gives 864.
			dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8f),
					ViewGroup.LayoutParams.WRAP_CONTENT);

			if (adapter != null) {
				ListView listView = ((ListView) layout.findViewById(R.id.list));
				listView.setAdapter(adapter);
				if (listOnClickListener != null) {
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// The row position is passed as the listener's which argument, so the
							// first row arrives as 0.
							listOnClickListener.onClick(dialog, position);
						}
					});
				}
			}

			dialog.setContentView(layout);
			return dialog;
		}
	}
}
