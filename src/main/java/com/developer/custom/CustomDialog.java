package com.developer.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.developer.R;

/**
 * The custom dialog that has message | customized content View, Positive and Negative Button
 *
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {
		private Context context;
		private String title;

		private String message;
		private View contentView;

		/**
		 * Zero means unset. create() applies the color only when it is non-zero, so a fully
		 * transparent color cannot be chosen.
		 */
		private int messageTextColor;// message text color

		private String positiveButtonText;
		private String negativeButtonText;
		/**
		 * The click handlers read these fields when clicked, not when create() runs. Later setter
		 * calls on this Builder therefore change an already created dialog.
		 */
		OnClickListener positiveButtonClickListener;
		OnClickListener negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the message text color
		 *
		 * @param color
		 *            color value
		 * @return the default Builder
		 */
		public Builder setMessageTextColor(int color) {
            messageTextColor = color;
			return this;
		}

		/**
		 * Set the Dialog message from String
		 *
		 * @param message
		 * @return the default Builder
		 */
		public Builder setMessage(String message) {
            this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 *
		 * @param message
		 * @return the default Builder
		 */
		public Builder setMessage(int message) {
            this.message = context.getString(message);
			return this;
		}

		/**
		 * Set the title using the given resource id.
		 *
		 * @return
		 */
		public Builder setTitle(int title) {

            this.title = context.getString(title);
			return this;
		}

		/**
		 * Set the title directly.
		 *
		 * @return
		 */
		public Builder setTitle(String title) {
            this.title = title;
			return this;
		}

		/**
		 * Set a custom content view for the Dialog. If a message is set, the
		 * contentView is not added to the Dialog...
		 *
		 * @param v
		 * @return
		 */
		public Builder setContentView(View v) {
            this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and it's listener
		 *
		 * @param positiveButtonText
		 * @return
		 */
		public Builder setPositiveButton(int positiveButtonText,
				OnClickListener listener) {
            this.positiveButtonText = context.getString(positiveButtonText);
            this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				OnClickListener listener) {
			this.negativeButtonText = context.getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * Builds a new dialog on each call. The context must be an Activity because of the cast
		 * below. A button with null text is hidden; one with text but no listener is shown and
		 * does nothing. Clicks never dismiss the dialog; the listener must do that. If both
		 * message and contentView are set, only the message is shown.
		 */
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
			// Inflated with no parent, so the root's XML layout params are dropped; addContentView
			// supplies width and height instead.
			View layout = inflater.inflate(R.layout.dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			WindowManager wm = ((Activity) context).getWindowManager();
			Display display = wm.getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);

			// The dialog is 80% of screen width, e.g. a 1080 px screen gives (int) 864.0 = 864 px;
			// height wraps the content.
			dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8f),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// set the dialog title
			((TextView) layout.findViewById(R.id.title)).setText(title);
			// set the confirm button
			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveButtonText);
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									positiveButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
                if(messageTextColor != 0) {
                    ((TextView) layout.findViewById(R.id.message)).setTextColor(messageTextColor);
                }
				((TextView) layout.findViewById(R.id.message))
						.setText(message);
			} else if (contentView != null) {
				// if no message set add the contentView to the dialog body
				((LinearLayout) layout.findViewById(R.id.content))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(
						contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}
	}
}
