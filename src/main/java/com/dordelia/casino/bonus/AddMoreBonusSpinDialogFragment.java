/*
 * Shows a dialog with three purchasable bonus wheel spin packs, each filled from product details
 * cached as JSON in GameSettings under its own product id. The host activity must implement
 * OnSegmentChangedListener. Each buy button reports its pack as 1, 2 or 3 through
 * onSegmentChanged, and cancel dismisses the dialog without calling the listener. Views are bound
 * once in onCreateView and refilled on every onResume. If any of the three products fails to read,
 * the dialog closes, the product refresh flag is cleared and a shared error dialog is shown, so a
 * partly filled dialog is not left open.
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

public class AddMoreBonusSpinDialogFragment extends DialogFragment implements View.OnClickListener {

    
    /**
     * Set in onAttach and null after onDetach. BonusWheelActivity is the host that implements it.
     */
    private OnSegmentChangedListener listener;
	/**
	 * Three parallel title, description and button sets. Pack n uses the nth of each, the stored
	 * product R.string.product_bonus_wheel_spin_n, and the value n passed to the listener.
	 */
	private TextView title1, description1, title2, description2, title3, description3;
	private Button buyButton1, buyButton2, buyButton3;

    
    public static AddMoreBonusSpinDialogFragment newInstance() {
    	return new AddMoreBonusSpinDialogFragment();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.dialogfragment_add_more_spin, container, false);
		
		// init cancel button
		v.findViewById(R.id.add_more_bonus_spin_cancel_btn).setOnClickListener(this);

		// add title, description and buy button
		title1 = (TextView) v.findViewById(R.id.add_more_bonus_spin_title1);
		description1 = (TextView) v.findViewById(R.id.add_more_bonus_spin_description1);
		buyButton1 = (Button) v.findViewById(R.id.add_more_bonus_spin_buy_btn1);
		buyButton1.setOnClickListener(this);

		title2 = (TextView) v.findViewById(R.id.add_more_bonus_spin_title2);
		description2 = (TextView) v.findViewById(R.id.add_more_bonus_spin_description2);
		buyButton2 = (Button) v.findViewById(R.id.add_more_bonus_spin_buy_btn2);
		buyButton2.setOnClickListener(this);

		title3 = (TextView) v.findViewById(R.id.add_more_bonus_spin_title3);
		description3 = (TextView) v.findViewById(R.id.add_more_bonus_spin_description3);
		buyButton3 = (Button) v.findViewById(R.id.add_more_bonus_spin_buy_btn3);
		buyButton3.setOnClickListener(this);
		
		// All three buy buttons get the same press effects. The cancel button gets only a click
		// listener.
		ButtonEffects.addPressEffects(buyButton1, buyButton2, buyButton3);

		return v;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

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
        	listener = (OnSegmentChangedListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement OnSegmentChangedListener");
        }
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.add_more_bonus_spin_cancel_btn) {
			// close the dialog fragment
			getDialog().dismiss();
			// track analytics details
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Add More Bonus Spin - Closed").build());
		} else if(v.getId() == R.id.add_more_bonus_spin_buy_btn1) {
			SoundPlayer.playBuyButtonClick(getActivity());
			// The values 1 to 3 follow the button order and the products read in populateViews.
			// The dialog stays open after a buy, and the host decides what happens next.
			listener.onSegmentChanged(1);
			// track analytics details
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Add More Bonus Spin - Buy1").build());
		} else if(v.getId() == R.id.add_more_bonus_spin_buy_btn2) {
			SoundPlayer.playBuyButtonClick(getActivity());
			listener.onSegmentChanged(2);
			// track analytics details
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Add More Bonus Spin - Buy2").build());
		} else if(v.getId() == R.id.add_more_bonus_spin_buy_btn3) {
			SoundPlayer.playBuyButtonClick(getActivity());
			listener.onSegmentChanged(3);
			// track analytics details
			PokerApplication.tracker.send(new HitBuilders.EventBuilder()
					.setCategory("Button click").setAction("Add More Bonus Spin - Buy3").build());
		}
	}
	
	@Override
	public void onResume() {
		// set width
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		// Uses the same shared width as the jackpot dialog, applied on each resume before the
		// views are refilled.
		params.width = CounterUtils.dialogWidth;
		getDialog().getWindow().setAttributes(params);
		

		populateViews();
		super.onResume();
	}
	
	private void populateViews() {
		try {
			// The packs are parsed in order. An exception on pack 2 leaves pack 1 filled, but the
			// catch dismisses the whole dialog anyway.
			JSONObject json1 = new JSONObject(GameSettings.getStoredString(getString(R.string.product_bonus_wheel_spin_1)));
			ProductSkuDetails p1 = new ProductSkuDetails(json1);
			title1.setText(p1.getTitle());
			// Example: free 20 with a type starting with "%" gives "+ 20% ". Such a type cannot
			// also start with "c", so the free spin text follows. Free 1000 with a type starting
			// with "c" gives "+ 1000 " and then the free credit text.
			description1.setText("+ " + p1.getFree() + (p1.getType().startsWith("%") ? "% " : " ") + 
					(p1.getType().startsWith("c") ? getString(R.string.free_credit) : getString(R.string.free_spin)));
			buyButton1.setText(getString(R.string.buy) + " " + p1.getPriceText());
			
			JSONObject json2 = new JSONObject(GameSettings.getStoredString(getString(R.string.product_bonus_wheel_spin_2)));
			ProductSkuDetails p2 = new ProductSkuDetails(json2);
			title2.setText(p2.getTitle());
			description2.setText("+ " + p2.getFree() + (p2.getType().startsWith("%") ? "% " : " ") +
					(p2.getType().startsWith("c") ? getString(R.string.free_credit) : getString(R.string.free_spin)));
			buyButton2.setText(getString(R.string.buy) + " " + p2.getPriceText());
			
			JSONObject json3 = new JSONObject(GameSettings.getStoredString(getString(R.string.product_bonus_wheel_spin_3)));
			ProductSkuDetails p3 = new ProductSkuDetails(json3);
			title3.setText(p3.getTitle());
			description3.setText("+ " + p3.getFree() + (p3.getType().startsWith("%") ? "% " : " ") +
					(p3.getType().startsWith("c") ? getString(R.string.free_credit) : getString(R.string.free_spin)));
			buyButton3.setText(getString(R.string.buy) + " " + p3.getPriceText());
		} catch (Exception e) {
			// close the dialog
			getDialog().dismiss();
			// set refresh status to false
			GameSettings.setProductSkuRefreshStatus(false);
			// show error
			FragmentManager fragmentManager = getFragmentManager();
			// Looking up the shared tag first keeps a showing error dialog from being duplicated.
			// One that is being removed is replaced with a new instance.
			ErrorDialogFragment errorFragment = (ErrorDialogFragment)(fragmentManager.findFragmentByTag("error_fragment"));
	        // add content to dialog fragment and show
	        if(null == errorFragment || errorFragment.isRemoving()){    		
	        	errorFragment = ErrorDialogFragment.newInstance(getString(R.string.data_error_title), getString(R.string.try_later));
	        }
	        if (!errorFragment.isAdded()) {
	        	errorFragment.show(fragmentManager, "error_fragment");
	        }
		}
	}
}
