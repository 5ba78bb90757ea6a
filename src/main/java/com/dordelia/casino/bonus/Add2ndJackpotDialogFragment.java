/*
 * Shows a dialog that offers one purchasable product, the bonus wheel's second jackpot, filled
 * from product details cached as a JSON string in GameSettings. The host activity must implement
 * OnFinishedListener. onAttach stores that listener and onDetach clears it. A buy tap plays a
 * sound and calls onFinished, which leaves the purchase and any dismissal to the host; cancel
 * dismisses the dialog. Views are bound in onCreateView and filled again in onResume, so product
 * data stored while the dialog was paused shows on return. If the data cannot be read, the dialog
 * closes and a shared error dialog is shown.
 */
package com.dordelia.casino.bonus;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.dordelia.casino.application.PokerApplication;
import com.dordelia.casino.card.CounterUtils;
import com.dordelia.casino.card.SoundPlayer;
import com.dordelia.casino.data.ProductSkuDetails;
import com.dordelia.casino.main.ErrorDialogFragment;
import com.dordelia.casino.storage.GameSettings;
import com.dordelia.casino.view.ButtonEffects;
import com.dordelia.pokerslotmachine.R;
import com.google.android.gms.analytics.HitBuilders;

import org.json.JSONObject;

public class Add2ndJackpotDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Kept as a field because onResume and onPause look up the pulsing image through it after
	 * onCreateView has returned.
	 */
	private View rootView;
    private TextView title, description;
    private Button buyButton;
    private OnFinishedListener listener;
    
    public static Add2ndJackpotDialogFragment newInstance() {
    	return new Add2ndJackpotDialogFragment();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.dialogfragment_add_2nd_jackpot, container, false);
		
		// init cancel button
		rootView.findViewById(R.id.add_2nd_jackpot_cancel_btn).setOnClickListener(this);

		// add title, description and buy button
		title = (TextView) rootView.findViewById(R.id.add_2nd_jackpot_title);
		description = (TextView) rootView.findViewById(R.id.add_2nd_jackpot_description);
		
		buyButton = (Button) rootView.findViewById(R.id.add_2nd_jackpot_buy_btn);
		buyButton.setOnClickListener(this);
		ButtonEffects.addPressEffects(buyButton);

		return rootView;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// super.onCreateDialog returns a dialog with no content yet, and a window feature must be
		// requested before content is added, so the no-title request here is in time.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
        // request a window without the title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set transparent background
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// set slide in/out animation
		dialog.getWindow().getAttributes().windowAnimations = R.style.SlideLeftRight;
		
		return dialog;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

        // Verify that the host activity implements callback interface
        try {
            // Instantiate the callback so we can send events to the host
        	listener = (OnFinishedListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement OnFinishedListener");
        }
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Buy taps after this point would find no listener, so the listener is only usable between
		// attach and detach.
		listener = null;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.add_2nd_jackpot_cancel_btn) {
			// close the dialog fragment
			getDialog().dismiss();
			// track analytics details
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Add 2nd Jackpot - Closed").build());
		} else if(v.getId() == R.id.add_2nd_jackpot_buy_btn) {
			SoundPlayer.playBuyButtonClick(getActivity());
			// The dialog stays open after a buy. BonusWheelActivity.onFinished starts the billing
			// purchase, and its showBillingError dismisses this dialog by reference if the
			// purchase fails.
			listener.onFinished();
			// track analytics details
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Add 2nd Jackpot - Buy").build());
		}
	}
	
	@Override
	public void onResume() {
		// set width
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// The width comes from the shared CounterUtils.dialogWidth value and is reapplied on every
		// resume, before the views are refilled.
		params.width = CounterUtils.dialogWidth;
		getDialog().getWindow().setAttributes(params);

		populateViews();
		// The pulse started on each resume is stopped again in onPause, so it runs only while the
		// dialog is in the foreground.
		CounterUtils.startPulseAnimation(rootView.findViewById(R.id.add_2nd_jackpot_top_left_img));
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		CounterUtils.stopAnimation(rootView.findViewById(R.id.add_2nd_jackpot_top_left_img));
	}
	
	private void populateViews() {
		try {
			// The stored JSON is read under the product id string, and any exception from reading
			// or parsing jumps to the catch. Example: free 500 with a type beginning with "c"
			// gives the description "+ 500 " followed by the free credit text. Any other type
			// gives the free spin text.
			JSONObject json = new JSONObject(GameSettings.getStoredString(getString(R.string.product_bonus_wheel_2nd_jackpot)));
			ProductSkuDetails p = new ProductSkuDetails(json);
			title.setText(p.getTitle());
			description.setText("+ " + p.getFree() + " " + 
					(p.getType().startsWith("c") ? getString(R.string.free_credit) : getString(R.string.free_spin)));
			buyButton.setText(getString(R.string.buy) + " " + p.getPriceText());
		} catch (Exception e) {
			// close the dialog
			getDialog().dismiss();
			// set refresh status to false
			GameSettings.setProductSkuRefreshStatus(false);
			// show error
			FragmentManager fragmentManager = getFragmentManager();
			// Reusing the "error_fragment" tag keeps an error dialog that is already showing from
			// being duplicated. One that is being removed is replaced with a new instance.
			ErrorDialogFragment errorFragment = (ErrorDialogFragment)(fragmentManager.findFragmentByTag("error_fragment"));
	        // add content to dialog fragment and show
	        if(null == errorFragment || errorFragment.isRemoving()){    		
	        	errorFragment = ErrorDialogFragment.newInstance(getString(R.string.data_error_title), getString(R.string.try_later));
	        }
	        if (errorFragment != null && !errorFragment.isAdded()) {
	        	errorFragment.show(fragmentManager, "error_fragment");
	        }
		}
	}
}
